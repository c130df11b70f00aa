package unnamed;


import java.io.IOException;

/**
 * Adds the process's recent log (logcat.txt), when logcat can be run.
 */
public class LogcatCollector extends CrashPlugin {
    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        try {
            Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "threadtime", "-t", "500"});
            report.getFiles().put("logcat.txt", CrashUtils.readBytes(logcat.getInputStream()));
        } catch (IOException ignored) {

        }
    }
}
