/*
 * Shows used and total space for internal storage and, when one is present, an external card on
 * one screen, and routes taps on category tiles to the matching list activities. onCreateView
 * inflates the layout, binds the annotated views through ButterKnife and then calls initView,
 * which fills the internal figures first and the card figures second. Internal figures come from
 * StorageStatsManager on Android O and later, with a StatFs reading of the data directory as the
 * fallback. Card figures come from StatFs on the path Utils returns. Every setter writes to bound
 * views, so binding has to come before initView.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.DocumentActivity;
import com.zalvarex.filemanager.explorer.activity.DownloadsActivity;
import com.zalvarex.filemanager.explorer.activity.ImageListActivity;
import com.zalvarex.filemanager.explorer.activity.OtherListActivity;
import com.zalvarex.filemanager.explorer.activity.StorageActivity;
import com.zalvarex.filemanager.explorer.activity.VideoActivity;
import com.zalvarex.filemanager.explorer.utils.Utils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class RecentFragment extends Fragment {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.lout_internal_storage)
    CardView loutInternalStorage;
    @BindView(R.id.internal_progress)
    DonutProgress internalProgress;
    @BindView(R.id.txt_internal_storage)
    AppCompatTextView txtInternalStorage;
    @BindView(R.id.sd_progress)
    DonutProgress sdProgress;
    @BindView(R.id.txt_sd_storage)
    AppCompatTextView txtSdStorage;
    @BindView(R.id.lout_sd_card)
    CardView loutSdCard;
    /**
     * True when Utils reports external memory; set in initView and read by
     * getUsedExternalStoragePercentage.
     */
    boolean isSdCard;
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recent, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        setInternalData();
        // isSdCard must be set before getUsedExternalStoragePercentage runs, because that
        // method returns 0 while the flag is false.
        isSdCard = Utils.externalMemoryAvailable(getActivity());
        if (isSdCard) {
            loutSdCard.setVisibility(View.VISIBLE);
            // The ring shows the whole-number used percentage, so a return of 75 becomes the text
            // "75%".
            int per = getUsedExternalStoragePercentage();

            sdProgress.setProgress(per);
            sdProgress.setText(per + "%");


            // A null card path from Utils throws NullPointerException at this point.
            File file = new File(Objects.requireNonNull(Utils.getExternalStoragePath(getContext(), true)));
            StatFs stat = new StatFs(file.getPath());
            long blockSize, totalBlocks, availableBlocks, availableSpace, totalSpace;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
                totalBlocks = stat.getBlockCount();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
                totalBlocks = stat.getBlockCount();
            }

            // Block counts times block size give bytes, and used is total minus available. For
            // example, 1,000,000 total blocks with 250,000 available at 4096 bytes gives
            // 4,096,000,000 total and 3,072,000,000 used.
            totalSpace = totalBlocks * blockSize;
            availableSpace = availableBlocks * blockSize;
            long usedSpace = totalSpace - availableSpace;
            // formatShortFileSize renders the byte counts with the device locale's units, and the
            // label reads "used / total".
            String UsedMemSize = Formatter.formatShortFileSize(getActivity(), usedSpace);
            String TotalMemSize = Formatter.formatShortFileSize(getActivity(), totalSpace);
            txtSdStorage.setText(UsedMemSize + " / " + TotalMemSize);


            // Measures the primary external storage directory rather than the card path above, and
            // only prints its size in megabytes, which is bytes divided by 1048576.
            StatFs statFs1 = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long mega = ((long) statFs1.getBlockSize() * (long) statFs1.getBlockCount()) / 1048576;
            System.out.println("Megs :" + mega);

        } else {
            loutSdCard.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the card's used percentage as 100 minus the truncated available percentage. It
     * returns 0 when isSdCard is false or the reported total is zero. For example, 32 GB total
     * with 8.5 GB available gives per = 850 / 32 = 26, so 74 is returned.
     */
    private int getUsedExternalStoragePercentage() {
        if (isSdCard) {
            File file = new File(Utils.getExternalStoragePath(getContext(), true));
            StatFs stat = new StatFs(file.getPath());
            long blockSize, totalBlocks, availableBlocks, availableSpace, totalSpace;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
                totalBlocks = stat.getBlockCount();
            } else {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
                totalBlocks = stat.getBlockCount();
            }

            totalSpace = totalBlocks * blockSize;
            availableSpace = availableBlocks * blockSize;
            // Avoids dividing by a zero total.
            if (totalSpace == 0) {
                return 0;
            }
            long per = (availableSpace * 100) / totalSpace;
            Log.d("here is", per + "");
            return 100 - (int) per;
        } else {
            return 0;
        }
    }

    /**
     * On Android O and later, walks the storage volumes and fills the internal tile from
     * StorageStatsManager for each primary one. An exception from the stats calls falls back to
     * setInternalDataFromStatFs, as do older releases. If either system service is null, the
     * method returns and the tile keeps its layout defaults.
     */
    private void setInternalData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager stats = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
            if (sm == null || stats == null)
                return;

            final List<StorageVolume> volumes = sm.getStorageVolumes();
            for (StorageVolume volume : volumes) {
                final String uuidStr = volume.getUuid();
                if (volume.isPrimary()) {

                    // A null UUID string maps to StorageManager.UUID_DEFAULT; any other string is
                    // parsed into a UUID.
                    final UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    try {
                        long usedSpace = stats.getTotalBytes(uuid) - stats.getFreeBytes(uuid);
                        txtInternalStorage.setText(Formatter.formatShortFileSize(getActivity(), usedSpace) + " / " + Formatter.formatShortFileSize(getActivity(), stats.getTotalBytes(uuid)));

                        long totalBytes = stats.getTotalBytes(uuid);
                        // The multiply and divide run in long arithmetic before widening, so per1
                        // and per2 hold whole percentages. For example, 45 GB used of 64 GB gives
                        // 4500 / 64 = 70, and the text shows "70%".
                        long per = usedSpace * 100 / totalBytes;
                        Log.d("here is", per + "");
                        float per1 = usedSpace * 100 / totalBytes;
                        double per2 = usedSpace * 100 / totalBytes;

                        internalProgress.setProgress(per1);
                        DecimalFormat df2 = new DecimalFormat("##.#");
                        String dx2 = df2.format(per2) + "%";
                        internalProgress.setText(dx2);
                    } catch (Exception e) {
                        // Falls back to a StatFs reading of the data directory for this volume.
                        setInternalDataFromStatFs();
                    }
                }
            }
        } else {
            setInternalDataFromStatFs();
        }

    }

    /**
     * Reads the data directory through StatFs and fills the internal tile with the same "used /
     * total" label and a whole-number percentage ring.
     */
    private void setInternalDataFromStatFs() {
        File file = new File(String.valueOf(Environment.getDataDirectory()));
        final StatFs stat = new StatFs(file.getPath());
        long blockSize, totalBlocks, availableBlocks, availableSpace, totalSpace;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        }

        totalSpace = totalBlocks * blockSize;
        availableSpace = availableBlocks * blockSize;
        long usedSpace = totalSpace - availableSpace;
        String UsedMemSize = Formatter.formatShortFileSize(getActivity(), usedSpace);
        String TotalMemSize = Formatter.formatShortFileSize(getActivity(), totalSpace);

        txtInternalStorage.setText(UsedMemSize + " / " + TotalMemSize);
        // With the figures traced above, 3,072,000,000 used of 4,096,000,000 gives 75.
        long per = usedSpace * 100 / totalSpace;
        internalProgress.setProgress(per);
        DecimalFormat df2 = new DecimalFormat("##.#");
        String dx2 = df2.format(per) + "%";
        internalProgress.setText(dx2);


    }


    /**
     * Each listed tile id is routed here by the binding. The audio, APK and archive tiles share
     * OtherListActivity and differ only in the TYPE extra: "AUDIO", "APK" or "ZIP".
     */
    @OnClick({R.id.lout_video, R.id.lout_document, R.id.lout_image, R.id.lout_audio, R.id.lout_apk, R.id.lout_archives, R.id.lout_download, R.id.lout_more, R.id.lout_internal_storage})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.lout_video:
                startActivity(new Intent(getActivity(), VideoActivity.class));
                break;
            case R.id.lout_document:
                startActivity(new Intent(getActivity(), DocumentActivity.class));
                break;
            case R.id.lout_image:
                startActivity(new Intent(getActivity(), ImageListActivity.class));
                break;
            case R.id.lout_audio:
                startActivity(new Intent(getActivity(), OtherListActivity.class).putExtra("TYPE", "AUDIO"));
                break;
            case R.id.lout_apk:
                startActivity(new Intent(getActivity(), OtherListActivity.class).putExtra("TYPE", "APK"));
                break;
            case R.id.lout_download:
                startActivity(new Intent(getActivity(), DownloadsActivity.class));
                break;
            case R.id.lout_internal_storage:
                startActivity(new Intent(getActivity(), StorageActivity.class));
                break;
            case R.id.lout_archives:
                startActivity(new Intent(getActivity(), OtherListActivity.class).putExtra("TYPE", "ZIP"));
                break;
            // Taps on lout_more reach this case and start no activity.
            case R.id.lout_more:
                break;
        }
    }
}
