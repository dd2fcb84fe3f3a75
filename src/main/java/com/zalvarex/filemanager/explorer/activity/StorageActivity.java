package com.zalvarex.filemanager.explorer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.fragment.StorageFragment;

/**
 * Browses internal storage: a Toolbar over the StorageFragment, which does all the work. Back is
 * handed to the fragment first; the screen closes only when the fragment has nothing to undo.
 */
public class StorageActivity extends AppCompatActivity {

    Toolbar toolbar;
    StorageFragment storageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Internal storage");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        storageFragment = new StorageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, storageFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment closes the more panel, leaves selection or goes up one folder, in that
        // order; only at the storage root with nothing open does back close the screen.
        if (!storageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
