/*
 * Builds the launcher screen once in onCreate: the toolbar becomes the action bar, storage access
 * is requested when write access is missing, and a fresh RecentFragment is placed in the
 * container. After that, the container is rebuilt only from onResume, and only when the static
 * flag has been raised. The options menu starts three other screens.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.fragment.RecentFragment;

/**
 * Launcher screen: a Toolbar over the container that holds the home content. Screens that change
 * files raise {@link #isUpDate}; the home content is then made anew when this screen resumes.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static, so a screen started from here can raise it while this activity is stopped. onResume
     * clears it before reloading, so one raise causes exactly one reload.
     */
    public static boolean isUpDate = false;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        // Only the write grant is tested, yet read and write are requested together under request
        // code 1. The request is asynchronous, so loadHome below runs before the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        loadHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loadHome, so a raise that happens during the reload stays set for the
        // next resume instead of being lost.
        if (isUpDate) {
            isUpDate = false;
            loadHome();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_camera:
                startActivity(new Intent(this, TextImageActivity.class));
                return true;
            case R.id.menu_screenshots:
                startActivity(new Intent(this, ScreenShotActivity.class));
                return true;
            case R.id.menu_large_files:
                startActivity(new Intent(this, LargeFileActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadHome() {
        // replace removes whatever fragment the container held, so repeated loads never stack two
        // home fragments. commit only schedules the swap on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new RecentFragment()).commit();
    }
}
