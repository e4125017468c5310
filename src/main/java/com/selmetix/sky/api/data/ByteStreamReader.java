package com.selmetix.sky.api.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of a Sky packet's body in order from a byte range: fixed-size numbers in the
 * byte order the packet uses, and strings of a given byte length.
 */
public class ByteStreamReader {

    private byte[] buffer;
    private int position;
    private final int end;
    private final boolean bigEndian;

    public ByteStreamReader(byte[] buffer, int start, int size, boolean bigEndian) {
        this.buffer = buffer == null ? new byte[0] : buffer;
        this.position = Math.max(0, start);
        this.end = Math.min(this.buffer.length, this.position + Math.max(0, size));
        this.bigEndian = bigEndian;
    }

    private ByteArrayOutputStream out;

    /**
     * A stream to write a request body into, in little-endian byte order as the IM service reads
     * it; toByteArray gives what was written.
     */
    public ByteStreamReader() {
        this(new byte[0], 0, 0, false);
        out = new ByteArrayOutputStream();
    }

    private void writeNumber(long value, int count) {
        for (int i = 0; i < count; i++) {
            int shift = 8 * (bigEndian ? count - 1 - i : i);
            out.write((int) (value >>> shift) & 0xFF);
        }
    }

    public void writeByte(byte value) {
        writeNumber(value, 1);
    }

    public void writeShort(short value) {
        writeNumber(value, 2);
    }

    public void writeInt(int value) {
        writeNumber(value, 4);
    }

    public void writeLong(long value) {
        writeNumber(value, 8);
    }

    /** The bytes as they are (a caller that needs their length writes it first); null writes none. */
    public void writeBytes(byte[] value) {
        if (value != null) {
            out.write(value, 0, value.length);
        }
    }

    /** A UTF-8 string after its byte length as a short (null is written as ""). */
    public void writeString(String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        writeShort((short) bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * A string in the named charset (e.g. "GBK") after its byte length as a short (null is written
     * as "").
     */
    public void writeString(String value, String charsetName) throws java.io.UnsupportedEncodingException {
        byte[] bytes = (value == null ? "" : value).getBytes(charsetName);
        writeShort((short) bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** A number written as its decimal text, as writeString writes a string. */
    public void writeString(long value) {
        writeString(String.valueOf(value));
    }

    /** A UTF-8 text after its byte length as an int, as readLength reads it (null is written as ""). */
    public void writeText(String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return out == null ? new byte[0] : out.toByteArray();
    }

    /** Bytes left to read. */
    public int available() {
        return buffer == null ? 0 : end - position;
    }

    private void require(int count) throws PacketStreamException {
        if (count < 0) {
            throw new PacketStreamException("negative length " + count);
        }
        if (buffer == null) {
            throw new PacketStreamException("reader is closed");
        }
        if (count > end - position) {
            throw new PacketStreamException("need " + count + " bytes, " + (end - position) + " left");
        }
    }

    private long readNumber(int count) throws IOException {
        require(count);
        long value = 0;
        for (int i = 0; i < count; i++) {
            int b = buffer[bigEndian ? position + i : position + count - 1 - i] & 0xFF;
            value = (value << 8) | b;
        }
        position += count;
        return value;
    }

    public byte readByte() throws IOException {
        return (byte) readNumber(1);
    }

    /** A one-byte flag; non-zero means set. */
    public byte readFlag() throws IOException {
        return readByte();
    }

    /** A reply body's one-byte header; -1 (0xFF) marks a body whose fields follow. */
    public byte readHeader() throws IOException {
        return readByte();
    }

    public short readShort() throws IOException {
        return (short) readNumber(2);
    }

    public int readInt() throws IOException {
        return (int) readNumber(4);
    }

    /** The int byte length that comes before a string or a byte block. */
    public int readLength() throws IOException {
        return readInt();
    }

    public long readLong() throws IOException {
        return readNumber(8);
    }

    public byte[] readBytes(int count) throws IOException {
        require(count);
        byte[] out = new byte[count];
        System.arraycopy(buffer, position, out, 0, count);
        position += count;
        return out;
    }

    /** A UTF-8 string that takes the next byteLength bytes. */
    public String readString(int byteLength) throws IOException {
        return new String(readBytes(byteLength), StandardCharsets.UTF_8);
    }

    /** A string whose byte length was read as a short. */
    public String readString(short byteLength) throws IOException {
        return readString((int) byteLength);
    }

    /** The unread rest of the body as a stream; reading it moves this reader on too. */
    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                if (available() <= 0) {
                    return -1;
                }
                return buffer[position++] & 0xFF;
            }

            @Override
            public int available() {
                return ByteStreamReader.this.available();
            }
        };
    }

    /** Drops the buffer; later reads fail. */
    public void close() {
        buffer = null;
    }
}
