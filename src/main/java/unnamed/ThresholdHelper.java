/*
 * Static pass-throughs to UploadThreshold. The index-based calls resolve positions in declaration
 * order, so an out-of-range index is ignored on set and reads as 0 or false.
 */
package unnamed;

public class ThresholdHelper {
    static public void setThresholdByIndex(int index, int value) {
        UploadThreshold.setValueByIndex(index, value);
    }

    static public void setThreshold(UploadThreshold threshold, int value) {
        threshold.setValue(value);
    }

    static public void setThresholdEnabled(UploadThreshold threshold, boolean enabled) {
        threshold.setEnabled(enabled);
    }

    static public long getThresholdByIndex(int index) {
        return UploadThreshold.getValueByIndex(index);
    }

    static public boolean isThresholdEnabledByIndex(int index) {
        return UploadThreshold.isEnabledByIndex(index);
    }
}
