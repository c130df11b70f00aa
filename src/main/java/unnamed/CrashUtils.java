package unnamed;


import java.io.File;
import java.io.IOException;

public class CrashUtils {
    public enum ReportMode {
        NORMAL,
        SILENT,
    }

    public static String buildSignature(String md5, ReportMode mode) {
        return null;
    }

    public static void deleteFile(File file) throws IOException {
    }

    public static String getProcessName() {
        return null;
    }

    public static String getReportId(String fileName) {
        return null;
    }

    public static String readText(File file) {
        return null;
    }

    public static void writeBytes(byte[] bytes, File file) throws IOException {
    }

    public static void writeText(String text, File file) {
    }
}
