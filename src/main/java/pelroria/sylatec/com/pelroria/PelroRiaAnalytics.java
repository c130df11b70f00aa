/*
 * Wraps FlurryAgent.logEvent in static Record overloads, so callers pass an event key plus
 * optional values instead of building Flurry parameter maps. Overloads that take values copy them
 * into a new HashMap under the fixed keys "string1", "int1" and "int2", convert ints with
 * String.valueOf, and log the key with that map. The boolean overload passes its flag straight to
 * Flurry.
 */
package pelroria.sylatec.com.pelroria;

import java.util.HashMap;
import java.util.Map;

import com.flurry.android.FlurryAgent;

/**
 * Helper class to send flurry events.
 */

public class PelroRiaAnalytics
{
    public static void Record(String pEventKey)
    {
        FlurryAgent.logEvent(pEventKey);
    }

    public static void Record(String pEventKey, boolean pSuccess)
    {
        FlurryAgent.logEvent(pEventKey, pSuccess);
    }

    public static void Record(String pEventKey, String pValue)
    {
        Map<String, String> params = new HashMap<>();
        params.put("string1", pValue);
        FlurryAgent.logEvent(pEventKey, params);
    }

    /**
     * The name goes under "string1" and the number under "int1", so Record(key, 3, "x") sends
     * {string1=x, int1=3}.
     */
    public static void Record(String pEventKey, int pValue, String pName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("string1", pName);
        params.put("int1", String.valueOf(pValue));
        FlurryAgent.logEvent(pEventKey, params);
    }

    public static void Record(String pEventKey, int pValue1, int pValue2)
    {
        Map<String, String> params = new HashMap<>();
        params.put("int1", String.valueOf(pValue1));
        params.put("int2", String.valueOf(pValue2));
        FlurryAgent.logEvent(pEventKey, params);
    }

    public static void Record(String pEventKey, int pValue1)
    {
        Map<String, String> params = new HashMap<>();
        params.put("int1", String.valueOf(pValue1));
        FlurryAgent.logEvent(pEventKey, params);
    }
}
