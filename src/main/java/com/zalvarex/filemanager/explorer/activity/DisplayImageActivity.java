/*
 * Shows a single image file, given as a "path" extra in the launching intent, in a zoomable view
 * and offers back, share and details actions. onCreate sets the layout, binds the views, then
 * loads the image, and that order matters because initView uses the bound ivImage. Share hands the
 * file to other apps through a content URI with temporary read permission, and the more button
 * opens a bottom sheet listing the file's folder, name, modification date and time, size and pixel
 * dimensions.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;

public class DisplayImageActivity extends AppCompatActivity {

    @BindView(R.id.iv_image)
    SubsamplingScaleImageView ivImage;
    /**
     * Both are set in initView and later used by the share and details actions.
     */
    String path;
    File file;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        path = getIntent().getStringExtra("path");
        // A null "path" extra makes this File constructor throw, so callers must always supply it.
        file = new File(path);
        Uri uri= Uri.fromFile(file);
        ivImage.setImage(ImageSource.uri(uri));
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The authority has to match a FileProvider declared for this app, and the file
                // must lie under one of that provider's paths, otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(DisplayImageActivity.this, getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Temporarily allow receivers to read the document
                String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());
                intent.setType(mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share with..."));
                break;
            case R.id.iv_more:
                DisplayImageActivity.BottomSheetFragment bottomSheetFragment = new DisplayImageActivity.BottomSheetFragment(file);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                break;
        }
    }

    public static class BottomSheetFragment extends BottomSheetDialogFragment {
        View view;
        AppCompatTextView txt_date, txt_time, txt_path, txt_image_name, txt_image_resolution, txt_image_size;
        File file;

        /**
         * The system uses this empty constructor to recreate the sheet, which then finds its file
         * in the saved arguments.
         */
        public BottomSheetFragment() {
        }

        /**
         * The file goes into the arguments, which onCreate reads, also for a sheet that the system
         * builds again after a rotation or a restored process.
         */
        public BottomSheetFragment(File f) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("file", f);
            setArguments(arguments);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restored sheets get the same arguments bundle back, so file is available in both the
            // fresh and the recreated case.
            file = (File) getArguments().getSerializable("file");
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Not attached to container here; the dialog adds the returned view itself.
            view = inflater.inflate(R.layout.dialog_image_details, container, false);
            initView();
            return view;
        }

        private void initView() {
            txt_date = view.findViewById(R.id.txt_date);
            txt_time = view.findViewById(R.id.txt_time);
            txt_path = view.findViewById(R.id.txt_path);
            txt_image_name = view.findViewById(R.id.txt_image_name);
            txt_image_resolution = view.findViewById(R.id.txt_image_resolution);
            txt_image_size = view.findViewById(R.id.txt_image_size);
            txt_path.setText(file.getParent());
            txt_image_name.setText(file.getName());

            // Formats use the device's default locale and time zone; lastModified's millisecond
            // value is accepted as a Number, and a missing file gives 0, which shows as the epoch.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy");
            String date = formatter.format(file.lastModified());

            SimpleDateFormat formatter2 = new SimpleDateFormat("hh:mm a");
            String time = formatter2.format(file.lastModified());
            txt_date.setText(date);
            txt_time.setText(time);

            // Integer division truncates at each step: 3,500,000 bytes gives 3417 KB, which is at
            // least 1024, so 3417 / 1024 shows "3 MB"; a 900-byte file shows "0 KB".
            long file_size = file.length() / 1024; //Divide by 1024 to convert to KB
            if (file_size >= 1024) {
                long size = file_size / 1024;
                txt_image_size.setText(size+" MB");
            } else {
                txt_image_size.setText(file_size+" KB");
            }

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // Only the image header is read, so the size is found without allocating the full
            // bitmap, which keeps large photos cheap to inspect.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), boundsOptions);
            int imageHeight = boundsOptions.outHeight;
            int imageWidth = boundsOptions.outWidth;
            txt_image_resolution.setText(imageWidth+" x "+imageHeight);
        }
    }
}
