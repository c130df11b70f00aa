package pelroria.sylatec.com.pelroria;

import java.util.HashMap;
import java.util.Map;

import unnamed.mb;

/**
 * Helper class to send flurry events.
 */

public class PelroRiaAnalytics
{
    /**
     * Forwards the key alone, with no parameter map.
     */
    public static void Record(String pEventKey)
    {
        mb.a(pEventKey);
    }

    public static void Record(String pEventKey, boolean pSuccess)
    {
        mb.a(pEventKey, pSuccess);
    }

    /**
     * Parameters always go under the fixed names "string1", "int1" and "int2", so a receiver sees
     * slot names, not meaning; changing them splits existing event data.
     */
    public static void Record(String pEventKey, String pValue)
    {
        Map<String, String> params = new HashMap<>();
        params.put("string1", pValue);
        mb.a(pEventKey, params);
    }

    public static void Record(String pEventKey, int pValue, String pName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("string1", pName);
        // Ints are sent as decimal strings because the map holds only strings.
        params.put("int1", String.valueOf(pValue));
        mb.a(pEventKey, params);
    }

    public static void Record(String pEventKey, int pValue1, int pValue2)
    {
        Map<String, String> params = new HashMap<>();
        params.put("int1", String.valueOf(pValue1));
        params.put("int2", String.valueOf(pValue2));
        mb.a(pEventKey, params);
    }

    public static void Record(String pEventKey, int pValue1)
    {
        Map<String, String> params = new HashMap<>();
        params.put("int1", String.valueOf(pValue1));
        mb.a(pEventKey, params);
    }
}
