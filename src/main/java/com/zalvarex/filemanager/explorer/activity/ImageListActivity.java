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
import com.zalvarex.filemanager.explorer.data.ImageCloseEvent;
import com.zalvarex.filemanager.explorer.data.ImageSelectEvent;
import com.zalvarex.filemanager.explorer.fragment.AlbumFragment;
import com.zalvarex.filemanager.explorer.fragment.ImageFragment;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the images by day (tab 0, ImageFragment) and the albums (tab 1, AlbumFragment) and sends
 * user actions to them through RxBus; the events carry the tab position. Fragments report back
 * through OnSelectedHome and OnDialogShowHome. VideoActivity hosts the videos the same way.
 */
public class ImageListActivity extends AppCompatActivity implements OnSelectedHome, OnDialogShowHome {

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
        setContentView(R.layout.activity_image_list);
        ButterKnife.bind(this);
        intView();
    }

    private void intView() {
        setSupportActionBar(toolbar);
        String[] titles = getTitles();
        getSupportActionBar().setTitle(titles[0]);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));

        clearUpdateFlags();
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

    /**
     * The screen's title and its two tab labels.
     */
    String[] getTitles() {
        return new String[]{"Images", "Photos", "Albums"};
    }

    /**
     * Both fragments load afresh when created; a reload request left over from an earlier visit
     * would otherwise start a load in setUserVisibleHint before their views exist.
     */
    void clearUpdateFlags() {
        ImageFragment.isUpdate = false;
        AlbumFragment.isUpdate = false;
    }

    Fragment getTab(int position) {
        if (position == 0) {
            return new ImageFragment(this, this);
        }
        return new AlbumFragment(this, this);
    }

    /**
     * The events a fragment filters by its tab position, and the type its back event names.
     */
    Object getSelectEvent(boolean isSelected) {
        return new ImageSelectEvent(tabPos, isSelected);
    }

    Object getCloseEvent() {
        return new ImageCloseEvent(tabPos);
    }

    String getBackType() {
        return tabPos == 0 ? "Image" : "ImageAlbum";
    }

    @OnClick({R.id.iv_close, R.id.ll_check_all, R.id.ll_show_dialog_lout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The overlay only swallows taps while a fragment's more sheet is open.
            case R.id.ll_show_dialog_lout:
                break;
            case R.id.ll_check_all:
                setCheckAll(!isCheckAll);
                RxBus.getInstance().post(getSelectEvent(isCheckAll));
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
            return getTab(position);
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
        RxBus.getInstance().post(getCloseEvent());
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
        ivCheckAll.setColorFilter(ContextCompat.getColor(this,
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
        RxBus.getInstance().post(new BackPressedEvent(getBackType(), isSelected, isShowDialog));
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
