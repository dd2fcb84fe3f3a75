package com.zalvarex.filemanager.explorer.activity;

import androidx.fragment.app.Fragment;

import com.zalvarex.filemanager.explorer.data.VideoCloseEvent;
import com.zalvarex.filemanager.explorer.data.VideoSelectEvent;
import com.zalvarex.filemanager.explorer.fragment.VideoAlbumFragment;
import com.zalvarex.filemanager.explorer.fragment.VideoFragment;

/**
 * Hosts the videos by day (tab 0, VideoFragment) and the albums (tab 1, VideoAlbumFragment), the
 * way ImageListActivity hosts the images, with the video events and back types.
 */
public class VideoActivity extends ImageListActivity {

    @Override
    String[] getTitles() {
        return new String[]{"Videos", "Videos", "Albums"};
    }

    @Override
    void clearUpdateFlags() {
        VideoFragment.isUpdate = false;
        VideoAlbumFragment.isUpdate = false;
    }

    @Override
    Fragment getTab(int position) {
        if (position == 0) {
            return new VideoFragment(this, this);
        }
        return new VideoAlbumFragment(this, this);
    }

    @Override
    Object getSelectEvent(boolean isSelected) {
        return new VideoSelectEvent(tabPos, isSelected);
    }

    @Override
    Object getCloseEvent() {
        return new VideoCloseEvent(tabPos);
    }

    @Override
    String getBackType() {
        return tabPos == 0 ? "Video" : "VideoAlbum";
    }
}
