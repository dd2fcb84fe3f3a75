package android_host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for Android's media provider (MediaStore, authority "media"), which is the host's part
 * and which Robolectric does not have. The launcher class and the tests register it for
 * MediaStore.AUTHORITY. A query for content://media/VOLUME/video/... or .../audio/... is answered
 * from the files of that kind on external storage at that moment (the kind comes from the MIME
 * type of the file extension), one row per file, with the projection's columns. The app passes no
 * selection and no sort order, so none is applied. It stores nothing: insert, update and delete
 * change nothing.
 */
public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // content://media/external/video/media -> "video/"
        addFiles(Environment.getExternalStorageDirectory(), uri.getPathSegments().get(1) + "/", cursor);
        return cursor;
    }

    private void addFiles(File dir, String kind, MatrixCursor cursor) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, kind, cursor);
                continue;
            }
            String name = file.getName();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH));
            if (mime == null || !mime.startsWith(kind)) {
                continue;
            }
            // What the file's own tags tell; a file it cannot read keeps the media store's
            // defaults: duration 0, the folder's name as album, "<unknown>" as artist.
            String duration = null;
            String album = null;
            String artist = null;
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(file.getPath());
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            } catch (RuntimeException | IOException unreadable) {
                // the defaults below
            }
            String folder = file.getParentFile().getName();
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                switch (column) {
                    case MediaStore.MediaColumns.DATA:
                        row.add(file.getPath());
                        break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row.add(name);
                        break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                        // as on a device, a file in the storage root has no bucket name
                        row.add(file.getParentFile().equals(Environment.getExternalStorageDirectory()) ? null : folder);
                        break;
                    case MediaStore.MediaColumns.DURATION:
                        row.add(duration == null ? 0L : Long.parseLong(duration));
                        break;
                    case MediaStore.Audio.AudioColumns.ALBUM:
                        row.add(album == null ? folder : album);
                        break;
                    case MediaStore.Audio.AudioColumns.ARTIST:
                        row.add(artist == null ? MediaStore.UNKNOWN_STRING : artist);
                        break;
                    case MediaStore.Audio.AudioColumns.ALBUM_ID:
                        row.add((long) (album == null ? folder : album).hashCode());
                        break;
                    default:
                        throw new IllegalArgumentException("no such column: " + column);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
