/*
 * Small helpers for the crash code: the upload signature, recursive file deletion, the current
 * process name, report ids from file names, and whole-stream reads and writes; readBytes closes
 * the stream it is given, so callers hand it a fresh stream.
 */
package unnamed;


import android.app.Application;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class CrashUtils {
    public enum ReportMode {
        NORMAL,
        SILENT,
    }

    /**
     * The certificate md5 with the report mode, as the collector takes it: "md5:normal"; null
     * without an md5.
     */
    public static String buildSignature(String md5, ReportMode mode) {
        // The mode name is lowercased with Locale.US, so SILENT gives "md5:silent" whatever the
        // device's locale.
        return md5 == null ? null : md5 + ":" + mode.name().toLowerCase(Locale.US);
    }

    /**
     * Deletes a file or a whole directory; throws when something stays behind.
     */
    public static void deleteFile(File file) throws IOException {
        // listFiles is null for a plain file or an unreadable directory, so only directories
        // recurse; children go first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A failed delete counts only when the file still exists, so a file that is already gone
        // is not an error.
        if (!file.delete() && file.exists()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // Before Android P, /proc/self/cmdline holds the command line with NUL-separated
            // arguments; the text up to the first NUL is the process name.
            String cmdline = new String(readBytes(new FileInputStream("/proc/self/cmdline")), StandardCharsets.UTF_8);
            int end = cmdline.indexOf('\0');
            return (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file name without its last extension: "1700000000000.zip" gives "1700000000000".
     */
    public static String getReportId(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = fileName.lastIndexOf('.');
        // index > 0 keeps a leading-dot name such as ".cfg" whole, while "a.b.zip" gives "a.b".
        return index > 0 ? fileName.substring(0, index) : fileName;
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readText(File file) {
        try {
            return new String(readBytes(new FileInputStream(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Stops at -1 at the end of the stream; a read that returns 0 would also end the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static void writeBytes(byte[] bytes, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    public static void writeText(String text, File file) {
        if (text == null) {
            // A null text writes nothing, and write errors are swallowed.
            return;
        }
        try {
            writeBytes(text.getBytes(StandardCharsets.UTF_8), file);
        } catch (IOException ignored) {

        }
    }
}
