package unnamed;

/**
 * Writes one event record as a flatbuffer-style table with 26 slots, numbered 0 to 25; each
 * putXSlotN helper stores one field at slot N.
 */
public final class EventPayloadWriter extends PayloadValue {
    /**
     * All *Offset arguments must be offsets that were already returned by the same builder.
     * Strings and vectors have to be written before startTable, because nothing else can be
     * created while a table is open.
     */
    public static int buildEventRecord(PayloadBuilder builder, int localeOffset, int regionOffset, long timestamp,
            short timeDiff, int appIdOffset, int adTagOffset, int packageNameOffset, int appVersion, int channelOffset,
            long firstInstallTime, long lastUpdateTime, int tagListOffset, int deviceRegionOffset, int sdkInt,
            int netType, byte enableUcm, int configsOffset, int dropDownOffset, long dropDownTime1,
            long dropDownTime2, int didOffset, int tokenOffset, int sequence, int udidOffset, int softwareOffset,
            int settingsOffset) {
        // The 26 must cover the highest slot used, which is 25, or addOffsetSlot(25, ...) would
        // fall outside the table.
        builder.startTable(26);
        // Fields go in from widest to narrowest: longs, then ints and offsets, then the short,
        // then the byte. This keeps padding small. Slot numbers, not call order, decide what a
        // reader sees.
        EventPayloadWriter.putLongSlot19(builder, dropDownTime2);
        EventPayloadWriter.putLongSlot18(builder, dropDownTime1);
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
        // The returned offset is what builder.finish() expects as the root.
        return EventPayloadWriter.endTable(builder);
    }

    public static void putIntSlot0(PayloadBuilder builder, int int0) {
        // Every slot uses default 0. A value equal to the default is usually left out of the
        // buffer, and a reader then gets 0 or null back.
        builder.addOffsetSlot(0, int0, 0);
    }

    public static void putIntSlot1(PayloadBuilder builder, int int1) {
        builder.addOffsetSlot(1, int1, 0);
    }

    public static void putLongSlot2(PayloadBuilder builder, long index2) {
        builder.addLongSlot(2, index2, 0L);
    }

    public static void putShortSlot3(PayloadBuilder builder, short v0) {
        builder.addShortSlot(3, v0, 0);
    }

    public static void putIntSlot4(PayloadBuilder builder, int index4) {
        builder.addOffsetSlot(4, index4, 0);
    }

    public static void putIntSlot5(PayloadBuilder builder, int index5) {
        builder.addOffsetSlot(5, index5, 0);
    }

    public static void putIntSlot6(PayloadBuilder builder, int index6) {
        builder.addOffsetSlot(6, index6, 0);
    }

    public static void putIntSlot7(PayloadBuilder builder, int index7) {
        // The app version is stored as a plain int, not an offset, even though the slots around it
        // hold offsets.
        builder.addIntSlot(7, index7, 0);
    }

    public static void putIntSlot8(PayloadBuilder builder, int index8) {
        builder.addOffsetSlot(8, index8, 0);
    }

    public static void putLongSlot9(PayloadBuilder builder, long index9) {
        builder.addLongSlot(9, index9, 0L);
    }

    public static void putLongSlot10(PayloadBuilder builder, long index10) {
        builder.addLongSlot(10, index10, 0L);
    }

    public static void putIntSlot11(PayloadBuilder builder, int index11) {
        builder.addOffsetSlot(11, index11, 0);
    }

    /**
     * The builder writes back to front, so elements are added from the last index down; element 0
     * then reads first. Arguments 4, length, 4 mean 4-byte elements aligned to 4. An empty array
     * gives a zero-length vector, and a null array throws.
     */
    public static int writeIntVector(PayloadBuilder builder, int[] array1) {
        builder.startVector(4, array1.length, 4);
        int i;
        for(i = array1.length - 1; i >= 0; --i) {
            builder.addOffset(array1[i]);
        }

        return builder.endVector();
    }

    public static void putIntSlot12(PayloadBuilder builder, int index12) {
        builder.addOffsetSlot(12, index12, 0);
    }

    public static void putIntSlot13(PayloadBuilder builder, int index13) {
        builder.addIntSlot(13, index13, 0);
    }

    public static void putIntSlot14(PayloadBuilder builder, int index14) {
        builder.addIntSlot(14, index14, 0);
    }

    public static void putByteSlot15(PayloadBuilder builder, byte v0) {
        builder.addByteSlot(15, v0, 0);
    }

    public static void putIntSlot16(PayloadBuilder builder, int index16) {
        builder.addOffsetSlot(16, index16, 0);
    }

    /**
     * Same layout as writeIntVector; it is used for the config-key vector in slot 16.
     */
    public static int writeIntVectorAlt(PayloadBuilder builder, int[] array2) {
        builder.startVector(4, array2.length, 4);
        int i;
        for(i = array2.length - 1; i >= 0; --i) {
            builder.addOffset(array2[i]);
        }

        return builder.endVector();
    }

    public static void putIntSlot17(PayloadBuilder builder, int index17) {
        builder.addOffsetSlot(17, index17, 0);
    }

    public static void putLongSlot18(PayloadBuilder builder, long index18) {
        builder.addLongSlot(18, index18, 0L);
    }

    public static void putLongSlot19(PayloadBuilder builder, long index19) {
        builder.addLongSlot(19, index19, 0L);
    }

    public static void putIntSlot20(PayloadBuilder builder, int index20) {
        builder.addOffsetSlot(20, index20, 0);
    }

    public static void putIntSlot21(PayloadBuilder builder, int index21) {
        builder.addOffsetSlot(21, index21, 0);
    }

    public static void putIntSlot22(PayloadBuilder builder, int index22) {
        builder.addIntSlot(22, index22, 0);
    }

    public static void putIntSlot23(PayloadBuilder builder, int index23) {
        builder.addOffsetSlot(23, index23, 0);
    }

    public static void putIntSlot24(PayloadBuilder builder, int index24) {
        builder.addOffsetSlot(24, index24, 0);
    }

    public static void putIntSlot25(PayloadBuilder builder, int index25) {
        builder.addOffsetSlot(25, index25, 0);
    }

    public static int endTable(PayloadBuilder builder) {
        // Must be paired with the startTable call before it. Calling it without one leaves the
        // builder in an invalid state.
        return builder.endTable();
    }
}
