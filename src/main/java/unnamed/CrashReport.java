package unnamed;


import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One crash's report: the files that the collectors give it, kept in memory so the report travels
 * whole in the upload intent; its directory names it.
 */
public class CrashReport implements Serializable {
    private final File dir;
    private final ReportFiles files = new ReportFiles();

    public CrashReport(File dir, Throwable ex) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }

    public ReportFiles getFiles() {
        return files;
    }

    /**
     * The files zipped as the collector takes them, with the crash log as meta data.
     */
    public RawCrashData toRawData(Context context) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : files.entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return new RawCrashData(out.toByteArray(), files.getBytes(ReportFiles.CRASH_LOG));
    }

    public static class ReportFiles implements Serializable {
        static final String CRASH_LOG = "crash.log";
        private final LinkedHashMap<String, byte[]> entries = new LinkedHashMap<>();

        public void put(String name, byte[] bytes) {
            entries.put(name, bytes);
        }

        public byte[] getBytes(String name) {
            return entries.get(name);
        }

        public String getCrashLog() {
            byte[] bytes = getBytes(CRASH_LOG);
            return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        }
    }
}
