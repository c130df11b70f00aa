package unnamed;


import android.content.Context;

import java.io.File;
import java.io.IOException;

public class CrashReport {
    public CrashReport(File dir, Throwable ex) {
    }

    public File getDir() {
        return null;
    }

    public ReportFiles getFiles() {
        return null;
    }

    public RawCrashData toRawData(Context context) throws IOException {
        return null;
    }

    public static class ReportFiles {
        public byte[] getBytes(String name) {
            return null;
        }

        public String getCrashLog() {
            return null;
        }
    }
}
