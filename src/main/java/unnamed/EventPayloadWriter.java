/*
 * Writes one 26-field event record into a PayloadBuilder. Callers first create every string and
 * string vector on the builder. They then pass the resulting offsets, together with the plain
 * numbers, to buildEventRecord, which opens the table, stores each value through its slot helper,
 * closes the table and returns its offset. writeIntVector and writeIntVectorAlt build the
 * string-offset vectors that go into slots 11 and 16. The slot numbers are the record's layout, so
 * any reader must use the same numbering.
 */
package unnamed;

public final class EventPayloadWriter extends PayloadValue {
    /**
     * Parameters map in order to slots 0 through 25. Offset parameters are positions returned by
     * this same builder. appVersion, sdkInt, netType and sequence are stored as plain ints, the
     * five times as longs, timeDiff as a short and enableUcm as a byte.
     */
    public static int buildEventRecord(PayloadBuilder builder, int localeOffset, int regionOffset, long timestamp,
            short timeDiff, int appIdOffset, int adTagOffset, int packageNameOffset, int appVersion, int channelOffset,
            long firstInstallTime, long lastUpdateTime, int tagListOffset, int deviceRegionOffset, int sdkInt,
            int netType, byte enableUcm, int configsOffset, int dropDownOffset, long dropDownOldestTime,
            long dropDownNewestTime, int didOffset, int tokenOffset, int sequence, int udidOffset, int softwareOffset,
            int settingsOffset) {
        // The 26 passed here covers slots 0 to 25, and each of them is set exactly once below.
        builder.startTable(26);
        // Values are added grouped by width: longs first, then ints and offsets, then the short
        // and the byte, in descending slot order within each group. Each helper names its slot
        // explicitly, so call order does not decide which field a value lands in.
        EventPayloadWriter.putLongSlot19(builder, dropDownNewestTime);
        EventPayloadWriter.putLongSlot18(builder, dropDownOldestTime);
        EventPayloadWriter.putLongSlot10(builder, lastUpdateTime);
        EventPayloadWriter.putLongSlot9(builder, firstInstallTime);
        EventPayloadWriter.putLongSlot2(builder, timestamp);
        EventPayloadWriter.putIntSlot25(builder, settingsOffset);
        EventPayloadWriter.putIntSlot24(builder, softwareOffset);
        EventPayloadWriter.putIntSlot23(builder, udidOffset);
        EventPayloadWriter.putIntSlot22(builder, sequence);
        EventPayloadWriter.putIntSlot21(builder, tokenOffset);
        EventPayloadWriter.putIntSlot20(builder, didOffset);
        EventPayloadWriter.putIntSlot17(builder, dropDownOffset);
        EventPayloadWriter.putIntSlot16(builder, configsOffset);
        EventPayloadWriter.putIntSlot14(builder, netType);
        EventPayloadWriter.putIntSlot13(builder, sdkInt);
        EventPayloadWriter.putIntSlot12(builder, deviceRegionOffset);
        EventPayloadWriter.putIntSlot11(builder, tagListOffset);
        EventPayloadWriter.putIntSlot8(builder, channelOffset);
        EventPayloadWriter.putIntSlot7(builder, appVersion);
        EventPayloadWriter.putIntSlot6(builder, packageNameOffset);
        EventPayloadWriter.putIntSlot5(builder, adTagOffset);
        EventPayloadWriter.putIntSlot4(builder, appIdOffset);
        EventPayloadWriter.putIntSlot1(builder, regionOffset);
        EventPayloadWriter.putIntSlot0(builder, localeOffset);
        EventPayloadWriter.putShortSlot3(builder, timeDiff);
        EventPayloadWriter.putByteSlot15(builder, enableUcm);
        return EventPayloadWriter.endTable(builder);
    }

    /**
     * Helpers named putIntSlot store through addOffsetSlot, pointing at data already in the
     * buffer. The exceptions are slots 7, 13, 14 and 22, which use addIntSlot for plain numbers.
     * Every helper passes 0 as the default.
     */
    public static void putIntSlot0(PayloadBuilder builder, int localeOffset) {
        builder.addOffsetSlot(0, localeOffset, 0);
    }

    public static void putIntSlot1(PayloadBuilder builder, int regionOffset) {
        builder.addOffsetSlot(1, regionOffset, 0);
    }

    public static void putLongSlot2(PayloadBuilder builder, long timestamp) {
        builder.addLongSlot(2, timestamp, 0L);
    }

    public static void putShortSlot3(PayloadBuilder builder, short timeDiff) {
        builder.addShortSlot(3, timeDiff, 0);
    }

    public static void putIntSlot4(PayloadBuilder builder, int appIdOffset) {
        builder.addOffsetSlot(4, appIdOffset, 0);
    }

    public static void putIntSlot5(PayloadBuilder builder, int adTagOffset) {
        builder.addOffsetSlot(5, adTagOffset, 0);
    }

    public static void putIntSlot6(PayloadBuilder builder, int packageNameOffset) {
        builder.addOffsetSlot(6, packageNameOffset, 0);
    }

    public static void putIntSlot7(PayloadBuilder builder, int appVersion) {
        builder.addIntSlot(7, appVersion, 0);
    }

    public static void putIntSlot8(PayloadBuilder builder, int channelOffset) {
        builder.addOffsetSlot(8, channelOffset, 0);
    }

    public static void putLongSlot9(PayloadBuilder builder, long firstInstallTime) {
        builder.addLongSlot(9, firstInstallTime, 0L);
    }

    public static void putLongSlot10(PayloadBuilder builder, long lastUpdateTime) {
        builder.addLongSlot(10, lastUpdateTime, 0L);
    }

    public static void putIntSlot11(PayloadBuilder builder, int tagListOffset) {
        builder.addOffsetSlot(11, tagListOffset, 0);
    }

    /**
     * Builds a vector of 4-byte offsets, here the tag-list strings of slot 11; an empty array
     * still yields a vector of length 0.
     */
    public static int writeIntVector(PayloadBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i) {
            builder.addOffset(offsets[i]);
        }

        return builder.endVector();
    }

    public static void putIntSlot12(PayloadBuilder builder, int deviceRegionOffset) {
        builder.addOffsetSlot(12, deviceRegionOffset, 0);
    }

    public static void putIntSlot13(PayloadBuilder builder, int sdkInt) {
        builder.addIntSlot(13, sdkInt, 0);
    }

    public static void putIntSlot14(PayloadBuilder builder, int netType) {
        builder.addIntSlot(14, netType, 0);
    }

    public static void putByteSlot15(PayloadBuilder builder, byte enableUcm) {
        builder.addByteSlot(15, enableUcm, 0);
    }

    public static void putIntSlot16(PayloadBuilder builder, int configsOffset) {
        builder.addOffsetSlot(16, configsOffset, 0);
    }

    /**
     * Same body as writeIntVector; UTagInfoProvider uses this one for the config-key strings of
     * slot 16.
     */
    public static int writeIntVectorAlt(PayloadBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i) {
            builder.addOffset(offsets[i]);
        }

        return builder.endVector();
    }

    public static void putIntSlot17(PayloadBuilder builder, int dropDownOffset) {
        builder.addOffsetSlot(17, dropDownOffset, 0);
    }

    public static void putLongSlot18(PayloadBuilder builder, long dropDownOldestTime) {
        builder.addLongSlot(18, dropDownOldestTime, 0L);
    }

    public static void putLongSlot19(PayloadBuilder builder, long dropDownNewestTime) {
        builder.addLongSlot(19, dropDownNewestTime, 0L);
    }

    public static void putIntSlot20(PayloadBuilder builder, int didOffset) {
        builder.addOffsetSlot(20, didOffset, 0);
    }

    public static void putIntSlot21(PayloadBuilder builder, int tokenOffset) {
        builder.addOffsetSlot(21, tokenOffset, 0);
    }

    public static void putIntSlot22(PayloadBuilder builder, int sequence) {
        builder.addIntSlot(22, sequence, 0);
    }

    public static void putIntSlot23(PayloadBuilder builder, int udidOffset) {
        builder.addOffsetSlot(23, udidOffset, 0);
    }

    public static void putIntSlot24(PayloadBuilder builder, int softwareOffset) {
        builder.addOffsetSlot(24, softwareOffset, 0);
    }

    public static void putIntSlot25(PayloadBuilder builder, int settingsOffset) {
        builder.addOffsetSlot(25, settingsOffset, 0);
    }

    /**
     * Closes the table opened by startTable and returns its offset, which buildEventRecord hands
     * back for the builder's finish.
     */
    public static int endTable(PayloadBuilder builder) {
        return builder.endTable();
    }
}
