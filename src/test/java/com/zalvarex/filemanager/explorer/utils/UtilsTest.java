/*
 * Checks Utils helpers under Robolectric: the MIME type and extension taken from a path, size
 * formatting across units, and the saved list-or-grid preference for documents.
 */
package com.zalvarex.filemanager.explorer.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mimeTypeAndExtensionOfAPath() {
        // The extension is matched without regard to case (RAR), a dot in a folder name is
        // ignored, and a name without an extension gives null.
        assertEquals("application/rar", Utils.getMimeTypeFromFilePath("/sdcard/a.b/Song.RAR"));
        assertEquals("video/x-matroska", Utils.getMimeTypeFromFilePath("/sdcard/film.mkv"));
        assertEquals("application/pdf", Utils.getMimeTypeFromFilePath("/sdcard/report.pdf"));
        assertNull(Utils.getMimeTypeFromFilePath("/sdcard/folder.d/README"));
        // The extension is the text after the last dot; a name without one gives "".
        assertEquals("docx", Utils.getFilenameExtension("my.report.docx"));
        assertEquals("", Utils.getFilenameExtension("README"));
    }

    @Test
    public void formateSizePicksTheUnit() {
        // Units step by 1024 and whole values drop the decimal: 1536 is 1.5 x 1024, so "1.5 KB",
        // while 2 x 1024^3 gives "2 GB".
        assertEquals("0 B", Utils.formateSize(0));
        assertEquals("512 B", Utils.formateSize(512));
        assertEquals("1.5 KB", Utils.formateSize(1536));
        assertEquals("500 MB", Utils.formateSize(500L * 1024 * 1024));
        assertEquals("2 GB", Utils.formateSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void listGridPreferenceIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads false before anything has been saved.
        assertFalse(Utils.getDocList_Grid(context));
        Utils.saveToDocList_Grid(context, true);
        assertTrue(Utils.getDocList_Grid(context));
        Utils.saveToDocList_Grid(context, false);
        assertFalse(Utils.getDocList_Grid(context));
    }
}
