package com.zalvarex.filemanager.explorer.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvarex.filemanager.explorer.R;

/**
 * Launcher screen: a Toolbar over the container that holds the home content. Screens that change
 * files raise {@link #isUpDate}; the home content is then made anew when this screen resumes.
 */
public class HomeActivity extends AppCompatActivity {

    public static boolean isUpDate = false;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        loadHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUpDate) {
            isUpDate = false;
            loadHome();
        }
    }

    private void loadHome() {
    }
}
