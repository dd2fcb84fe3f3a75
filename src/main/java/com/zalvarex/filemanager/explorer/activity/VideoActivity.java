package com.zalvarex.filemanager.explorer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.VideoCloseEvent;
import com.zalvarex.filemanager.explorer.data.VideoSelectEvent;
import com.zalvarex.filemanager.explorer.fragment.VideoAlbumFragment;
import com.zalvarex.filemanager.explorer.fragment.VideoFragment;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the videos by day (tab 0, VideoFragment) and the albums (tab 1, VideoAlbumFragment) and
 * sends user actions to them through RxBus; the events carry the tab position. Fragments report
 * back through OnSelectedHome and OnDialogShowHome.
 */
public class VideoActivity extends AppCompatActivity implements OnSelectedHome, OnDialogShowHome {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.ll_show_dialog_lout)
    LinearLayout llShowDialogLout;

    /**
     * Position of the selected tab, kept in step with the TabLayout by onTabSelected.
     */
    int tabPos = 0;
    boolean isCheckAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        intView();
    }

    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Albums"));

        // Both fragments load afresh when created; a reload request left over from an earlier
        // visit would otherwise start a load in setUserVisibleHint before their views exist.
        VideoFragment.isUpdate = false;
        VideoAlbumFragment.isUpdate = false;
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Both pages stay alive, so each fragment stays subscribed to its events.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // tabPos still holds the tab being left, whose selection setClose ends.
                if (loutSelected.getVisibility() == View.VISIBLE) {
                    setClose();
                    llShowDialogLout.setVisibility(View.GONE);
                }
                tabPos = tab.getPosition();
                setCheckAll(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_check_all, R.id.ll_show_dialog_lout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The overlay only swallows taps while a fragment's more sheet is open.
            case R.id.ll_show_dialog_lout:
                break;
            case R.id.ll_check_all:
                setCheckAll(!isCheckAll);
                RxBus.getInstance().post(new VideoSelectEvent(tabPos, isCheckAll));
                break;
            case R.id.iv_close:
                setClose();
                break;
        }
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        int tabCount;

        public ViewPagerAdapter(@NonNull FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new VideoFragment(VideoActivity.this, VideoActivity.this);
            }
            return new VideoAlbumFragment(VideoActivity.this, VideoActivity.this);
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    /**
     * Leaves selection mode on the current tab: tells its fragment to clear, hides the selection
     * bar, shows the toolbar again and resets check-all.
     */
    private void setClose() {
        RxBus.getInstance().post(new VideoCloseEvent(tabPos));
        loutSelected.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        setCheckAll(false);
    }

    /**
     * The check-all icon is tinted colorPrimary while checked and black otherwise; every way out
     * of selection mode turns it off, so the next tap selects all again.
     */
    private void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        ivCheckAll.setColorFilter(ContextCompat.getColor(VideoActivity.this,
                checkAll ? R.color.colorPrimary : R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Closes at most one layer: the more sheet, else the selection; with neither open the current
     * tab's fragment finishes the screen.
     */
    @Override
    public void onBackPressed() {
        boolean isSelected = false;
        boolean isShowDialog = false;
        if (llShowDialogLout.getVisibility() == View.VISIBLE) {
            llShowDialogLout.setVisibility(View.GONE);
            isShowDialog = true;
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setCheckAll(false);
            isSelected = true;
        }
        RxBus.getInstance().post(new BackPressedEvent(tabPos == 0 ? "Video" : "VideoAlbum", isSelected, isShowDialog));
    }

    @Override
    public void OnSelected(boolean isShowToolbar, boolean isShowSelected, int selectedItem) {
        toolbar.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
        loutSelected.setVisibility(isShowSelected ? View.VISIBLE : View.GONE);
        if (!isShowSelected) {
            setCheckAll(false);
        }
        if (selectedItem == 1 || selectedItem == 0) {
            txtSelect.setText("Selected " + selectedItem + " item");
        } else {
            txtSelect.setText("Selected " + selectedItem + " items");
        }
    }

    @Override
    public void OnDialogShowHome(boolean isShow) {
        llShowDialogLout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
