/*
 * Writes key=value lines of heap limits, free storage and system memory into the report's dump.txt
 * entry; the system memory lines appear only when the activity service is available.
 */
package unnamed;


import android.app.ActivityManager;
import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Adds the memory and storage state at the crash (dump.txt).
 */
public class DumpCollector extends CrashPlugin {
    private final Context context;

    public DumpCollector(Context context) {
        this.context = context;
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        Runtime runtime = Runtime.getRuntime();
        // The Runtime values and storage_free are byte counts; storage_free is the free space of
        // the partition that holds the app's files directory.
        StringBuilder text = new StringBuilder()
                .append("heap_max=").append(runtime.maxMemory())
                .append("\nheap_total=").append(runtime.totalMemory())
                .append("\nheap_free=").append(runtime.freeMemory())
                .append("\nstorage_free=").append(context.getFilesDir().getFreeSpace());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            text.append("\nmem_avail=").append(info.availMem).append("\nmem_low=").append(info.lowMemory);
        }
        // Ends with a newline so that every line, the last included, is terminated.
        report.getFiles().put("dump.txt", text.append('\n').toString().getBytes(StandardCharsets.UTF_8));
    }
}
