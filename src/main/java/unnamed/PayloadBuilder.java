/*
 * Each method passes its arguments straight to the matching FlatBufferBuilder adder.
 */
package unnamed;


import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The flatbuffer builder, with the slot names that the table writers use.
 */
public class PayloadBuilder extends FlatBufferBuilder {
    /**
     * slot is the field index; readers find field n at vtable offset 4 + 2n, so slot 1 is read at
     * 6. A value equal to defValue is skipped unless the builder forces defaults, and it reads
     * back as absent.
     */
    public void addOffsetSlot(int slot, int value, int defValue) {
        addOffset(slot, value, defValue);
    }

    public void addIntSlot(int slot, int value, int defValue) {
        addInt(slot, value, defValue);
    }

    public void addLongSlot(int slot, long value, long defValue) {
        addLong(slot, value, defValue);
    }

    public void addShortSlot(int slot, short value, int defValue) {
        addShort(slot, value, defValue);
    }

    public void addByteSlot(int slot, byte value, int defValue) {
        addByte(slot, value, defValue);
    }
}
