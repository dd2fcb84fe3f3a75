/*
 * Exercises the home screen under Robolectric with one primary volume and StatFs figures for the
 * data directory. Each test goes through launch(), which uses the app's own launch intent after
 * setUp has registered the storage the activity reads while it starts. The first test checks the
 * storage line, then clicks each tile and menu item and reads the intent it starts. The second
 * changes the storage figures while the screen is paused and shows they reach the screen only once
 * the static HomeActivity.isUpDate flag is raised.
 */
package com.zalvarex.filemanager.explorer.home;

import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;
import android.widget.TextView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.DocumentActivity;
import com.zalvarex.filemanager.explorer.activity.DownloadsActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.activity.ImageListActivity;
import com.zalvarex.filemanager.explorer.activity.LargeFileActivity;
import com.zalvarex.filemanager.explorer.activity.OtherListActivity;
import com.zalvarex.filemanager.explorer.activity.ScreenShotActivity;
import com.zalvarex.filemanager.explorer.activity.StorageActivity;
import com.zalvarex.filemanager.explorer.activity.TextImageActivity;
import com.zalvarex.filemanager.explorer.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Decimal gigabyte, so 64 * GB is shown as "64 GB"; 64 GB total with 16 GB free gives the "48
     * GB / 64 GB" used/total line.
     */
    static final long GB = 1000L * 1000 * 1000;
    Application app;
    StorageVolume volume;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are marked as granted before launch, so the activity starts
        // with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A mounted primary volume rooted at the shadow external storage directory; its UUID is
        // what the second test keys the StorageStatsManager figures on.
        volume = new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build();
        // Registered with the shadow StorageManager so that volume lookups made by the activity
        // return this one volume and no SD card.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        // Read through StatFs when the activity's StorageStatsManager knows no device, as here.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * GB / ShadowStatFs.BLOCK_SIZE), (int) (16 * GB / ShadowStatFs.BLOCK_SIZE), (int) (16 * GB / ShadowStatFs.BLOCK_SIZE));
    }

    /**
     * Asserts that the package's launch intent names HomeActivity, then runs create, start and
     * resume and drains the main looper so work posted during startup has filled the views before
     * any assertion.
     */
    ActivityController<HomeActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads a TextView's current text by id; it throws if the id is missing or is not a TextView.
     */
    String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storageFiguresAndTilesOpenTheirScreens() {
        HomeActivity activity = launch().get();
        // 64 GB total minus 16 GB free from the StatFs figures in setUp gives 48 GB used.
        assertEquals("48 GB / 64 GB", text(activity, R.id.txt_internal_storage));
        // Only the primary volume is registered, so the SD card row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lout_sd_card).getVisibility());

        // Each row holds the tile's view id, the activity it must start, and the expected "TYPE"
        // string extra, or null where that extra must be absent.
        Object[][] tiles = {{R.id.lout_video, VideoActivity.class, null}, {R.id.lout_document, DocumentActivity.class, null},
                {R.id.lout_image, ImageListActivity.class, null}, {R.id.lout_audio, OtherListActivity.class, "AUDIO"},
                {R.id.lout_apk, OtherListActivity.class, "APK"}, {R.id.lout_archives, OtherListActivity.class, "ZIP"},
                {R.id.lout_download, DownloadsActivity.class, null}, {R.id.lout_internal_storage, StorageActivity.class, null}};
        for (Object[] tile : tiles) {
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent its own click started.
            activity.findViewById((Integer) tile[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            // For the null rows, getStringExtra returns null when there is no "TYPE" extra, so the
            // check also proves that no such extra was set.
            assertEquals(tile[2], started.getStringExtra("TYPE"));
        }
        activity.findViewById(R.id.lout_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The "more" tile starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Object[][] menu = {{R.id.menu_camera, TextImageActivity.class}, {R.id.menu_screenshots, ScreenShotActivity.class},
                {R.id.menu_large_files, LargeFileActivity.class}};
        for (Object[] item : menu) {
            // clickMenuItem goes through the activity's options-menu handling, the same path as a
            // tap on the toolbar menu.
            shadowOf(activity).clickMenuItem((Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void raisedIsUpDateShowsFreshFiguresOnReturn() {
        ActivityController<HomeActivity> controller = launch();
        // Pausing first means the new figures are set while the screen is off, as they would be
        // when the user returns from another screen.
        controller.pause();
        // 32 GB free of 64 GB for the primary volume; once the StorageStatsManager knows this
        // device, the StatFs figures from setUp no longer apply.
        shadowOf(controller.get().getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(UUID.fromString(volume.getUuid()), 32 * GB, 64 * GB);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // isUpDate is still false, so resuming keeps the old 48 GB line even though the storage
        // figures have changed.
        assertEquals("48 GB / 64 GB", text(controller.get(), R.id.txt_internal_storage));

        controller.pause();
        // A static flag, so its value lasts beyond one activity instance; raising it asks the next
        // resume to recompute.
        HomeActivity.isUpDate = true;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // 64 GB total minus 32 GB free gives 32 GB used.
        assertEquals("32 GB / 64 GB", text(controller.get(), R.id.txt_internal_storage));
        // The resume that refreshed the figures also lowered the flag, so later resumes skip the
        // refresh again.
        assertFalse(HomeActivity.isUpDate);
    }
}
