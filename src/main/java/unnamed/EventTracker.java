package unnamed;


import android.os.Bundle;

public class EventTracker {
    public static EventTracker getDefault() {
        return null;
    }

    public static EventTracker getInstance(String tag) {
        return null;
    }

    public void logEvent(int event) {
    }

    public void logEvent(int event, Bundle bundle) {
    }

    public void log(int event, Bundle bundle) {
    }

    public void countEvent(String name) {
    }

    public void startSession(String session) {
    }

    public Event newRequest() {
        return null;
    }

    public Event newEvent() {
        return null;
    }

    public class Event {
        public Event flushImmediately() {
            return this;
        }

        public Event withCurrentSession() {
            return this;
        }

        public Event withNewSession() {
            return this;
        }

        public Event markStart(String time) {
            return this;
        }

        public Event markEnd(String time) {
            return this;
        }

        public void logEvent(int event) {
        }

        public void logEvent(int event, Bundle bundle) {
        }

        public void log(int event, Bundle bundle) {
        }
    }
}
