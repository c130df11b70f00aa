/*
 * Checks crash-file housekeeping on disk. The tests create empty files whose names carry
 * millisecond or second timestamps in the hera and NDK directories from CrashFiles, run a
 * CrashLogCleaner trim or CrashFiles.cleanByUploadTime, and check which files remain. Two more
 * tests pin parseTimestamp on sample names and what checkVersionChanged stores.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.TimeUnit;

import pelroria.sylatec.com.pelroria.AppTest;

public class CrashFilesTest extends AppTest {
    private static final long SIX_DAYS = TimeUnit.DAYS.toMillis(6);

    /**
     * createNewFile returns false for a file that already exists, so every name made within one
     * test must differ.
     */
    private static File touch(File dir, String name) throws Exception {
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void trimKeepsNewestNineAndDropsOlderThanFiveDays() throws Exception {
        long now = System.currentTimeMillis();
        File hera = CrashFiles.getHeraDir(app);
        File ndk = CrashFiles.getNdkCrashDir(app);
        // Index 0 is the newest: zip names step down 1000 ms per index and log names one second.
        for (int i = 0; i < 12; i++) {
            touch(hera, "r_" + (now - i * 1000) + ".zip");
            touch(ndk, (now / 1000 - i) + ".log");
        }
        // The test expects these three removed whatever their rank, including the log whose name
        // holds no timestamp.
        File staleZip = touch(hera, String.valueOf(now - SIX_DAYS) + ".zip");
        File staleLog = touch(ndk, (now - SIX_DAYS) / 1000 + ".log");
        File oddLog = touch(ndk, "tombstone.log");

        CrashLogCleaner.trimZipFiles(app);
        CrashLogCleaner.trimLogFiles(app);

        // The nine files with the largest name timestamps stay. So the zip at now and the log at
        // now/1000 - 8 remain, while the zip at now - 9000 and the log at now/1000 - 9 go.
        assertEquals(9, CrashLogCleaner.listZipFiles(app).size());
        assertEquals(9, CrashLogCleaner.listLogFiles(app).size());
        assertFalse(staleZip.exists() || staleLog.exists() || oddLog.exists());
        assertTrue(new File(hera, "r_" + now + ".zip").exists());
        assertFalse(new File(hera, "r_" + (now - 9000) + ".zip").exists());
        assertTrue(new File(ndk, (now / 1000 - 8) + ".log").exists());
        assertFalse(new File(ndk, (now / 1000 - 9) + ".log").exists());
    }

    @Test
    public void parseTimestampReadsDocumentedNames() {
        // The expected rule takes the digits after the last underscore, minus any extension, or
        // the whole name when it has no underscore. Null, non-digits or a short number such as
        // 1234 give 0.
        assertEquals(1700000000000L, CrashLogCleaner.parseTimestamp("a_1700000000000.zip"));
        assertEquals(1700000000000L, CrashLogCleaner.parseTimestamp("a_b_1700000000000"));
        assertEquals(1700000000L, CrashLogCleaner.parseTimestamp("1700000000"));
        assertEquals(0, CrashLogCleaner.parseTimestamp("1234"));
        assertEquals(0, CrashLogCleaner.parseTimestamp(null));
        assertEquals(0, CrashLogCleaner.parseTimestamp("a_xyz.zip"));
    }

    @Test
    public void checkVersionChangedOnFirstRunSameAndNewVersion() {
        // After 1.0/1 changes to 1.1/2, l_a_v and l_a_v_c still hold 1.0/1, yet repeating 1.1/2 is
        // no longer a change.
        assertTrue(CrashPrefs.checkVersionChanged(app, "1.0", 1));
        assertFalse(CrashPrefs.checkVersionChanged(app, "1.0", 1));
        assertTrue(CrashPrefs.checkVersionChanged(app, "1.1", 2));
        assertEquals("1.0", CrashPrefs.getStringPref(app, "l_a_v"));
        assertEquals(1, CrashPrefs.getIntPref(app, "l_a_v_c", -1));
        assertFalse(CrashPrefs.checkVersionChanged(app, "1.1", 2));
    }

    @Test
    public void cleanByUploadTimeWithPastAndFutureTime() throws Exception {
        long now = System.currentTimeMillis();
        File hera = CrashFiles.getHeraDir(app);
        File ndk = CrashFiles.getNdkCrashDir(app);
        File oldZip = touch(hera, (now - 5000) + ".zip");
        File newZip = touch(hera, (now + 5000) + ".zip");
        File oldLog = touch(ndk, (now - 5000) / 1000 + ".log");
        File newLog = touch(ndk, (now + 5000) / 1000 + ".log");

        // Files stamped before the saved upload time go and later ones stay; zips are compared in
        // milliseconds, logs in seconds.
        CrashPrefs.saveUploadTime(app, now);
        CrashFiles.cleanByUploadTime(app);
        assertFalse(oldZip.exists() || oldLog.exists());
        assertTrue(newZip.exists() && newLog.exists());

        // With every file now older than the upload time, the directories themselves are expected
        // to be removed, not just emptied.
        CrashPrefs.saveUploadTime(app, now + TimeUnit.HOURS.toMillis(1));
        CrashFiles.cleanByUploadTime(app);
        assertFalse(hera.exists() || ndk.exists());
    }
}
