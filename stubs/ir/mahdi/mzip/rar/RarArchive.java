/*
 * Stand-in for RarArchive from the mzip library (ir.mahdi.mzip, a jitpack library not served on
 * Maven Central). It hands on to junrar (com.github.junrar:junrar, on Maven Central), and, as the
 * library does, prints any exception instead of throwing it.
 */
package ir.mahdi.mzip.rar;

import com.github.junrar.Junrar;

public class RarArchive {

    /** Extracts the archive into destDir, which must already exist. */
    public static void extractArchive(String archivePath, String destDir) {
        try {
            Junrar.extract(archivePath, destDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
