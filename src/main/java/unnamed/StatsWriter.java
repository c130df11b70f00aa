/*
 * Writes an eight-field table of usage counters into a PayloadBuilder. buildStatsRecord opens the
 * table, stores each count with addIntSlot in slots 0 through 7, and returns the table offset from
 * endTable. The slot numbers fix where each counter sits for a reader.
 */
package unnamed;

public final class StatsWriter extends PayloadValue {
    /**
     * Writes an 8-slot table of counts, each a plain int.
     */
    public static int buildStatsRecord(PayloadBuilder builder, int startedCount, int sessions, int unknownEvents,
            int interestedEvents, int sessionDays, int selectedCells, int storedCount, int cachedCount) {
        // Parameters map in order to slots 0 to 7 (startedCount in 0, cachedCount in 7). They are
        // added from slot 7 down; since each helper names its slot, the order does not change the
        // layout.
        builder.startTable(8);
        StatsWriter.putIntSlot7(builder, cachedCount);
        StatsWriter.putIntSlot6(builder, storedCount);
        StatsWriter.putIntSlot5(builder, selectedCells);
        StatsWriter.putIntSlot4(builder, sessionDays);
        StatsWriter.putIntSlot3(builder, interestedEvents);
        StatsWriter.putIntSlot2(builder, unknownEvents);
        StatsWriter.putIntSlot1(builder, sessions);
        StatsWriter.putIntSlot0(builder, startedCount);
        return StatsWriter.endTable(builder);
    }

    /**
     * Every slot helper stores a plain int with default 0; none of them holds an offset.
     */
    public static void putIntSlot0(PayloadBuilder builder, int index_started_count) {
        builder.addIntSlot(0, index_started_count, 0);
    }

    public static void putIntSlot1(PayloadBuilder builder, int index_session_count) {
        builder.addIntSlot(1, index_session_count, 0);
    }

    public static void putIntSlot2(PayloadBuilder builder, int index_unknown_event_count) {
        builder.addIntSlot(2, index_unknown_event_count, 0);
    }

    public static void putIntSlot3(PayloadBuilder builder, int index_interested_event_count) {
        builder.addIntSlot(3, index_interested_event_count, 0);
    }

    public static void putIntSlot4(PayloadBuilder builder, int index_session_day_count) {
        builder.addIntSlot(4, index_session_day_count, 0);
    }

    public static void putIntSlot5(PayloadBuilder builder, int index_selected_cell_count) {
        builder.addIntSlot(5, index_selected_cell_count, 0);
    }

    public static void putIntSlot6(PayloadBuilder builder, int index_stored_count) {
        builder.addIntSlot(6, index_stored_count, 0);
    }

    public static void putIntSlot7(PayloadBuilder builder, int index_cached_count) {
        builder.addIntSlot(7, index_cached_count, 0);
    }

    public static int endTable(PayloadBuilder builder) {
        return builder.endTable();
    }
}
