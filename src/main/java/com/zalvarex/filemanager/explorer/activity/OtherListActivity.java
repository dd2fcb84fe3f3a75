/*
 * Shows one kind of file, chosen by the "TYPE" intent extra, in a RecyclerView. The kinds are
 * MediaStore audio with a small inline player, APK files found by walking external storage, and
 * zip/rar archives found the same way. Each kind has its own AsyncTask that fills a list field and
 * then builds the adapter and its click and long-click handlers; after a non-empty scan the audio
 * and archive lists hold a null row at index 1, which their loops, sorts and playback steps go
 * around. A long press turns on checkboxes, the setSelected* methods count the checked rows into
 * selected_Item and swap the toolbar for the selection bar, and showMoreOption reads that count
 * and stores the first checked index in pos for rename, details and open-with. Copy and move go
 * through CopyFileActivity and end in onActivityResult, which clears and rescans the list; delete,
 * rename and refresh also clear and rescan.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.ApkAdapter;
import com.zalvarex.filemanager.explorer.adapter.AudioAdapter;
import com.zalvarex.filemanager.explorer.adapter.ZipAdapter;
import com.zalvarex.filemanager.explorer.ads.LoadAds;
import com.zalvarex.filemanager.explorer.data.ApkModel;
import com.zalvarex.filemanager.explorer.data.AudioModel;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.io.FileUtils;

/**
 * One activity serves several list kinds. The `type` field decides which list, adapter and task
 * each handler uses, so most methods repeat an if/else over AUDIO, APK and ZIP. A VIDEO type only
 * sets the title, because no branch starts a scan for it.
 */
public class OtherListActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read once from the "TYPE" extra in intView and then compared case-insensitively everywhere.
     * It is not reassigned afterwards, so a screen keeps the same kind for its whole life.
     */
    String type;
    /**
     * Created by setAudioData when the audio screen opens, and created again by the row click if
     * it is null. It is paused in onPause, and released and set to null in onDestroy.
     */
    MediaPlayer mPlayer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_sort_open)
    LinearLayout ll_sort_open;

    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.txt_text_send)
    TextView txtTextSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.txt_text_move)
    TextView txtTextMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.txt_text_delete)
    TextView txtTextDelete;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.txt_text_more)
    TextView txtTextMore;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.txt_play_song_name)
    TextView txtPlaySongName;
    @BindView(R.id.progress_song)
    DonutProgress progressSong;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.ll_Audio_display)
    RelativeLayout llAudioDisplay;

    @BindView(R.id.txt_mime_type)
    AppCompatTextView txtMimeType;
    /**
     * Select-all state. setCheckbox toggles it and setClose resets it to false, so leaving
     * selection mode by any path starts the next select-all from "check everything".
     */
    boolean isCheckAll = false;
    /**
     * Filled directly by getApkList on the worker thread. It has no null placeholder row, so the
     * APK loops and sorts work on it as it stands and don't step around index 1.
     */
    ArrayList<ApkModel> apkList = new ArrayList<>();
    ArrayList<AudioModel> audioList = new ArrayList<>();
    /**
     * Written by getAllAudioList on the worker thread and read by AudioListTask.onPostExecute,
     * which appends it to audioList on the main thread. The worker itself does not write
     * audioList.
     */
    ArrayList<AudioModel> scannedAudioList = new ArrayList<>();
    /**
     * Filled directly by getZipList on the worker thread. ZipListTask.onPostExecute then inserts
     * the null row at index 1 before it builds the adapter.
     */
    ArrayList<InternalStorageFilesModel> zipList = new ArrayList<>();
    ApkAdapter apkAdapter;
    AudioAdapter audioAdapter;
    ZipAdapter zipAdapter;
    /**
     * Count of checked rows, written by setSelectedAudio/Apk/Zip and reset to 0 after copy, move
     * and delete. showMoreOption enables rename, details and open-with only when it equals 1, and
     * Copy when it is 1 or more.
     */
    int selected_Item = 0;
    @BindView(R.id.iv_audio_image)
    AppCompatImageView iv_audio_image;
    LoadAds loadAds;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_more_top)
    RelativeLayout loutMoreTop;
    /**
     * Index of the first checked row, captured by showMoreOption. Rename, details and open-with
     * read it after setClose has already cleared the checkboxes, so they depend on it having been
     * set while the selection still existed.
     */
    int pos = 0;
    /**
     * Runs the once-a-second progress refresh started in setPlayData. onDestroy clears every
     * callback on it, which stops the runnable that keeps reposting itself.
     */
    Handler mHandler = new Handler();
    /**
     * Index of the current song in audioList. The row click sets it, and previous, next and
     * completion move it. It is a raw list index, so it counts the null row at 1.
     */
    int audio_pos;
    /**
     * Non-cancelable progress dialog shared by DeleteTask and ExtractFile. Each task sets its own
     * message before showing it and dismisses it in onPostExecute.
     */
    ProgressDialog loadingDialog;

    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;

    /**
     * ButterKnife.bind must run before intView, because intView and the scan it starts touch the
     * bound views. LoadAds is fetched first so that ApkListTask can load a banner into
     * adViewContainer later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAds =  LoadAds.getInstance(OtherListActivity.this);
        setContentView(R.layout.activity_other_list);
        ButterKnife.bind(this);
        intView();
    }

    /**
     * Sets the toolbar title from the TYPE extra and hides the banner for audio, video and
     * archives. For APK, ApkListTask decides the banner's visibility later from how many files it
     * found. The back arrow calls onBackPressed, so it unwinds in the same order as the system
     * back key. The scan starts before loadingDialog is built; the list tasks don't use that
     * dialog.
     */
    private void intView() {
        type = getIntent().getStringExtra("TYPE");
        llAudioDisplay.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (type.equalsIgnoreCase("AUDIO")) {
            getSupportActionBar().setTitle("Audios");
            adViewContainer.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("VIDEO")) {
            getSupportActionBar().setTitle("Videos");
            adViewContainer.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("APK")) {
            getSupportActionBar().setTitle("Apk");
        } else if (type.equalsIgnoreCase("ZIP")) {
            getSupportActionBar().setTitle("Archives");
            adViewContainer.setVisibility(View.GONE);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // At most one loader starts per screen. Its onPostExecute creates the adapter, so
        // audioAdapter, apkAdapter and zipAdapter stay null until that scan has finished.
        if (type.equalsIgnoreCase("AUDIO")) {
            setAudioData();
        } else if (type.equalsIgnoreCase("APK")) {
            setApkData();
        } else if (type.equalsIgnoreCase("ZIP")) {
            setZipData();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Back unwinds one layer per press. It first closes the more-options panel, then leaves
     * selection mode (setClose unchecks every row and hides the checkboxes), and only after that
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else {
            if (loutSelected.getVisibility() == View.VISIBLE) {
                loutSelected.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.GONE);
                setClose();
            } else {
                finish();
            }
        }
    }

    /**
     * Playback is paused rather than stopped, so the player keeps its prepared source and the play
     * button can resume it when the user comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }
    }

    /**
     * Callbacks are removed before the player is released, so the progress runnable does not query
     * a released player. Setting mPlayer to null also makes the runnable's null check skip the
     * read.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * One ButterKnife click handler for the selection bar, the bottom options, the more-options
     * panel and the mini player; the view id picks the action.
     */
    @OnClick({R.id.lout_delete, R.id.iv_close, R.id.ll_check_all,
            R.id.lout_send, R.id.lout_move, R.id.lout_more,
            R.id.btn_open_another_app, R.id.btn_details, R.id.btn_rename,
            R.id.btn_copy, R.id.lout_more_top, R.id.lout_play_next, R.id.lout_play_pause, R.id.lout_play_pervious})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setClose();
                break;
            case R.id.ll_check_all:
                setCheckbox();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_move:
                setCopyOrMove("Move");
                break;
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.btn_open_another_app:
                openAnotherApp();
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;

            // showRenameDialog reads pos, which showMoreOption set while the rows were still
            // checked, so clearing the selection here does not lose the target file.
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_copy:
                setCopyOrMove("Copy");
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.lout_play_pervious:
                // Steps back one index and, if that lands on the null row, one more. For example,
                // from audio_pos 2 it tries 1, finds the null there and plays 0. At 0 nothing
                // happens.
                int per = audio_pos;
                Log.e("pervious", " list Pos: " + audio_pos);
                if (audio_pos != 0) {
                    per--;
                    if (audioList.get(per) == null) {
                        per--;
                    }
                    Log.e("pervious", "per: " + per);
                    audio_pos = per;
                    setPlaySong(per);
                }

                break;

            // Relies on mPlayer already existing, which setAudioData ensures on the audio screen.
            // The icon shows the action that the next tap will take.
            case R.id.lout_play_pause:

                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                } else {
                    mPlayer.start();
                    iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
                }

                break;
            case R.id.lout_play_next:
                int pos = audio_pos;
                // Next stops at the last index. From 0 it steps to 1, finds the null there and
                // plays index 2, if there is one.
                if (audio_pos < audioList.size() - 1) {
                    pos++;
                    if (audioList.get(pos) == null) {
                        pos++;
                    }
                    if (pos < audioList.size()) {
                        audio_pos = pos;
                        setPlaySong(pos);
                    }
                }

                break;

        }
    }

    /**
     * The parameter `type` is "Copy" or "Move" and hides the field, so the list kind is read
     * through this.type. The selected paths are collected and every row is unchecked before
     * CopyFileActivity starts. The request code is 100 for move and 200 for copy, so
     * onActivityResult can tell them apart. With nothing checked only a toast appears, although
     * the selection UI has already been reset by then.
     */
    private void setCopyOrMove(String type) {
        llMoreOption.setVisibility(View.GONE);
        ArrayList<String> selectedList = new ArrayList<>();
        if (this.type.equalsIgnoreCase("AUDIO")) {
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i)!=null) {
                    if (audioList.get(i).isSelected()) {
                        selectedList.add(audioList.get(i).getPath());
                        audioList.get(i).setSelected(false);
                        audioList.get(i).setCheckboxVisible(false);
                    } else {
                        audioList.get(i).setSelected(false);
                        audioList.get(i).setCheckboxVisible(false);
                    }
                }
            }
            audioAdapter.notifyDataSetChanged();
        } else if (this.type.equalsIgnoreCase("APK")) {
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i).isSelected()) {
                    selectedList.add(apkList.get(i).getPath());
                    apkList.get(i).setSelected(false);
                    apkList.get(i).setCheckboxVisible(false);
                } else {
                    apkList.get(i).setSelected(false);
                    apkList.get(i).setCheckboxVisible(false);
                }
            }
            apkAdapter.notifyDataSetChanged();
        } else if (this.type.equalsIgnoreCase("ZIP")) {
            for (int i = 0; i < zipList.size(); i++) {
                if (zipList.get(i)!=null) {
                    if (zipList.get(i).isSelected()) {
                        selectedList.add(zipList.get(i).getFilePath());
                        zipList.get(i).setSelected(false);
                        zipList.get(i).setCheckboxVisible(false);
                    } else {
                        zipList.get(i).setSelected(false);
                        zipList.get(i).setCheckboxVisible(false);
                    }
                }
            }
            zipAdapter.notifyDataSetChanged();
        }
        toolbar.setVisibility(View.VISIBLE);
        loutSelected.setVisibility(View.GONE);
        selected_Item = 0;
        llBottomOption.setVisibility(View.GONE);
        if (selectedList.size() != 0) {
            if (type.equalsIgnoreCase("Move")) {
                startActivityForResult(new Intent(OtherListActivity.this, CopyFileActivity.class).putExtra("Type", type).putExtra("moveList", selectedList), 100);
            } else {
                startActivityForResult(new Intent(OtherListActivity.this, CopyFileActivity.class).putExtra("Type", type).putExtra("moveList", selectedList), 200);
            }

        } else {
            Toast.makeText(OtherListActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the row at pos in any app that handles its MIME type. The file is exposed as a content
     * URI from the app's FileProvider (authority: package name plus ".provider"), and the
     * read-permission flag lets the chosen app open that URI. setClose runs first, but pos already
     * holds the index.
     */
    private void openAnotherApp() {
        File file = null;
        llMoreOption.setVisibility(View.GONE);
        setClose();
        if (type.equalsIgnoreCase("AUDIO")) {
             file = new File(audioList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("APK")) {
            file = new File(apkList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("ZIP")) {
            file = new File(zipList.get(pos).getFilePath());
        }

        Uri uri = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Open with"));

    }

    private void sendFile() {
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        if (type.equalsIgnoreCase("AUDIO")) {
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i)!=null && audioList.get(i).isSelected()) {
                    Uri photoURI = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", new File(audioList.get(i).getPath()));
                    uris.add(photoURI);
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i).isSelected()) {
                    Uri photoURI = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", new File(apkList.get(i).getPath()));
                    uris.add(photoURI);
                }
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            for (int i = 0; i < zipList.size(); i++) {
                if (zipList.get(i)!=null && zipList.get(i).isSelected()) {
                    Uri photoURI = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", new File(zipList.get(i).getFilePath()));
                    uris.add(photoURI);
                }
            }
        }
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }


    /**
     * Asks for confirmation before deleting. Yes sets the static HomeActivity.isUpDate flag and
     * then runs DeleteTask, which deletes the files of all checked rows off the main thread.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(OtherListActivity.this);
        alert.setMessage("Are you sure do you want to delete it?");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog1, int which) {
                dialog1.dismiss();
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog12, int which) {
                dialog12.dismiss();

            }
        });
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copy (200) and move (100) reload, and extract (300) shows its toast, only when
        // CopyFileActivity reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // The list is cleared before the rescan because every list task appends to its
                // list instead of replacing it. Without the clear, each row would appear twice.
                if (type.equalsIgnoreCase("AUDIO")) {
                    audioList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new AudioListTask().execute();
                } else if (type.equalsIgnoreCase("APK")) {
                    apkList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new ApkListTask().execute();
                } else if (type.equalsIgnoreCase("ZIP")) {
                    zipList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new ZipListTask().execute();
                }
                Toast.makeText(OtherListActivity.this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                if (type.equalsIgnoreCase("AUDIO")) {
                    audioList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new AudioListTask().execute();
                } else if (type.equalsIgnoreCase("APK")) {
                    apkList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new ApkListTask().execute();
                } else if (type.equalsIgnoreCase("ZIP")) {
                    zipList.clear();
                    toolbar.setVisibility(View.VISIBLE);
                    loutSelected.setVisibility(View.GONE);
                    selected_Item = 0;
                    new ZipListTask().execute();
                }
                Toast.makeText(OtherListActivity.this, "Move file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 300) {
                Toast.makeText(this, "File is Extract", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Shows the name, path, size, last-modified time and the readable, writable and hidden flags
     * for the file at pos. The time uses a 12-hour clock with an AM/PM marker, so a file last
     * changed at 14:05 shows its time as 02:05 PM. The size text comes from
     * Formatter.formatShortFileSize with this activity as the context.
     */
    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(OtherListActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatImageView ivFileType = dialog.findViewById(R.id.iv_folder);
        AppCompatTextView txtFileName = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txtLocation = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtLastModified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        File file = null;
        if (type.equalsIgnoreCase("AUDIO")) {
             file = new File(audioList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("APK")) {
            file = new File(apkList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("ZIP")) {
            file = new File(zipList.get(pos).getFilePath());
        }

        if (file.isDirectory()) {
            ivFileType.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFileType.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());

        String lastModDate = new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified());
        txtLastModified.setText(lastModDate);

        String formattedFileSize = Formatter.formatShortFileSize(OtherListActivity.this, file.length());

        txtSize.setText(formattedFileSize);
        if (file.isHidden()) {
            txtHidden.setText("Yes");
        } else {
            txtHidden.setText("No");
        }
        if (file.canRead()) {
            txtReadable.setText("Yes");
        } else {
            txtReadable.setText("No");
        }
        if (file.canWrite()) {
            txtWritable.setText("Yes");
        } else {
            txtWritable.setText("No");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The selection is cleared only after the dialog is shown; the dialog has already read
        // everything it needs from the file.
        setClose();
    }

    /**
     * Stores the first checked index in pos, opens the panel, and enables its buttons from
     * selected_Item. With 0, all four buttons are disabled. With 2 or more, only Copy stays
     * usable, because rename, details and open-with act on a single file. With exactly 1, all four
     * work. Disabled buttons get the accent text color and enabled ones black, so the color shows
     * the state.
     */
    private void showMoreOption() {

        if (type.equalsIgnoreCase("AUDIO")) {
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i)!=null && audioList.get(i).isSelected()) {
                    pos = i;
                    break;
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i).isSelected()) {
                    pos = i;
                    break;
                }
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            for (int i = 0; i < zipList.size(); i++) {
                if (zipList.get(i)!=null && zipList.get(i).isSelected()) {
                    pos = i;
                    break;
                }
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        if (selected_Item == 0) {
            btnRename.setClickable(false);
            btnRename.setEnabled(false);
            txtRename.setTextColor(getResources().getColor(R.color.colorAccent));

            btnOpenAnotherApp.setClickable(false);
            btnOpenAnotherApp.setEnabled(false);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));

            btnDetails.setClickable(false);
            btnDetails.setEnabled(false);
            txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));

            btnCopy.setClickable(false);
            btnCopy.setEnabled(false);
            txtCopy.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (selected_Item >= 2) {
            btnRename.setClickable(false);
            btnRename.setEnabled(false);
            txtRename.setTextColor(getResources().getColor(R.color.colorAccent));

            btnOpenAnotherApp.setClickable(false);
            btnOpenAnotherApp.setEnabled(false);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));

            btnDetails.setClickable(false);
            btnDetails.setEnabled(false);
            txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));

            btnCopy.setClickable(true);
            btnCopy.setEnabled(true);
            txtCopy.setTextColor(getResources().getColor(R.color.black));
        } else {
            btnOpenAnotherApp.setClickable(true);
            btnOpenAnotherApp.setEnabled(true);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.black));

            btnCopy.setClickable(true);
            btnCopy.setEnabled(true);
            txtCopy.setTextColor(getResources().getColor(R.color.black));

            btnRename.setClickable(true);
            btnRename.setEnabled(true);
            txtRename.setTextColor(getResources().getColor(R.color.black));

            btnDetails.setClickable(true);
            btnDetails.setEnabled(true);
            txtDetails.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Clears the selection, then builds the rename dialog for the file at pos with its current
     * name already filled in. On OK, an empty name gives a toast and keeps the dialog open. A name
     * equal to the current one when case is ignored counts as unchanged, so "Song.MP3" for
     * "song.mp3" leaves the dialog open and renames nothing. Directories are renamed directly;
     * files first go through the extension check below.
     */
    private void showRenameDialog() {
        setClose();
        File file = null;
        if (type.equalsIgnoreCase("AUDIO")) {
             file = new File(audioList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("APK")) {
            file = new File(apkList.get(pos).getPath());
        } else if (type.equalsIgnoreCase("ZIP")) {
            file = new File(zipList.get(pos).getFilePath());
        }
        final Dialog dialog = new Dialog(OtherListActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        edtFileName.setText(file.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        File finalFile = file;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extension of the current name. It is compared with the last dot-separated part
                // of the name the user typed.
                String extension = Utils.getFilenameExtension(finalFile.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    if (edtFileName.getText().toString().equalsIgnoreCase(finalFile.getName())) {
                        // show on a dialog that is already visible just leaves it open, so the
                        // user can keep editing.
                        dialog.show();
                    } else if (!finalFile.isDirectory()) {
                        // The name is split on literal dots, so "song.mp3" gives ["song", "mp3"],
                        // and the last part is compared with the current extension.
                        String[] fileType = edtFileName.getText().toString().split("\\.");
                        // a new name without an extension also counts as a changed extension
                        if (fileType.length < 2 || !fileType[fileType.length - 1].equalsIgnoreCase(extension)) {
                            Log.e("", "show mimeType dialog");
                            // A second dialog warns that the extension has changed. Cancel puts
                            // the original name back in the field; OK closes both dialogs and
                            // renames anyway. For example, renaming "song.mp3" to "song.wav"
                            // compares "wav" with "mp3" and shows this warning.
                            final Dialog dialog1 = new Dialog(OtherListActivity.this, R.style.WideDialog);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog1.setCancelable(true);
                            dialog1.setContentView(R.layout.dialog_rename_validation);
                            dialog1.setCanceledOnTouchOutside(true);
                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.getWindow().setGravity(Gravity.BOTTOM);
                            dialog1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                    edtFileName.setText(finalFile.getName());
                                }
                            });
                            dialog1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                    dialog.dismiss();
                                    reNameFile(finalFile, edtFileName.getText().toString());
                                }
                            });
                            dialog1.show();
                        } else {
                            Log.e("", "rename");
                            dialog.dismiss();
                            reNameFile(finalFile, edtFileName.getText().toString());
                        }
                    } else {
                        dialog.dismiss();
                        reNameFile(finalFile, edtFileName.getText().toString());
                    }
                } else {
                    Toast.makeText(OtherListActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * The target is built in the same parent directory, so `path` is a bare name and not a path:
     * "b.mp3" for /music/a.mp3 gives /music/b.mp3. An existing target stops with the same-name
     * dialog, and a failed renameTo stops with a toast. Only a successful rename clears and
     * rescans the list.
     */
    private void reNameFile(File file, String path) {
        File file2 = new File(file.getParent() + "/" + path);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            if (!file.renameTo(file2)) {
                Toast.makeText(OtherListActivity.this, "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            if (type.equalsIgnoreCase("AUDIO")) {
                audioList.clear();
                new AudioListTask().execute();
                // This redraw runs while the cleared list is still empty; when the task finishes
                // it replaces the adapter with a new one over the rescanned list.
                audioAdapter.notifyDataSetChanged();
            } else if (type.equalsIgnoreCase("APK")) {
                apkList.clear();
                new ApkListTask().execute();
                apkAdapter.notifyDataSetChanged();
            } else if (type.equalsIgnoreCase("ZIP")) {
                zipList.clear();
                new ZipListTask().execute();
                zipAdapter.notifyDataSetChanged();
            }
            Toast.makeText(OtherListActivity.this, "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user that the chosen name is already taken. The rename dialog was dismissed before
     * reNameFile ran, so trying again starts over from the more-options panel.
     */
    private void showRenameValidationDialog() {
        final Dialog dialog = new Dialog(OtherListActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_manu, menu);
        return true;
    }

    /**
     * ll_sort_open is made visible to anchor the sort popup and hidden again once a sort is
     * chosen. Refresh clears the current list before it starts the matching task, because the
     * tasks append.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_sort:
                ll_sort_open.setVisibility(View.VISIBLE);
                PopupMenu popupMenu = new PopupMenu(OtherListActivity.this, ll_sort_open);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_name:
                                sortNameAscending();
                                break;
                            case R.id.menu_time:
                                setDateWiseSortAs();
                                break;
                            case R.id.menu_big_to_small:
                                sortSizeDescending();
                                break;
                            case R.id.menu_small_to_big:
                                sortSizeAscending();
                                break;
                        }
                        ll_sort_open.setVisibility(View.GONE);
                        return true;
                    }
                });

                popupMenu.show();

                break;
            case R.id.menu_refresh:

                if (type.equalsIgnoreCase("AUDIO")) {
                    audioList.clear();
                    new AudioListTask().execute();
                } else if (type.equalsIgnoreCase("APK")) {

                    apkList.clear();
                    new ApkListTask().execute();

                } else if (type.equalsIgnoreCase("ZIP")) {
                    zipList.clear();
                    new ZipListTask().execute();
                }

                break;
        }
        return false;
    }

    //sort Audio,Aps,Zip By Name
    private void sortNameAscending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {

                    @Override
                    public int compare(AudioModel audioModel, AudioModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return leftFile.getName().compareToIgnoreCase(rightFile.getName());
                    }

                });
                audioList.add(1, null);
                audioAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                Collections.sort(apkList, new Comparator<ApkModel>() {

                    @Override
                    public int compare(ApkModel audioModel, ApkModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return leftFile.getName().compareToIgnoreCase(rightFile.getName());
                    }

                });
                apkAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            if (zipList != null && zipList.size() != 0) {
                if (zipList.get(1) == null) {
                    zipList.remove(1);
                }
                Collections.sort(zipList, new Comparator<InternalStorageFilesModel>() {

                    @Override
                    public int compare(InternalStorageFilesModel internalStorageFilesModel,
                                       InternalStorageFilesModel t1) {
                        File leftFile = new File(internalStorageFilesModel.getFilePath());
                        File rightFile = new File(t1.getFilePath());
                        return leftFile.getName().compareToIgnoreCase(rightFile.getName());
                    }

                });
                zipList.add(1, null);
                zipAdapter.notifyDataSetChanged();
            }
        }
    }

    //Sort Audio,Aps,Zip  big to small
    private void sortSizeDescending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {

                    @Override
                    public int compare(AudioModel audioModel, AudioModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return Long.valueOf(rightFile.length()).compareTo(leftFile.length());
                    }

                });
                audioList.add(1, null);
                audioAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("APK")) {

            if (apkList != null && apkList.size() != 0) {
                Collections.sort(apkList, new Comparator<ApkModel>() {

                    @Override
                    public int compare(ApkModel audioModel, ApkModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return Long.valueOf(rightFile.length()).compareTo(leftFile.length());
                    }

                });
                apkAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            if (zipList != null && zipList.size() != 0) {
                if (zipList.get(1) == null) {
                    zipList.remove(1);
                }
                Collections.sort(zipList, new Comparator<InternalStorageFilesModel>() {

                    @Override
                    public int compare(InternalStorageFilesModel internalStorageFilesModel,
                                       InternalStorageFilesModel t1) {
                        File leftFile = new File(internalStorageFilesModel.getFilePath());
                        File rightFile = new File(t1.getFilePath());
                        return Long.valueOf(rightFile.length()).compareTo(leftFile.length());
                    }

                });
                zipList.add(1, null);
                zipAdapter.notifyDataSetChanged();
            }
        }
    }

    //Sort Audio,Aps,Zip  small to big
    private void sortSizeAscending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {

                    @Override
                    public int compare(AudioModel audioModel, AudioModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return Long.valueOf(leftFile.length()).compareTo(rightFile.length());
                    }
                });
                audioList.add(1, null);
                audioAdapter.notifyDataSetChanged();

            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                Collections.sort(apkList, new Comparator<ApkModel>() {

                    @Override
                    public int compare(ApkModel audioModel, ApkModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        return Long.valueOf(leftFile.length()).compareTo(rightFile.length());
                    }

                });
                apkAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            if (zipList != null && zipList.size() != 0) {
                if (zipList.get(1) == null) {
                    zipList.remove(1);
                }
                Collections.sort(zipList, new Comparator<InternalStorageFilesModel>() {

                    @Override
                    public int compare(InternalStorageFilesModel internalStorageFilesModel,
                                       InternalStorageFilesModel t1) {
                        File leftFile = new File(internalStorageFilesModel.getFilePath());
                        File rightFile = new File(t1.getFilePath());
                        return Long.valueOf(leftFile.length()).compareTo(rightFile.length());
                    }

                });
                zipList.add(1, null);
                zipAdapter.notifyDataSetChanged();
            }
        }
    }

    //Sort Audio,Aps,Zip by Date
    private void setDateWiseSortAs() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {

                    @Override
                    public int compare(AudioModel audioModel, AudioModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        String currentDate = sdf.format(leftFile.lastModified());
                        String currentDate2 = sdf.format(rightFile.lastModified());
                        Date dateObj = null;
                        Date dateObj2 = null;
                        try {
                            dateObj = sdf.parse(currentDate);
                            dateObj2 = sdf.parse(currentDate2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return dateObj.compareTo(dateObj2);
                    }
                });
                Collections.reverse(audioList);
                audioList.add(1, null);
                audioAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                Collections.sort(apkList, new Comparator<ApkModel>() {

                    @Override
                    public int compare(ApkModel audioModel, ApkModel t1) {
                        File leftFile = new File(audioModel.getPath());
                        File rightFile = new File(t1.getPath());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        String currentDate = sdf.format(leftFile.lastModified());
                        String currentDate2 = sdf.format(rightFile.lastModified());
                        Date dateObj = null;
                        Date dateObj2 = null;
                        try {
                            dateObj = sdf.parse(currentDate);
                            dateObj2 = sdf.parse(currentDate2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return dateObj.compareTo(dateObj2);
                    }

                });
                Collections.reverse(apkList);
                apkAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("ZIP")) {
            if (zipList != null && zipList.size() != 0) {
                if (zipList.get(1) == null) {
                    zipList.remove(1);
                }
                Collections.sort(zipList, new Comparator<InternalStorageFilesModel>() {

                    @Override
                    public int compare(InternalStorageFilesModel internalStorageFilesModel,
                                       InternalStorageFilesModel t1) {
                        File leftFile = new File(internalStorageFilesModel.getFilePath());
                        File rightFile = new File(t1.getFilePath());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        String currentDate = sdf.format(leftFile.lastModified());
                        String currentDate2 = sdf.format(rightFile.lastModified());
                        Date dateObj = null;
                        Date dateObj2 = null;
                        try {
                            dateObj = sdf.parse(currentDate);
                            dateObj2 = sdf.parse(currentDate2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return dateObj.compareTo(dateObj2);
                    }
                });
                Collections.reverse(zipList);
                zipList.add(1, null);
                zipAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setZipData() {
        new ZipListTask().execute();
    }

    private void setApkData() {
        new ApkListTask().execute();
    }

    /**
     * The player is created before the scan starts, so the row click and the play controls find
     * one ready.
     */
    private void setAudioData() {
        mPlayer = new MediaPlayer();
        new AudioListTask().execute();
    }

    /**
     * Runs on the AsyncTask worker thread. Cursor columns are read by index in projection order: 0
     * is the file path, 1 the album, 2 the artist and 3 the album id. Album art is loaded by
     * appending the album id to the album-art content URI. A FileNotFoundException there means the
     * album has no art, and the row keeps a null bitmap. Rows whose path no longer exists on disk
     * are dropped, so stale MediaStore entries don't reach the list.
     */
    private void getAllAudioList() {
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Albums.ALBUM_ID};
        Cursor cur = getContentResolver().query(musicUri, projection, null, null, null);
        ArrayList<AudioModel> found = new ArrayList<>();
        if (cur != null) {
            while (cur.moveToNext()) {
                AudioModel model = new AudioModel();
                String data = cur.getString(0);
                String name = cur.getString(1);
                Bitmap art = null;
                String artist = cur.getString(2);
                Long albumId = cur.getLong(3);
                File tempFile = new File(data);
                Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId);
                try {
                    art = MediaStore.Images.Media.getBitmap(this.getContentResolver(), albumArtUri);
                } catch (FileNotFoundException exception) {
                    art = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The display name is everything after the last slash: "/sdcard/Music/a.mp3" gives
                // "a.mp3".
                String fname = data.substring(data.lastIndexOf("/") + 1);

                if (tempFile.exists()) {
                    model.setName(fname);
                    model.setAlbum(name);
                    model.setArtist(artist);
                    model.setPath(data);
                    model.setPlay(false);
                    model.setSelected(false);
                    model.setCheckboxVisible(false);
                    model.setBitmap(art);
                    found.add(model);
                }
            }
            cur.close();
        }

        if (found.size() != 0) {
            // Once the list has any items it keeps a null entry at index 1. Every loop over
            // audioList skips nulls, and the sort, previous/next and completion code all step
            // around that slot. The entry is added here on the worker thread, and onPostExecute
            // copies the result into audioList before it builds the adapter.
            found.add(1, null);
        }
        // The field is replaced, not appended to, so each scan passes on only its own rows.
        scannedAudioList = found;
    }

    /**
     * Fills the now-playing panel for row pos. A row with a bitmap shows the album art. A row
     * without one shows a colored card with the song name and its extension: pink for mp3, blue
     * for anything else. The extension is the text after the last dot, so "track.flac" gives
     * "flac", and a name with no dot yields the whole name. The panel becomes visible the first
     * time a song plays.
     */
    private void setPlayData(int pos) {
        String fname_play = new File(audioList.get(pos).getPath()).getName();
        if (audioList.get(pos).getBitmap() != null) {
            iv_audio_image.setVisibility(View.VISIBLE);
            llPlay.setVisibility(View.GONE);
            Glide.with(this).load(audioList.get(pos).getBitmap()).placeholder(R.drawable.ic_image_placeholder)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_audio_image);
        } else {
            iv_audio_image.setVisibility(View.GONE);
            llPlay.setVisibility(View.VISIBLE);
            String mimeType_play = fname_play.substring(fname_play.lastIndexOf(".") + 1);
            txtPlaySongName.setText(audioList.get(pos).getName());
            txtMimeType.setText(mimeType_play);
            if (mimeType_play.equalsIgnoreCase("mp3")) {
                llPlay.setBackgroundColor(getResources().getColor(R.color.pink_audio_bg));
            } else {
                llPlay.setBackgroundColor(getResources().getColor(R.color.blue_audio_bg));
            }
        }


        if (llAudioDisplay.getVisibility() == View.GONE) {
            llAudioDisplay.setVisibility(View.VISIBLE);
        }

        // Earlier progress callbacks are removed first, so playing another song does not stack
        // several runnables that repost themselves. This one runs at once on the main thread and
        // then reposts itself every 1000 ms. It sets the ring's progress to the position in whole
        // seconds, so 75,400 ms becomes 75.
        mHandler.removeCallbacksAndMessages(null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000; // In seconds
                    progressSong.setProgress(mCurrentPosition);
                }
                mHandler.postDelayed(this, 1000);
            }
        });

    }


    /**
     * Loads and starts the song at index i on the shared player; previous, next and completion all
     * use it. reset returns the player to idle so setDataSource can be called again, and prepare
     * blocks until the file is ready. When the prepared listener runs, it clears the play flag on
     * every row and sets it on row i. An IOException is only logged; the player stays reset and
     * the panel is not updated.
     */
    private void setPlaySong(int i) {
        mPlayer.reset();
        Log.e("play", "song name: " + audioList.get(i).getName());
        try {
            mPlayer.setDataSource(audioList.get(i).getPath());
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.prepare();

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    for (int j = 0; j < audioList.size(); j++) {
                        if (audioList.get(j)!=null) {
                            audioList.get(j).setPlay(false);
                        }
                    }
                    audioList.get(i).setPlay(true);
                    audioAdapter.notifyDataSetChanged();
                }
            });

            setPlayData(i);
            mPlayer.start();
            // The icon follows what the player reports after start, not what was requested.
            if (mPlayer.isPlaying()) {
                iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
            } else {
                iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles select-all. The icon tint turns black when everything is checked and goes back to
     * the primary color otherwise. Selecting all also shows every checkbox; deselecting hides them
     * and brings the toolbar back. The matching setSelected* call then recounts the rows, which
     * opens the selection bar or, at zero, closes selection mode.
     */
    private void setCheckbox() {
        if (isCheckAll) {
            isCheckAll = false;
            ivCheckAll.setColorFilter(ContextCompat.getColor(OtherListActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            isCheckAll = true;
            ivCheckAll.setColorFilter(ContextCompat.getColor(OtherListActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
        }

        if (type.equalsIgnoreCase("AUDIO")) {
            if (isCheckAll) {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i)!=null) {
                        audioList.get(i).setSelected(true);
                        audioList.get(i).setCheckboxVisible(true);
                    }
                }
                audioAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i)!=null) {
                        audioList.get(i).setSelected(false);
                        audioList.get(i).setCheckboxVisible(false);
                    }
                }
                audioAdapter.notifyDataSetChanged();
                loutSelected.setVisibility(View.GONE);
                llBottomOption.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);

            }
            setSelectedAudio();
        } else if (type.equalsIgnoreCase("APK")) {
            if (isCheckAll) {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i)!=null) {
                        apkList.get(i).setSelected(true);
                        apkList.get(i).setCheckboxVisible(true);
                    }
                }
                apkAdapter.notifyDataSetChanged();
                setSelectedApk();
            } else {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i)!=null) {
                        apkList.get(i).setSelected(false);
                        apkList.get(i).setCheckboxVisible(false);
                    }

                }
                apkAdapter.notifyDataSetChanged();
                loutSelected.setVisibility(View.GONE);
                llBottomOption.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedApk();
        } else if (type.equalsIgnoreCase("ZIP")) {
            if (isCheckAll) {
                for (int i = 0; i < zipList.size(); i++) {
                    if (zipList.get(i)!=null) {
                        zipList.get(i).setSelected(true);
                        zipList.get(i).setCheckboxVisible(true);
                    }
                }
                zipAdapter.notifyDataSetChanged();
                setSelectedZip();
            } else {
                for (int i = 0; i < zipList.size(); i++) {
                    if (zipList.get(i)!=null) {
                        zipList.get(i).setSelected(false);
                        zipList.get(i).setCheckboxVisible(false);
                    }
                }
                zipAdapter.notifyDataSetChanged();
                loutSelected.setVisibility(View.GONE);
                llBottomOption.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedZip();
        }

    }

    /**
     * Counts the checked rows, skipping the null row, and stores the count in selected_Item for
     * showMoreOption. A nonzero count swaps the toolbar for the selection bar, but only if the bar
     * is hidden. Zero calls setClose, which also hides the checkboxes. The label says "item" for 0
     * and 1 and "items" otherwise, so 3 rows read "Selected 3 items".
     */
    private void setSelectedAudio() {
        int count = 0;
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i)!=null && audioList.get(i).isSelected()) {
                count++;
            }
        }
        if (count != 0) {
            if (loutSelected.getVisibility() == View.GONE) {
                toolbar.setVisibility(View.GONE);
                loutSelected.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        selected_Item = count;
        if (count == 0 || count == 1) {
            txtSelect.setText("Selected " + count + " item");
        } else {
            txtSelect.setText("Selected " + count + " items");
        }

    }

    /**
     * Leaves selection mode. It resets the select-all flag and icon, unchecks every row, hides its
     * checkbox and brings the toolbar back. It does not touch pos, so rename, details and
     * open-with can still use the index captured earlier.
     */
    private void setClose() {
        isCheckAll = false;
        ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        if (type.equalsIgnoreCase("AUDIO")) {
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i)!=null) {
                    audioList.get(i).setSelected(false);
                    audioList.get(i).setCheckboxVisible(false);
                }
            }
            audioAdapter.notifyDataSetChanged();
        } else if (type.equalsIgnoreCase("APK")) {
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i)!=null) {
                    apkList.get(i).setSelected(false);
                    apkList.get(i).setCheckboxVisible(false);
                }
            }
            apkAdapter.notifyDataSetChanged();
        } else if (type.equalsIgnoreCase("ZIP")) {
            for (int i = 0; i < zipList.size(); i++) {
                if (zipList.get(i)!=null) {
                    zipList.get(i).setSelected(false);
                    zipList.get(i).setCheckboxVisible(false);
                }
            }
            zipAdapter.notifyDataSetChanged();
        }

        loutSelected.setVisibility(View.GONE);
        llBottomOption.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);

    }

    /**
     * Counts the checked rows of apkList the same way setSelectedAudio counts the audio rows,
     * including the bar switch and the "item"/"items" label.
     */
    private void setSelectedApk() {
        int count = 0;
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i)!=null && apkList.get(i).isSelected()) {
                count++;
            }
        }

        if (count != 0) {
            if (loutSelected.getVisibility() == View.GONE) {
                toolbar.setVisibility(View.GONE);
                loutSelected.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        selected_Item = count;
        if (count == 0 || count == 1) {
            txtSelect.setText("Selected " + count + " item");
        } else {
            txtSelect.setText("Selected " + count + " items");
        }
    }

    /**
     * Finds APK files by walking external storage from its root on a worker thread. rootPath is
     * read in onPreExecute, on the main thread, before the walk starts.
     */
    class ApkListTask extends AsyncTask<Void, Void, Void> {
        String rootPath;

        @Override
        protected void onPreExecute() {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PackageManager packageManager = getPackageManager();
            getApkList(rootPath);
            return null;
        }

        /**
         * Shows the empty view when nothing was found; otherwise it builds a new adapter over
         * apkList. A banner ad is loaded only when there are at least 10 APKs; shorter lists hide
         * the container.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            if (apkList == null || apkList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                if (apkList.size() >=10){
                    adViewContainer.setVisibility(View.VISIBLE);
                    loadAds.LoadAdaptiveBanner(OtherListActivity.this, adViewContainer);
                }else {
                    adViewContainer.setVisibility(View.GONE);
                }
                llEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(OtherListActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                apkAdapter = new ApkAdapter(OtherListActivity.this, apkList);
                recyclerView.setAdapter(apkAdapter);
                apkAdapter.setOnItemClickListener(new ApkAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // In selection mode a tap toggles that row and recounts. Otherwise the tap
                        // asks the system installer to install the archive.
                        if (apkList.get(position).isCheckboxVisible()) {
                            if (apkList.get(position).isSelected()) {
                                apkList.get(position).setSelected(false);
                            } else {
                                apkList.get(position).setSelected(true);
                            }
                            apkAdapter.notifyDataSetChanged();
                            setSelectedApk();
                        } else {
                            Uri uri;
                            // This first lookup checks whether the FileProvider can serve the
                            // path; if it throws, the tap does nothing.
                            try {
                                File apkFile=new File(apkList.get(position).getPath());
                                uri = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", apkFile);
                            }catch (Exception e){e.printStackTrace();return;}
                            try {
                                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                String mimeType = Utils.getMimeTypeFromFilePath(apkList.get(position).getPath());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(OtherListActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(apkList.get(position).getPath()));
                                } else {
                                    uri = Uri.fromFile(new File(apkList.get(position).getPath()));
                                }
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, mimeType);
                                startActivity(intent);
                            } catch (Exception e) {
                                // Any failure to start the installer, such as no app handling
                                // ACTION_INSTALL_PACKAGE, ends in a toast.
                                Toast.makeText(OtherListActivity.this, "Unable to open this file", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });

                // A long press starts selection mode: the pressed row is checked, every row shows
                // its checkbox, and the count updates the selection bar.
                apkAdapter.setOnLongClickListener(new ApkAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        apkList.get(position).setSelected(true);
                        for (int i = 0; i < apkList.size(); i++) {
                            if (apkList.get(i)!=null) {
                                apkList.get(i).setCheckboxVisible(true);
                            }
                        }
                        apkAdapter.notifyDataSetChanged();
                        setSelectedApk();
                    }
                });
            }
        }
    }

    /**
     * Lists `path` recursively and skips every entry whose name starts with a dot, including whole
     * hidden directories. A file is kept when the MIME type from its path is the APK type, its
     * formatted size is not "0 B", and PackageManager can parse it. The icon comes from the
     * installed app with the same package name if there is one. Otherwise the archive's own path
     * is set as the source directory, so loadIcon reads the icon from the file itself.
     */
    private void getApkList(String path) {
        File rootPath = new File(path);
        File[] files = rootPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(".")) {

                } else {
                    if (file.isFile()) {
                        String mineType = Utils.getMimeTypeFromFilePath(file.getPath());
                        if (mineType != null && mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                            if (file.exists()) {
                                PackageManager packageManager = getPackageManager();
                                String formattedFileSize = Formatter.formatShortFileSize(OtherListActivity.this, file.length());
                                if (!formattedFileSize.equalsIgnoreCase("0 B")) {
                                    ApkModel model = new ApkModel();
                                    model.setApkName(file.getName());
                                    model.setPath(file.getPath());
                                    model.setSelected(false);
                                    model.setCheckboxVisible(false);
                                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getPath(), 0);
                                    // unreadable or damaged archives are skipped
                                    if (packageInfo == null) {
                                        continue;
                                    }
                                    model.setPackageName(packageInfo.packageName);
                                    try {
                                        model.setAppIcon(getPackageManager().getApplicationIcon(packageInfo.packageName));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        packageInfo.applicationInfo.sourceDir = file.getPath();
                                        packageInfo.applicationInfo.publicSourceDir = file.getPath();
                                        model.setAppIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                                    }
                                    apkList.add(model);
                                }
                            }
                        }
                    } else if (file.isDirectory()) {
                        getApkList(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Queries MediaStore on a worker thread, then appends the result to audioList on the main
     * thread. The adapter and its click handlers are rebuilt on every run.
     */
    class AudioListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // addAll appends to audioList. Callers clear audioList before starting a rescan;
            // otherwise every song would be listed again.
            audioList.addAll(scannedAudioList);
            if (audioList == null || audioList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(OtherListActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                audioAdapter = new AudioAdapter(OtherListActivity.this, audioList);
                recyclerView.setAdapter(audioAdapter);
                audioAdapter.setOnItemClickListener(new AudioAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        if (audioList.get(position).isCheckboxVisible()) {
                            if (audioList.get(position).isSelected()) {
                                audioList.get(position).setSelected(false);
                            } else {
                                audioList.get(position).setSelected(true);
                            }
                            audioAdapter.notifyDataSetChanged();
                            setSelectedAudio();
                        } else {
                            // Stores the tapped row so that next, previous and completion move
                            // from it.
                            audio_pos = position;
                            if (mPlayer == null) {
                                mPlayer = new MediaPlayer();
                            }
                            // The player is reset before the tapped track is loaded, whether
                            // it is playing, paused or finished (setDataSource needs it idle).
                            mPlayer.reset();
                            // Tapping the row that is marked as playing clears its flag. The
                            // player was just reset, so this acts as a stop.
                            if (audioList.get(position).isPlay()) {
                                audioList.get(position).setPlay(false);
                                audioAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    mPlayer.setDataSource(audioList.get(position).getPath());
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mPlayer.prepare();
                                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            for (int j = 0; j < audioList.size(); j++) {
                                                if (audioList.get(j)!=null) {
                                                    audioList.get(j).setPlay(false);
                                                }
                                            }
                                            audioList.get(position).setPlay(true);
                                            audioAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    setPlayData(position);
                                    mPlayer.start();
                                    if (mPlayer.isPlaying()) {
                                        iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
                                    } else {
                                        iv_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                                    }
                                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // From row 0 the next index is 1, the null row, so
                                            // playback moves on to 2.
                                            int nextSong = audio_pos + 1;
                                            if (nextSong < audioList.size() && audioList.get(nextSong) == null) {
                                                nextSong++;
                                            }
                                            // stop after the last song
                                            if (nextSong < audioList.size()) {
                                                audio_pos = nextSong;
                                                setPlaySong(nextSong);
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });

                audioAdapter.setOnLongClickListener(new AudioAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        audioList.get(position).setSelected(true);
                        for (int i = 0; i < audioList.size(); i++) {
                            if (audioList.get(i)!=null) {
                                audioList.get(i).setCheckboxVisible(true);
                            }
                        }
                        audioAdapter.notifyDataSetChanged();
                        setSelectedAudio();
                    }
                });
            }

        }
    }


    /**
     * Counts the checked rows of zipList, skipping the null row, with the same bar switch and
     * label as setSelectedAudio.
     */
    private void setSelectedZip() {
        int count = 0;
        for (int i = 0; i < zipList.size(); i++) {
            if (zipList.get(i)!=null && zipList.get(i).isSelected()) {
                count++;
            }
        }

        if (count != 0) {
            if (loutSelected.getVisibility() == View.GONE) {
                toolbar.setVisibility(View.GONE);
                loutSelected.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        selected_Item = count;
        if (count == 0 || count == 1) {
            txtSelect.setText("Selected " + count + " item");
        } else {
            txtSelect.setText("Selected " + count + " items");
        }
    }

    /**
     * The same recursive walk as getApkList, but it keeps files whose MIME type is application/zip
     * or application/rar. There is no size or parse check here, so empty archives are listed too.
     * Results go straight into zipList from the worker thread.
     */
    private void getZipList(String path) {
        File rootPath = new File(path);
        File[] files = rootPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(".")) {

                } else {
                    if (file.isFile()) {
                        String mineType = Utils.getMimeTypeFromFilePath(file.getPath());
                        if (mineType != null && (mineType.equalsIgnoreCase("application/zip") || mineType.equalsIgnoreCase("application/rar"))) {
                            InternalStorageFilesModel model = new InternalStorageFilesModel();
                            model.setFileName(file.getName());
                            model.setFilePath(file.getPath());
                            if (file.isDirectory()) {
                                model.setDir(true);
                            } else {
                                model.setDir(false);
                            }
                            model.setMineType(mineType);
                            model.setPlay(false);
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            zipList.add(model);
                        }
                    } else if (file.isDirectory()) {
                        getZipList(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Scans for archives from the external storage root in the background. onPostExecute inserts
     * the null row at index 1 when anything was found, and only then builds the adapter over
     * zipList.
     */
    class ZipListTask extends AsyncTask<Void, Void, Void> {
        String rootPath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getZipList(rootPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);

            if (zipList != null && zipList.size() != 0) {
                zipList.add(1, null);
            }

            if (zipList == null || zipList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(OtherListActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                zipAdapter = new ZipAdapter(OtherListActivity.this, zipList);
                recyclerView.setAdapter(zipAdapter);
                zipAdapter.setOnItemClickListener(new ZipAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // A tap outside selection mode opens the dialog with the open,
                        // extract-here and extract-to choices for that archive.
                        if (zipList.get(position).isCheckboxVisible()) {
                            if (zipList.get(position).isSelected()) {
                                zipList.get(position).setSelected(false);
                            } else {
                                zipList.get(position).setSelected(true);
                            }
                            zipAdapter.notifyDataSetChanged();
                            setSelectedZip();
                        } else {
                            InternalStorageFilesModel model = zipList.get(position);
                            File file = new File(model.getFilePath());
                            showZipDialog(model);
                        }
                    }
                });

                zipAdapter.setOnLongClickListener(new ZipAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        zipList.get(position).setSelected(true);
                        for (int i = 0; i < zipList.size(); i++) {
                            if (zipList.get(i)!=null) {
                                zipList.get(i).setCheckboxVisible(true);
                            }
                        }
                        zipAdapter.notifyDataSetChanged();
                        setSelectedZip();
                    }
                });

            }
        }
    }

    /**
     * Offers three actions for one archive. The Open row is styled as the highlighted one: primary
     * text color, its icon shown and no left margin. The other two rows hide their icons and get a
     * left margin in their place, so the text lines up.
     */
    private void showZipDialog(InternalStorageFilesModel model) {
        final Dialog dialog = new Dialog(OtherListActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_extract);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        AppCompatTextView txtOpen = dialog.findViewById(R.id.txt_open);
        AppCompatTextView txtExtractHere = dialog.findViewById(R.id.txt_extract_here);
        AppCompatTextView txtFileTo = dialog.findViewById(R.id.txt_file_to);
        LinearLayout btnFileTo = dialog.findViewById(R.id.btn_file_to);
        LinearLayout btnExtractHere = dialog.findViewById(R.id.btn_extract_here);
        LinearLayout btnOpen = dialog.findViewById(R.id.btn_open);
        AppCompatImageView ivOpen = dialog.findViewById(R.id.iv_open);
        AppCompatImageView ivExtractHere = dialog.findViewById(R.id.iv_extract_here);
        AppCompatImageView ivFileTo = dialog.findViewById(R.id.iv_file_to);
        txtOpen.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtExtractHere.setTextColor(getResources().getColor(R.color.black));
        txtFileTo.setTextColor(getResources().getColor(R.color.black));

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(getResources().getDimensionPixelSize(R.dimen._17sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));
        txtOpen.setLayoutParams(params2);
        txtExtractHere.setLayoutParams(params1);
        txtFileTo.setLayoutParams(params1);
        ivOpen.setVisibility(View.VISIBLE);
        ivExtractHere.setVisibility(View.GONE);
        ivFileTo.setVisibility(View.GONE);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Before opening, a leftover .zipExtract folder inside the app-named folder in
                // external storage is removed. It is deleted first through the FileProvider and
                // then with FileUtils.deleteDirectory, so contents from an earlier archive don't
                // remain there.
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                if (dir.exists()) {
                    File file = new File(dir.getPath() + "/" + ".zipExtract");
                    if (file.exists()) {
                        Uri uri = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", file);
                        final ContentResolver resolver = OtherListActivity.this.getContentResolver();

                        resolver.delete(uri, null, null);
                        try {
                            FileUtils.deleteDirectory(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Intent intent = new Intent(OtherListActivity.this, ZipFileOpenActivity.class);
                intent.putExtra("ZipName", model.getFileName());
                intent.putExtra("ZipPath", model.getFilePath());
                startActivity(intent);
            }
        });
        // Extracts next to the archive. HomeActivity.isUpDate is set because a new folder appears
        // in storage.
        btnExtractHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeActivity.isUpDate = true;
                new ExtractFile(model).execute();
            }
        });

        // Extract-to lets CopyFileActivity choose the destination. Request code 300 makes
        // onActivityResult show the extracted toast when it returns RESULT_OK.
        btnFileTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OtherListActivity.this, CopyFileActivity.class)
                        .putExtra("Type", "extract").putExtra("filePath", model.getFilePath()).putExtra("fileName", model.getFileName()), 300);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Extracts one archive next to itself into a new folder named after the part of the file name
     * before the first dot, so "photos.backup.zip" goes into "photos". createUnZipFile picks a
     * folder name that is not in use yet. The stored MIME type chooses the zip or the rar library;
     * any other type creates the folder and extracts nothing.
     */
    class ExtractFile extends AsyncTask<String, Integer, Void> {
        InternalStorageFilesModel model;

        public ExtractFile(InternalStorageFilesModel model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null) {
                loadingDialog.setMessage("Extract file...");
                loadingDialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... strings) {

            String mineType = model.getMineType();
            String filename = model.getFileName();
            String fileFormat[] = filename.split("\\.");
            File f = new File(model.getFilePath());

            File file = createUnZipFile(fileFormat[0], f.getParent());
            if (mineType != null && mineType.equalsIgnoreCase("application/zip")) {
                ZipArchive.unzip(model.getFilePath(), file.getPath(), "");
            }
            if (mineType != null && mineType.equalsIgnoreCase("application/rar")) {
                RarArchive.extractArchive(model.getFilePath(), file.getPath());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Closes the dialog opened in onPreExecute before the toast is shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(OtherListActivity.this, "File is Extract", Toast.LENGTH_LONG).show();
            super.onPostExecute(aVoid);

        }
    }

    /**
     * failed is written on the worker thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground, so the toast can report whether every delete succeeded.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... strings) {
            // The audio and zip branches only delete files and leave the lists for onPostExecute
            // to rebuild. The APK branch only deletes files too; onPostExecute removes its rows in
            // place and clears the checkboxes of the rows that remain.
            if (type.equalsIgnoreCase("AUDIO")) {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i)!=null && audioList.get(i).isSelected()) {
                        File file = new File(audioList.get(i).getPath());
                        // A file that is already missing counts as deleted; only a delete that
                        // returns false marks a failure.
                        if (file.exists() && !file.delete()) {
                            failed = true;
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("APK")) {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i).isSelected()) {
                        File file = new File(apkList.get(i).getPath());
                        Log.e("", "apf file: " + file.getPath());
                        Log.e("", "apf package: " + apkList.get(i).getPackageName());
                        // An APK that can't be deleted is unselected, so its row stays.
                        if (file.exists() && !file.delete()) {
                            failed = true;
                            apkList.get(i).setSelected(false);
                        }


                    }

                }
            } else if (type.equalsIgnoreCase("ZIP")) {
                for (int i = 0; i < zipList.size(); i++) {
                    if (zipList.get(i)!=null && zipList.get(i).isSelected()) {
                        File file = new File(zipList.get(i).getFilePath());
                        // The file is deleted through the app's FileProvider first.
                        // forceDelete runs after that if the file is still there, and any
                        // exception it throws is logged and reported by the toast.
                        Uri uri = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", file);
                        final ContentResolver resolver = OtherListActivity.this.getContentResolver();
                        resolver.delete(uri, null, null);

                        if (!Utils.deleteLeftover(file)) {
                            failed = true;
                        }

                    }
                }

            }

            return null;
        }

        /**
         * Resets the selection bar and the counter, then refreshes the list. The audio and zip
         * lists are cleared and rescanned, while APK rows are removed in place below. The loading
         * dialog is dismissed last.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            toolbar.setVisibility(View.VISIBLE);
            loutSelected.setVisibility(View.GONE);
            selected_Item = 0;
            txtSelect.setText("Selected " + selected_Item + " item");
            llBottomOption.setVisibility(View.GONE);
            if (type.equalsIgnoreCase("AUDIO")) {
                audioList.clear();
                new AudioListTask().execute();
                audioAdapter.notifyDataSetChanged();
            } else if (type.equalsIgnoreCase("APK")) {
                // APK rows are removed here on the main thread, before the redraw.
                for (int i = 0; i < apkList.size(); i++) {
                    // With rows A, B and C and A and B checked: i=0 removes A and i drops back to
                    // 0; B is now at 0 and is removed the same way; C moves to 0 and stays, with
                    // its checkbox hidden.
                    if (apkList.get(i).isSelected()) {
                        apkList.remove(i);
                        // the next item has moved into this index
                        i--;
                    } else {
                        apkList.get(i).setCheckboxVisible(false);
                        apkList.get(i).setSelected(false);
                    }
                }
                apkAdapter.notifyDataSetChanged();
            } else if (type.equalsIgnoreCase("ZIP")) {
                zipList.clear();
                new ZipListTask().execute();
                zipAdapter.notifyDataSetChanged();
            }
            Toast.makeText(OtherListActivity.this, failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    /**
     * Resets zip_counter to 1 and returns folder/fname, creating it, if that does not exist yet.
     * Otherwise UnZipFile looks for a numbered name. With "photos" and "photos(1)" already
     * present, the result is "photos(2)".
     */
    private File createUnZipFile(String fname, String folder) {
        zip_counter = 1;
        File f = new File(folder + "/" + fname);
        if (!f.exists()) {
            f.mkdir();
            return f;
        } else {
            return UnZipFile(fname, folder);
        }
    }

    /**
     * Suffix counter for UnZipFile. It is a field, so createUnZipFile resets it before each
     * search.
     */
    int zip_counter = 0;

    /**
     * Tries fname(n) for n from zip_counter upward, calling itself once for each name already
     * taken, then creates and returns the first free one.
     */
    private File UnZipFile(String fname, String folder) {
        File f = new File(folder + "/" + fname + "(" + zip_counter + ")");
        if (!f.exists()) {
            f.mkdir();
            return f;
        } else {
            zip_counter++;
            return UnZipFile(fname, folder);
        }

    }

}
