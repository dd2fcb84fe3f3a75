/*
 * Holds the app's custom permission name as a string constant so other code can refer to it.
 */
package com.zalvarex.filemanager.explorer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalvarex.filemanager.explorer.permission.C2D_MESSAGE";
    }
}
