/*
 * Hosts a document browser with eight tabs (All, PDF, Word, Excel, PPT, Text, Xml, Other), each a
 * fragment paged by the inner adapter. The activity never calls its fragments directly. Grid,
 * sort, select-all, close and back actions are posted on RxBus as events, and the select, close
 * and back events carry a string key chosen from tabPos so they address the current tab. Fragments
 * call back through OnSelected and OnDialogShowHome, which show or hide the toolbar, the selection
 * bar and the dialog overlay. The list/grid choice is persisted through Utils, read at startup and
 * kept in isGrid.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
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
import com.zalvarex.filemanager.explorer.data.DocumentCloseEvent;
import com.zalvarex.filemanager.explorer.data.DocumentGridEvent;
import com.zalvarex.filemanager.explorer.data.DocumentSelectEvent;
import com.zalvarex.filemanager.explorer.data.DocumentSortListEvent;
import com.zalvarex.filemanager.explorer.fragment.AllDocumentFragment;
import com.zalvarex.filemanager.explorer.fragment.ExcelFragment;
import com.zalvarex.filemanager.explorer.fragment.OtherDocumentFragment;
import com.zalvarex.filemanager.explorer.fragment.PdfFragment;
import com.zalvarex.filemanager.explorer.fragment.PptFragment;
import com.zalvarex.filemanager.explorer.fragment.TextFragment;
import com.zalvarex.filemanager.explorer.fragment.WordFragment;
import com.zalvarex.filemanager.explorer.fragment.XmlFragment;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.zalvarex.filemanager.explorer.utils.Utils;
import com.google.android.material.tabs.TabLayout;

public class DocumentActivity extends AppCompatActivity implements OnSelectedHome, OnDialogShowHome {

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
    @BindView(R.id.iv_list_grid)
    AppCompatImageView ivListGrid;
    @BindView(R.id.ll_sort_open)
    LinearLayout ll_sort_open;
    @BindView(R.id.ll_show_dialog_lout)
    LinearLayout llShowDialogLout;


    /**
     * Kept from onCreateOptionsMenu so the list/grid icon can be swapped later. It is null until
     * the framework has created the options menu.
     */
    Menu optionMenu;


    /**
     * Index of the selected tab, 0 to 7, set only from tab positions in onTabSelected.
     * setCheckAll, setClose and onBackPressed map it to the event key of that tab's fragment.
     */
    int tabPos = 0;
    /**
     * Whether check-all is on for the current tab; reset to false on every tab change and when a
     * new selection starts.
     */
    boolean isCheckAll = false;
    /**
     * Current list/grid mode, loaded from saved preferences in intView and flipped by either
     * toggle control. Fragments built later by the adapter receive its value at construction time.
     */
    boolean isGrid = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        // Binding must happen before intView, because intView reads the injected views.
        ButterKnife.bind(this);
        intView();
    }

    /**
     * Sets up the toolbar, the grid icon, the tabs and the pager in that order. The tabs are added
     * before the adapter is built because the adapter takes its page count from
     * tabLayout.getTabCount(), which is eight here.
     */
    private void intView() {
        // setSupportActionBar must run first, since getSupportActionBar on the following lines
        // depends on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Docs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        // Sends the up arrow through onBackPressed, so it takes the same dialog, selection and
        // back-event path as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        isGrid = Utils.getDocList_Grid(DocumentActivity.this);
        // The icon shows the mode the user would switch to: in grid mode it shows the list icon,
        // otherwise the grid icon.
        if (isGrid) {
            ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
        } else {
            ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
        }


        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("PDF"));
        tabLayout.addTab(tabLayout.newTab().setText("Word"));
        tabLayout.addTab(tabLayout.newTab().setText("Excel"));
        tabLayout.addTab(tabLayout.newTab().setText("PPT"));
        tabLayout.addTab(tabLayout.newTab().setText("Text"));
        tabLayout.addTab(tabLayout.newTab().setText("Xml"));
        tabLayout.addTab(tabLayout.newTab().setText("Other"));



        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewpager.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes pages. A swipe selects the matching
        // tab, which in turn runs onTabSelected below.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 8 on each side covers all eight pages, so every tab fragment is created and
        // kept alive rather than destroyed when off screen.
        viewpager.setOffscreenPageLimit(8);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // setClose runs before tabPos is updated. That way the DocumentCloseEvent carries
                // the key of the tab being left, not the one being entered.
                if(loutSelected.getVisibility() == View.VISIBLE){
                    setClose();
                    // setClose does not touch the dialog overlay, so it is hidden here separately
                    // when leaving a tab mid-selection.
                    if(llShowDialogLout.getVisibility() == View.VISIBLE){
                        llShowDialogLout.setVisibility(View.GONE);
                    }
                }
                tabPos = tab.getPosition();
                isCheckAll = false;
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
     * Sets the list/grid menu icon from isGrid, which intView has already loaded during onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_document, menu);
        optionMenu = menu;
        if (isGrid) {
            menu.findItem(R.id.menu_list_grid).setIcon(getResources().getDrawable(R.drawable.ic_list));
        } else {
            menu.findItem(R.id.menu_list_grid).setIcon(getResources().getDrawable(R.drawable.ic_grid));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_list_grid:
                // Same toggle as the btn_list_grid case in onViewClicked, except this one updates
                // the menu icon through optionMenu. Each switch saves the new mode, broadcasts it
                // to every fragment as a DocumentGridEvent and shows the icon of the opposite
                // mode.
                if (isGrid) {
                    isGrid = false;
                    Utils.saveToDocList_Grid(DocumentActivity.this,isGrid);
                    RxBus.getInstance().post(new DocumentGridEvent(isGrid));
                    optionMenu.findItem(R.id.menu_list_grid).setIcon(getResources().getDrawable(R.drawable.ic_grid));
                } else {
                    isGrid = true;
                    Utils.saveToDocList_Grid(DocumentActivity.this,isGrid);
                    RxBus.getInstance().post(new DocumentGridEvent(isGrid));
                    optionMenu.findItem(R.id.menu_list_grid).setIcon(getResources().getDrawable(R.drawable.ic_list));
                }
                break;
            case R.id.menu_sort:
                // The anchor is made visible before the popup is built, so the popup has an
                // on-screen view to attach to.
                ll_sort_open.setVisibility(View.VISIBLE);
                PopupMenu popupMenu1 = new PopupMenu(DocumentActivity.this, ll_sort_open);
                popupMenu1.getMenuInflater().inflate(R.menu.sort_menu, popupMenu1.getMenu());
                popupMenu1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Every sort option posts a DocumentSortListEvent with its third argument
                        // false. Both size options post "Size" and differ only in the second flag:
                        // false for big-to-small, true for small-to-big. Time posts "Date" with
                        // false, and name posts "Name" with true. None of these events carries a
                        // tab key.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_big_to_small:
                                RxBus.getInstance().post(new DocumentSortListEvent("Size",false,false));
                                break;
                            case R.id.menu_small_to_big:
                                RxBus.getInstance().post(new DocumentSortListEvent("Size",true,false));
                                break;
                            case R.id.menu_time:
                                RxBus.getInstance().post(new DocumentSortListEvent("Date",false,false));
                                break;
                            case R.id.menu_name:
                                RxBus.getInstance().post(new DocumentSortListEvent("Name",true,false));
                                break;
                        }
                        return true;
                    }
                });
                popupMenu1.show();
                break;
            case R.id.menu_refresh:
                // Refresh is the only action that posts a DocumentSortListEvent with its third
                // argument true.
                RxBus.getInstance().post(new DocumentSortListEvent("Name",false,true));
                break;

        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * Click handler for the list/grid button, the close icon, the check-all control and the dialog
     * overlay.
     */
    @OnClick({R.id.btn_list_grid, R.id.iv_close, R.id.ll_check_all, R.id.ll_show_dialog_lout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No action is taken here. Registering the listener still makes the overlay clickable,
            // so taps on it are consumed instead of reaching the views behind it.
            case R.id.ll_show_dialog_lout:
                break;
            // Mirrors the menu_list_grid toggle in onOptionsItemSelected but updates ivListGrid
            // instead of the menu icon. Both paths persist the mode and post the same
            // DocumentGridEvent.
            case R.id.btn_list_grid:
                if (isGrid) {
                    isGrid = false;
                    Utils.saveToDocList_Grid(DocumentActivity.this,isGrid);
                    RxBus.getInstance().post(new DocumentGridEvent(isGrid));
                    ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
                } else {
                    isGrid = true;
                    Utils.saveToDocList_Grid(DocumentActivity.this,isGrid);
                    RxBus.getInstance().post(new DocumentGridEvent(isGrid));
                    ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
                }
                break;

            case R.id.ll_check_all:
                setCheckAll();
                break;


            case R.id.iv_close:
                setClose();
                break;
        }
    }

    /**
     * Builds a new tab fragment on demand for each page position. Because of the offscreen limit
     * of 8, each fragment is normally built once, while isGrid still holds its startup value.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        int tabCount;

        public ViewPagerAdapter(@NonNull FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        /**
         * Each fragment receives this activity as both its first and its third argument, and the
         * current isGrid as its second. Positions outside 0 to 7 fall through and leave fragment
         * null.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new AllDocumentFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 1:
                    fragment = new PdfFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 2:
                    fragment = new WordFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 3:
                    fragment = new ExcelFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 4:
                    fragment = new PptFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 5:
                    fragment = new TextFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 6:
                    fragment = new XmlFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
                case 7:
                    fragment = new OtherDocumentFragment(DocumentActivity.this,isGrid,DocumentActivity.this);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Equals the tab count passed in from intView, eight with the tabs added there.
            return tabCount;
        }
    }

    /**
     * Toggles select-all for the current tab only. It flips isCheckAll, posts a
     * DocumentSelectEvent with the new value and the tab's key, and tints the icon colorPrimary
     * when on or black when off. The keys for tabs 0 to 7 are "ALLDoc", "Pdf", "Word", "Excel",
     * "Ppt", "Text", "Xml" and "DocOther". For example, on tab 1 with isCheckAll false, a tap sets
     * it true, posts ("Pdf", true) and tints the icon colorPrimary.
     */
    private void setCheckAll() {
        // Every branch below has the same shape and differs only in the key string; a tabPos
        // outside 0 to 7 changes nothing.
        if (tabPos == 0) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("ALLDoc",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("ALLDoc",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 1) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Pdf",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Pdf",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 2) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Word",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Word",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 3) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Excel",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Excel",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 4) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Ppt",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Ppt",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 5) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Text",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Text",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 6) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("Xml",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("Xml",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else if (tabPos == 7) {
            if (isCheckAll) {
                isCheckAll = false;
                RxBus.getInstance().post(new DocumentSelectEvent("DocOther",false));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                RxBus.getInstance().post(new DocumentSelectEvent("DocOther",true));
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this,
                        R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Leaves selection mode on the current tab: tells its fragment to clear, hides the selection
     * bar, shows the toolbar again and resets the check-all tint. isCheckAll itself is reset when
     * the next selection starts, in OnSelected.
     */
    private void setClose() {
        // Cleared up front for any tabPos, so check-all never stays on after the selection bar
        // closes.
        isCheckAll = false;
        // Each branch posts a DocumentCloseEvent keyed to the tab (same keys as setCheckAll),
        // hides the selection bar, restores the toolbar and resets the check-all tint.
        if (tabPos == 0) {
            RxBus.getInstance().post(new DocumentCloseEvent("ALLDoc"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 1) {
            RxBus.getInstance().post(new DocumentCloseEvent("Pdf"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 2) {
            RxBus.getInstance().post(new DocumentCloseEvent("Word"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 3) {
            RxBus.getInstance().post(new DocumentCloseEvent("Excel"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 4) {
            RxBus.getInstance().post(new DocumentCloseEvent("Ppt"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 5) {
            RxBus.getInstance().post(new DocumentCloseEvent("Text"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 6) {
            RxBus.getInstance().post(new DocumentCloseEvent("Xml"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (tabPos == 7) {
            RxBus.getInstance().post(new DocumentCloseEvent("DocOther"));
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Closes the topmost overlay first. If the dialog overlay is visible, only it is hidden and
     * isShowDialog becomes true. Otherwise, if the selection bar is visible, it is hidden, the
     * toolbar returns and isSelected becomes true. If neither is visible, both flags stay false.
     * The outcome is then posted to the current tab's fragment as a BackPressedEvent.
     */
    @Override
    public void onBackPressed() {
        boolean isSelected = false;
        boolean isShowDialog = false;
        // At most one of the two flags ends up true, because the selection bar is checked only
        // when the dialog overlay is not visible.
        if(llShowDialogLout.getVisibility() == View.VISIBLE){
            llShowDialogLout.setVisibility(View.GONE);
            isShowDialog = true;
        }else {
            if(loutSelected.getVisibility() == View.VISIBLE){
                loutSelected.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                isSelected = true;
                isShowDialog = false;
            }else {
                isSelected = false;
                isShowDialog = false;
            }
        }

        // The key for tab 0 here is "AllDoc", whereas setCheckAll and setClose use "ALLDoc" for
        // the same tab.
        if(tabPos == 0){
            RxBus.getInstance().post(new BackPressedEvent("AllDoc",isSelected,isShowDialog));
        }else if(tabPos == 1){
            RxBus.getInstance().post(new BackPressedEvent("Pdf",isSelected,isShowDialog));
        }else if(tabPos == 2){
            RxBus.getInstance().post(new BackPressedEvent("Word",isSelected,isShowDialog));
        }else if(tabPos == 3){
            RxBus.getInstance().post(new BackPressedEvent("Excel",isSelected,isShowDialog));

        }else if(tabPos == 4){
            RxBus.getInstance().post(new BackPressedEvent("Ppt",isSelected,isShowDialog));

        }else if(tabPos == 5){
            RxBus.getInstance().post(new BackPressedEvent("Text",isSelected,isShowDialog));

        }else if(tabPos == 6){
            RxBus.getInstance().post(new BackPressedEvent("Xml",isSelected,isShowDialog));

        }else if(tabPos == 7){
            RxBus.getInstance().post(new BackPressedEvent("DocOther",isSelected,isShowDialog));
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Callback through which a fragment reports its selection state. The first flag sets toolbar
     * visibility, the second sets selection-bar visibility, and the count updates the label.
     */
    @Override
    public void OnSelected(boolean isShowToolbar, boolean isShowSelected, int selectedItem) {
        if(isShowToolbar){
            toolbar.setVisibility(View.VISIBLE);
        }else {
            toolbar.setVisibility(View.GONE);
        }
        if(isShowSelected){
            // A bar going from hidden to shown means a new selection has begun, so check-all is
            // reset and its icon turned black. While the bar is already visible, later calls leave
            // check-all as it is.
            if(loutSelected.getVisibility() != View.VISIBLE){
                isCheckAll = false;
                ivCheckAll.setColorFilter(ContextCompat.getColor(DocumentActivity.this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }
            loutSelected.setVisibility(View.VISIBLE);
        }else {
            loutSelected.setVisibility(View.GONE);
        }
        // The singular form is used for 0 and 1. For example, 0 gives "Selected 0 item", 1 gives
        // "Selected 1 item" and 3 gives "Selected 3 items".
        if(selectedItem == 1 || selectedItem == 0 ){
            txtSelect.setText("Selected "+selectedItem+" item");
        }else {
            txtSelect.setText("Selected "+selectedItem+" items");
        }
    }

    /**
     * Shows or hides the dialog overlay at a fragment's request. Its visibility is what
     * onBackPressed and onTabSelected check before hiding it.
     */
    @Override
    public void OnDialogShowHome(boolean isShow) {
        if(isShow){
            llShowDialogLout.setVisibility(View.VISIBLE);
        }else {
            llShowDialogLout.setVisibility(View.GONE);
        }
    }
}
