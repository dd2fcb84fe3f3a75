/*
 * Static helpers: extension and MIME lookup (fixed table first, then Android's map), readable byte
 * sizes, a saved list/grid flag in shared preferences, finding removable storage, and deleting
 * leftover files. MIME lookup builds on getFilenameExtension, and externalMemoryAvailable builds
 * on getExternalStoragePath.
 */
package com.zalvarex.filemanager.explorer.utils;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class Utils {
    private static final String PREF_NAME = "FileManager";
    private static final String KEY_DOC_LIST_GRID = "DocList_Grid";

    // The MIME types the screens compare with, so each one comes back exactly in this form.
    private static final HashMap<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("rar", "application/rar");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    public static String getFilenameExtension(String fileName) {
        // Takes the text after the last dot: "a.tar.gz" gives "gz" and ".nomedia" gives "nomedia",
        // while "README" and "a." both give "".
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(index + 1) : "";
    }

    public static String getMimeTypeFromFilePath(String path) {
        // Only the name is used, so dots in folder names are ignored, and English lowercasing
        // turns "PHOTO.JPG" into "jpg" whatever the device locale.
        String extension = getFilenameExtension(new File(path).getName()).toLowerCase(Locale.ENGLISH);
        if (extension.isEmpty()) {
            return null;
        }
        String mimeType = MIME_TYPES.get(extension);
        // Extensions missing from the table fall back to Android's map, which can still return
        // null.
        return mimeType != null ? mimeType : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String formateSize(long size) {
        // This also keeps log10 away from zero and negative sizes, which would yield infinity or
        // NaN.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is the floor of the base-1024 log, capped at TB: 1536 gives 1.058, so group 1
        // and "1.5 KB", and 1023 gives group 0, so "1,023 B".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        // English symbols fix the separators as ',' and '.' regardless of the device locale.
        DecimalFormat format = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return format.format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static boolean getDocList_Grid(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DOC_LIST_GRID, false);
    }

    public static void saveToDocList_Grid(Context context, boolean isGrid) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_DOC_LIST_GRID, isGrid).apply();
    }

    public static boolean externalMemoryAvailable(Context context) {
        return getExternalStoragePath(context, true) != null;
    }

    // The root of the mounted removable volume (the part before "/Android/" of its app files
    // folder) when removable is true, else the primary storage root. Null when no such volume.
    public static String getExternalStoragePath(Context context, boolean removable) {
        if (!removable) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        // Index 0 is the primary volume, so the search starts at 1; entries can be null for
        // unavailable volumes, and the first removable mounted one wins.
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/");
                // "/storage/X/Android/data/pkg/files" yields "/storage/X", and when "/Android/" is
                // not found past the start, the full path is returned.
                return index > 0 ? path.substring(0, index) : path;
            }
        }
        return null;
    }

    // Deletes a file that the content resolver's delete left on disk. False when it is still
    // there afterwards.
    public static boolean deleteLeftover(File file) {
        if (file.exists()) {
            try {
                FileUtils.forceDelete(file);
            } catch (IOException e) {
                // A failed delete is only logged, and the existence check below still reports it
                // as false.
                e.printStackTrace();
            }
        }
        // A file that never existed counts as deleted, so this returns true.
        return !file.exists();
    }
}
