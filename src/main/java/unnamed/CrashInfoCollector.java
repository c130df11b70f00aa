/*
 * Builds crash.log as key=value lines about the report, process, thread, timing, device and the
 * provider's extras, then a blank line and the stack trace, and stores it among the report's files
 * under the crash log name, which toRawData also hands back as the meta data.
 */
package unnamed;


import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Writes the report's crash.log: what the crash was, where and when, then its stack trace.
 */
public class CrashInfoCollector extends CrashPlugin {
    public interface AppInfoProvider {
        String getPackageName();

        String getExtraInfo();

        String getExtraData();

        /**
         * The report's id; null means the report directory's name.
         */
        String getReportId();
    }

    private final AppInfoProvider provider;

    public CrashInfoCollector(Context context, AppInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        String id = provider.getReportId();
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("report_id=" + (id != null ? id : report.getDir().getName()));
        out.println("package=" + provider.getPackageName());
        out.println("process=" + CrashUtils.getProcessName());
        // A null thread prints "thread=null".
        out.println("thread=" + (thread != null ? thread.getName() : null));
        out.println("time=" + System.currentTimeMillis());
        out.println("start_time=" + CrashHandler.startTimeSec);
        // Whole seconds of uptime minus CrashHandler.uptimeSec: uptimeMillis 125400 gives 125, and
        // with uptimeSec 100 this prints uptime=25.
        out.println("uptime=" + (SystemClock.uptimeMillis() / 1000 - CrashHandler.uptimeSec));
        out.println("device=" + Build.MANUFACTURER + " " + Build.MODEL);
        out.println("sdk=" + Build.VERSION.SDK_INT);
        out.println("extra_info=" + provider.getExtraInfo());
        out.println("extra_data=" + provider.getExtraData());
        out.println();
        if (ex != null) {
            ex.printStackTrace(out);
        }
        out.flush();
        // Stored as UTF-8 bytes; a second put under the same name replaces an earlier crash log.
        report.getFiles().put(CrashReport.ReportFiles.CRASH_LOG, text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
