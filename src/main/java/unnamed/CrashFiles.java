/*
 * Keeps track of where crash data lives on disk and removes old entries from those places. The
 * "hera" folder under the files dir holds two kinds of entry side by side: per-crash report
 * folders named by millisecond time, and the zip archive for each one. A legacy "crash" folder
 * holds copies of logcat and crash logs, and the private "ndk_crash" folder holds native ".log"
 * files named by seconds. Cleanup runs in three ways: by file age, by the stored upload time, or
 * by wiping whole folders. Every delete failure is swallowed, so cleanup never throws to its
 * caller.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CrashFiles {

    /**
     * Removes every non-zip entry in the hera folder, mostly report folders, whose last change is
     * more than 600000 ms old. For example, a folder changed 11 minutes ago is removed, and one
     * changed 9 minutes ago stays. A lastModified of 0, which File returns when the time can't be
     * read, always counts as outdated.
     */
    static void deleteStaleFiles(Context context) {
        List<File> deleteFiles = CrashLogCleaner.listNonZipFiles(context);
        long nowTime = System.currentTimeMillis();
        for (File file : deleteFiles) {
            long fileModifyTime = file.lastModified();
            boolean outdated = nowTime - fileModifyTime > TimeUnit.MINUTES.toMillis(10);
            if (outdated) {
                try {
                    CrashUtils.deleteFile(file);
                } catch (IOException ignored) {

                }
            }
        }
    }

    /**
     * An upload time of 0 means none was ever saved, and then nothing is touched. A stored time
     * later than now is taken as a clock inconsistency, and both roots are wiped whole. Otherwise
     * only archives and logs whose name time is before the upload time are removed.
     */
    public static void cleanByUploadTime(Context context) {
        long uploadTime = CrashPrefs.getUploadTime(context);
        if (uploadTime > 0) {
            File zipRoot = new File(context.getFilesDir(), "hera");
            File logRoot = context.getDir("ndk_crash", Context.MODE_PRIVATE);

            if (uploadTime > System.currentTimeMillis()) {
                try {
                    CrashUtils.deleteFile(zipRoot);
                } catch (IOException ignored) {

                }
                try {
                    CrashUtils.deleteFile(logRoot);
                } catch (IOException ignored) {

                }
            } else {
                if (zipRoot.exists()) {
                    File[] files = zipRoot.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().endsWith(".zip")) {
                                continue;
                            }

                            // parseTimestamp gives 0 for a name it can't parse, so such a zip is
                            // always older than a positive upload time and is deleted.
                            long timestamp = CrashLogCleaner.parseTimestamp(CrashUtils.getReportId(file.getName()));
                            if (timestamp < uploadTime) {
                                try {
                                    CrashUtils.deleteFile(file);
                                } catch (IOException ignored) {

                                }
                            }
                        }
                    }
                }

                if (logRoot.exists()) {
                    File[] files = logRoot.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().endsWith(".log")) {
                                continue;
                            }
                            long timestamp = CrashLogCleaner.parseTimestamp(CrashUtils.getReportId(file.getName()));
                            // Log names carry seconds while the upload time is in milliseconds, so
                            // an id of 1000 is compared as 1000000 ms.
                            if (timestamp * 1000L < uploadTime) {
                                try {
                                    CrashUtils.deleteFile(file);
                                } catch (IOException ignored) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wipes the external and internal "crash" folders, "hera" and "ndk_crash" completely.
     * CrashHandler calls this only after an app version change.
     */
    static void deleteLegacyCrashDirs(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        File file;
        if (externalFilesDir != null) {
            file = new File(externalFilesDir, "crash");
            if (file.exists()) {
                try {
                    CrashUtils.deleteFile(file);
                } catch (IOException ignored) {

                }
            }
        }

        file = new File(context.getFilesDir(), "crash");
        if (file.exists()) {
            try {
                CrashUtils.deleteFile(file);
            } catch (IOException ignored) {

            }
        }

        file = new File(context.getFilesDir(), "hera");
        if (file.exists()) {
            try {
                CrashUtils.deleteFile(file);
            } catch (IOException ignored) {

            }
        }

        file = context.getDir("ndk_crash", Context.MODE_PRIVATE);
        if (file.exists()) {
            try {
                CrashUtils.deleteFile(file);
                // Rebuilds ndk_crash right after removing it, so the path handed to the native
                // init still exists. This is skipped if the delete threw.
                getNdkCrashDir(context);
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * With create false, callers such as clearCrashFiles can test for the folder without making
     * it.
     */
    static File getCrashDir(Context context, boolean create) {
        File result = new File(context.getFilesDir(), "crash");
        if (create && !result.exists()) {
            result.mkdir();
        }
        return result;
    }

    static File getHeraDir(Context context) {
        File result = new File(context.getFilesDir(), "hera");
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    /**
     * The report root is the hera folder itself, which puts report folders beside their zips.
     */
    static File getRootDir(Context context) {
        return getHeraDir(context);
    }

    /**
     * The archive sits beside its report folder and takes the folder's name, so report folder
     * "1234" maps to hera/1234.zip.
     */
    public static File getZipFile(Context context, File reportDir) {
        String name = reportDir.getName();
        return new File(CrashFiles.getHeraDir(context), name + ".zip");
    }

    /**
     * The folder is named by the current millis, so two calls in the same millisecond share one
     * folder.
     */
    public static File createReportDir(Context context) {
        String name = String.valueOf(System.currentTimeMillis());
        File result = new File(getRootDir(context), name);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    static File getNdkCrashDir(Context context) {
        File result = context.getDir("ndk_crash", Context.MODE_PRIVATE);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }
}
