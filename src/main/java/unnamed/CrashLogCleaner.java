/*
 * Lists and prunes the crash files kept by CrashFiles: zip archives and other entries in the hera
 * folder, and native ".log" files in ndk_crash. Zips and logs are sorted oldest first by the time
 * parsed from their names, then trimmed first by a 5-day age and then by count. reportIterator
 * walks the log files and turns each into RawCrashData. It does this by running info, logcat, dump
 * and tombstone collectors on a report whose exception prints the log text. Calling remove on that
 * iterator deletes the file just read.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import org.hera.crash.upload.UploadBean;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CrashLogCleaner {
    /**
     * Count limit used by both trims; because of the "+ 1" in their formula, at most 9 files
     * survive.
     */
    private static int MAX_FILE_COUNT = 10;
    /**
     * 5 days in milliseconds, which is 432000000 and still fits in int arithmetic.
     */
    private static long MAX_AGE_MS = 1000 * 60 * 60 * 24 * 5; // 5天

    /**
     * Sorts oldest first; names that don't parse give 0 and sort to the front, so they are trimmed
     * first.
     */
    private static Comparator<File> FILE_TIME_ORDER = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            return compareByTime(lhs, rhs);
        }

        int compareByTime(File lhs, File rhs) {
            // The long difference is reduced to its sign instead of being cast to int, which could
            // overflow and flip the order.
            long diff = parseTimestamp(CrashUtils.getReportId(lhs.getName())) - parseTimestamp(CrashUtils.getReportId(rhs.getName()));
            return diff < 0 ? -1 : (diff == 0 ? 0 : 1);
        }
    };

    /**
     * Removes every non-zip entry in hera, then the whole legacy crash folder if it exists; zips
     * are kept.
     */
    public static void clearCrashFiles(Context context) {
        List<File> files = listNonZipFiles(context);
        for (File file : files) {
            try {
                CrashUtils.deleteFile(file);
            } catch (IOException ignored) {

            }
        }
        File legacyCrashDir = CrashFiles.getCrashDir(context, false);
        if (legacyCrashDir.exists()) {
            try {
                CrashUtils.deleteFile(legacyCrashDir);
            } catch (IOException | IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * Takes the text after the last '_' (the whole name when there is none, since -1 + 1 is 0) and
     * strips ".zip". For example, "r_1234.zip" gives 1234 and "1234.zip" gives 1234. Names shorter
     * than 5 characters, or that don't parse, give 0.
     */
    public static long parseTimestamp(String name) {
        long result = 0;
        if (name != null && name.length() >= 5) {
            try {
                int startIndex = name.lastIndexOf('_');
                String timestamp;
                if (name.endsWith(".zip")) {
                    timestamp = name.substring(startIndex + 1, name.length() - 4);
                } else {
                    timestamp = name.substring(startIndex + 1);
                }
                result = Long.parseLong(timestamp);
            } catch (NumberFormatException | IndexOutOfBoundsException ignored) {

            }
        }
        return result;
    }

    /**
     * 清理旧文件，防止垃圾文件占用过多空间。
     */
    public static void trimZipFiles(Context context) {
        // The age pass runs first; the list is then read again so the count pass sees only what
        // survived.
        List<File> zips = listZipFiles(context);
        long now = System.currentTimeMillis();
        long maxStaleTimestamp = now - MAX_AGE_MS;
        for (File file : zips) {
            if (parseTimestamp(CrashUtils.getReportId(file.getName())) < maxStaleTimestamp) {
                file.delete();
            }
        }

        zips = listZipFiles(context);
        // With 12 zips, deleteCount is 3 and the three oldest go, leaving 9. With 9 or fewer the
        // count is 0 or negative and nothing is removed.
        int deleteCount = zips.size() + 1 - MAX_FILE_COUNT;
        for (int i = 0; i < deleteCount; i++) {
            zips.get(i).delete();
        }
    }

    /**
     * A null report does nothing. Any old file is deleted before writing, and write errors are
     * swallowed.
     */
    public static void writeReport(Context context, CrashReport report, File file) {
        if (report == null) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            RawCrashData data = report.toRawData(context);
            CrashUtils.writeBytes(data.dataBytes, file);
        } catch (IOException ignored) {

        }
    }


    @NonNull
    public static List<File> listZipFiles(Context context) {
        List<File> result = new ArrayList<>();
        File[] children = CrashFiles.getHeraDir(context).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && child.getName().endsWith(".zip")) {
                    result.add(child);
                }
            }
        }
        Collections.sort(result, FILE_TIME_ORDER);
        return result;
    }

    /**
     * Includes report folders and any non-zip file, unsorted; only regular files ending in ".zip"
     * are left out.
     */
    static List<File> listNonZipFiles(Context context) {
        List<File> result = new ArrayList<>();
        File[] children = CrashFiles.getHeraDir(context).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && child.getName().endsWith(".zip")) {
                    continue;
                }
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Log names hold seconds, hence the multiply by 1000. A log whose id doesn't parse as a number
     * is deleted at once.
     */
    public static void trimLogFiles(Context context) {
        List<File> logFiles = listLogFiles(context);
        long now = System.currentTimeMillis();
        long maxStaleTimestamp = now - MAX_AGE_MS;
        for (File file : logFiles) {
            try {
                long timeSec = Long.parseLong(CrashUtils.getReportId(file.getName()));
                if (timeSec * 1000L < maxStaleTimestamp) {
                    file.delete();
                }
            } catch (NumberFormatException e) {
                file.delete();
            }
        }

        logFiles = listLogFiles(context);
        int deleteCount = logFiles.size() + 1 - MAX_FILE_COUNT;
        for (int i = 0; i < deleteCount; i++) {
            logFiles.get(i).delete();
        }
    }

    /**
     * getNdkCrashDir creates the folder if it is missing, so the result is empty rather than
     * failing.
     */
    static List<File> listLogFiles(Context context) {
        List<File> result = new ArrayList<>();
        File crashDir = CrashFiles.getNdkCrashDir(context);
        if (crashDir.exists() && crashDir.isDirectory()) {
            File[] children = crashDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!child.isFile() || !child.getName().endsWith(".log")) {
                        continue;
                    }
                    result.add(child);
                }
            }
        }
        Collections.sort(result, FILE_TIME_ORDER);
        return result;
    }

    /**
     * The file list is fixed when this is called. next returns null for an empty file or when the
     * conversion fails.
     */
    public static Iterator<RawCrashData> reportIterator(final Context context, final UploadBean bean) {
        final List<File> files = listLogFiles(context);
        return new Iterator<RawCrashData>() {
            Iterator<File> fileIterator = files.iterator();
            File currentFile;
            CrashInfoCollector infoCollector = new CrashInfoCollector(context, new CrashInfoCollector.AppInfoProvider() {
                @Override
                public String getPackageName() {
                    return bean.packageName;
                }

                @Override
                public String getExtraInfo() {
                    return bean.extraInfo;
                }

                @Override
                public String getExtraData() {
                    return bean.extraData;
                }

                @Override
                public String getReportId() {
                    // Strips the extension, so "123.log" gives "123"; a name whose only dot is at
                    // index 0 is kept whole.
                    String name = currentFile.getName();
                    int index = name.lastIndexOf(".");
                    return index > 0 ? name.substring(0, index) : name;
                }
            });
            LogcatCollector logcatCollector = new LogcatCollector();
            DumpCollector dumpCollector = new DumpCollector(context);
            TombstoneCollector tombstoneCollector = new TombstoneCollector();

            @Override
            public boolean hasNext() {
                return fileIterator.hasNext();
            }

            @Override
            public RawCrashData next() {
                currentFile = fileIterator.next();
                return readReport(currentFile);
            }

            @Override
            public void remove() {
                currentFile.delete();
            }

            private RawCrashData readReport(File file) {
                final String text = CrashUtils.readText(file);
                if (text == null || text.length() == 0) {
                    return null;
                }
                // The report uses the ndk folder itself as its folder and carries no exception of
                // its own.
                CrashReport report = new CrashReport(CrashFiles.getNdkCrashDir(context), null);
                // The native log text plus a marker line is written wherever this throwable's
                // stack trace is printed to a PrintWriter.
                Throwable exception = new Throwable() {
                    @Override
                    public void printStackTrace(PrintWriter writer) {
                        writer.write(text);
                        writer.write("\n" + "**fallback native report**" + "\n");
                    }
                };

                // Each collector is isolated, so one failure still leaves the others' data in the
                // report.
                try {
                    infoCollector.collect(report, null, exception);
                } catch (Throwable ignored) {

                }
                try {
                    logcatCollector.collect(report, null, exception);
                } catch (Throwable ignored) {

                }
                try {
                    dumpCollector.collect(report, null, exception);
                } catch (Throwable ignored) {

                }
                try {
                    tombstoneCollector.collect(report, null, exception);
                } catch (Throwable ignored) {

                }

                RawCrashData rawCrashData = null;
                try {
                    rawCrashData = report.toRawData(context);
                } catch (Throwable ignored) {

                }
                return rawCrashData;
            }
        };
    }
}
