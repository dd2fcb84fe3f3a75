/*
 * Stand-in for ZipArchive from the mzip library (ir.mahdi.mzip, a jitpack library not served on
 * Maven Central), written on java.util.zip. As in the library, the methods are static and print
 * any exception instead of throwing it. java.util.zip has no encryption, so the password is
 * ignored: encrypted archives are not supported and new ones are written unencrypted.
 */
package ir.mahdi.mzip.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipArchive {

    /** Extracts every entry of zipPath under destDir, creating the folders it needs. */
    public static void unzip(String zipPath, String destDir, String password) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            String root = new File(destDir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (!(out.getCanonicalPath() + File.separator).startsWith(root)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds targetPath (a file, or a folder with all it holds under its own name) to the zip at
     * destZipFilePath. An existing zip keeps its other entries; same-named ones are replaced.
     */
    public static void zip(String targetPath, String destZipFilePath, String password) {
        File dest = new File(destZipFilePath);
        File tmp = new File(destZipFilePath + ".tmp");
        try {
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tmp))) {
                Set<String> names = new HashSet<>();
                add(zos, new File(targetPath), new File(targetPath).getName(), tmp, names);
                if (dest.exists()) {
                    try (ZipFile old = new ZipFile(dest)) {
                        Enumeration<? extends ZipEntry> entries = old.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            if (!names.add(entry.getName())) continue;
                            ZipEntry copy = new ZipEntry(entry.getName());
                            copy.setTime(entry.getTime());
                            zos.putNextEntry(copy);
                            try (InputStream in = old.getInputStream(entry)) {
                                copy(in, zos);
                            }
                            zos.closeEntry();
                        }
                    }
                }
            }
            if (dest.exists() && !dest.delete() || !tmp.renameTo(dest)) {
                throw new IOException("Cannot write " + destZipFilePath);
            }
        } catch (Exception e) {
            tmp.delete();
            e.printStackTrace();
        }
    }

    private static void add(ZipOutputStream zos, File file, String name, File tmp, Set<String> names) throws IOException {
        if (file.equals(tmp)) return;
        if (file.isDirectory()) {
            names.add(name + "/");
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(zos, child, name + "/" + child.getName(), tmp, names);
                }
            }
            return;
        }
        names.add(name);
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(file.lastModified());
        zos.putNextEntry(entry);
        try (InputStream in = new FileInputStream(file)) {
            copy(in, zos);
        }
        zos.closeEntry();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
