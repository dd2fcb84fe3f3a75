/*
 * Starts the app through its launcher intent under Robolectric, the way the launcher would, and
 * saves a picture of the first screen. Before launch it registers MediaStoreStandIn as the
 * MediaStore provider, grants the storage permissions, adds a mounted primary volume and sets disk
 * figures for the data directory. The launcher activity is then created, measured and laid out at
 * 1080x1920, drawn into a bitmap with native graphics, and written as a PNG.
 */
package com.zalvarex.filemanager.explorer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;

import android_host.MediaStoreStandIn;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: starts the app as Android would, through its launcher intent, and
 * writes what the screen shows to target/home.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The provider must be in place before the activity is built, because queries made during
        // onCreate reach whichever provider holds the MediaStore authority.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device's primary storage volume, 64 GB with 16 GB free.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // ShadowStatFs counts in 4096-byte blocks: 15,625,000 × 4096 = 64,000,000,000 bytes in
        // total, and 3,906,250 × 4096 = 16,000,000,000 bytes free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 3906250, 3906250);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is looked up from the launcher component's name, so whatever the
        // manifest marks as launcher is started; setup() runs create, start and resume with the
        // launch intent.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Robolectric gives the window no size of its own, so it is measured exactly to a phone
        // screen before drawing; without this, draw would paint a zero-sized view.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screen written to target/home.png");
    }
}
