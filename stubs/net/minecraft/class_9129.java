// Stand-in for Minecraft: a byte buffer that is written, then read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 extends ByteArrayOutputStream {
    private int read;

    /**
     * This stub's buffer carries no registry manager, unlike Minecraft's, which holds one.
     */
    public class_9129() {}

    public class_9129(byte[] bytes) { writeBytes(bytes); }

    public byte readByte() {
        if (read >= count) throw new IndexOutOfBoundsException(read);
        return buf[read++];
    }

    public void writeLong(long value) { for (int shift = 56; shift >= 0; shift -= 8) write((int) (value >>> shift)); }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) value = value << 8 | (readByte() & 0xFF);
        return value;
    }
}
