package unnamed;


import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One event stream, named by its tag: each tag has one tracker, and its events keep the tag.
 */
public class EventTracker {
    private static final Map<String, EventTracker> trackers = new HashMap<>();
    private final String tag;

    private EventTracker(String tag) {
        this.tag = tag;
    }

    public static EventTracker getDefault() {
        BaseConfig config = AlexCore.getConfig();
        return getInstance(config != null ? config.getEmptyTag() : "");
    }

    public static synchronized EventTracker getInstance(String tag) {
        EventTracker tracker = trackers.get(tag);
        if (tracker == null) {
            tracker = new EventTracker(tag);
            trackers.put(tag, tracker);
        }
        return tracker;
    }

    public void logEvent(int event) {
        newEvent().logEvent(event);
    }

    public void logEvent(int event, Bundle bundle) {
        newEvent().logEvent(event, bundle);
    }

    public void log(int event, Bundle bundle) {
        newEvent().log(event, bundle);
    }

    /**
     * Counts one more of name: the engine adds it to the count event of this name that waits to
     * be sent.
     */
    public void countEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(AlexEngine.COUNT_NAME, name);
        bundle.putLong(AlexEngine.COUNT_VALUE, 1);
        newEvent().log(AlexEngine.COUNT_EVENT, bundle);
    }

    public void startSession(String session) {
        LokiCore.startSession(session);
    }

    public Event newRequest() {
        return new Event();
    }

    public Event newEvent() {
        return new Event();
    }

    /**
     * One event being built: without a session call it goes out with no session.
     */
    public class Event {
        private boolean flush;
        private int session = AlexEngine.SESSION_NONE;
        private String start;
        private String end;

        public Event flushImmediately() {
            flush = true;
            return this;
        }

        public Event withCurrentSession() {
            session = AlexEngine.SESSION_CURRENT;
            return this;
        }

        public Event withNewSession() {
            session = AlexEngine.SESSION_NEW;
            return this;
        }

        public Event markStart(String time) {
            start = time;
            return this;
        }

        public Event markEnd(String time) {
            end = time;
            return this;
        }

        public void logEvent(int event) {
            log(event, null);
        }

        public void logEvent(int event, Bundle bundle) {
            log(event, bundle);
        }

        /**
         * Sends a copy of bundle, so the caller's Bundle is left as it was.
         */
        public void log(int event, Bundle bundle) {
            Bundle extra = bundle != null ? new Bundle(bundle) : new Bundle();
            if (start != null) {
                extra.putString(AlexEngine.MARK_START, start);
            }
            if (end != null) {
                extra.putString(AlexEngine.MARK_END, end);
            }
            LokiCore.logEvent(tag, event, extra, session, flush);
        }
    }
}
