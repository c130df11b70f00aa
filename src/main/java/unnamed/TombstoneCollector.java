/*
 * Builds a plain-text dump of every live thread's name, state and stack frames at crash time and
 * stores it in the report's files as UTF-8 bytes under tombstone.txt.
 */
package unnamed;


import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Adds the stacks of all threads at the crash (tombstone.txt).
 */
public class TombstoneCollector extends CrashPlugin {
    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // Each block opens with the quoted thread name and its state, e.g. "main" RUNNABLE,
            // then one indented "at" line per frame.
            text.append('"').append(entry.getKey().getName()).append("\" ").append(entry.getKey().getState()).append('\n');
            for (StackTraceElement element : entry.getValue()) {
                text.append("    at ").append(element).append('\n');
            }
            // A blank line separates one thread's block from the next.
            text.append('\n');
        }
        report.getFiles().put("tombstone.txt", text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
