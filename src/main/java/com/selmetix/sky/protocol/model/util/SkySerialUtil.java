package com.selmetix.sky.protocol.model.util;

import com.alibaba.fastjson.JSON;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;
import com.selmetix.sky.protocol.model.HugeString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the serial units of a sky record: the fields that carry a SerialUnit for the protocol
 * version, ordered by their slot index (fields of super classes included); and writes and reads
 * the values of a request's parameters and a reply's records in the wire's little-endian form:
 * String as a short byte length and UTF-8, HugeString as an int byte length and UTF-8, numbers in
 * their own size (boolean one byte), byte[] as an int length and the bytes, a list or array as an
 * int count and its items, a SkySerialList as its fields in slot order, and any other object as
 * its JSON text (as a HugeString).
 */
public final class SkySerialUtil {
    private static final Map<String, List<Field>> CACHE = new ConcurrentHashMap<>();

    private SkySerialUtil() {
    }

    /**
     * The record's fields in slot order for version; with cache the lookup is kept per class and
     * version, so later calls (the first request's parse) find it done.
     */
    public static List<Field> findUnits(Object record, int version, boolean cache) {
        if (record == null) {
            return Collections.emptyList();
        }
        Class<?> clazz = record.getClass();
        String key = clazz.getName() + "#" + version;
        if (cache) {
            List<Field> known = CACHE.get(key);
            if (known != null) {
                return known;
            }
        }
        final List<Field> fields = new ArrayList<>();
        final List<Integer> slots = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerialUnits units = field.getAnnotation(SerialUnits.class);
                if (units == null) {
                    continue;
                }
                for (SerialUnit unit : units.value()) {
                    if (unit.version() == version) {
                        field.setAccessible(true);
                        int at = 0;
                        while (at < slots.size() && slots.get(at) <= unit.value()) {
                            at++;
                        }
                        slots.add(at, unit.value());
                        fields.add(at, field);
                        break;
                    }
                }
            }
        }
        List<Field> result = Collections.unmodifiableList(fields);
        if (cache) {
            CACHE.put(key, result);
        }
        return result;
    }

    /** Writes value in the form its own class gives (a null is written as an empty String). */
    public static void write(ByteStreamReader out, Object value) throws IOException {
        write(out, value == null ? String.class : value.getClass(), value);
    }

    /** Writes value in the form that type gives; a field's declared type decides for a null. */
    public static void write(ByteStreamReader out, Class<?> type, Object value) throws IOException {
        if (type == String.class) {
            out.writeString(value == null ? "" : value.toString());
        } else if (type == HugeString.class) {
            out.writeText(value == null ? "" : ((HugeString) value).value);
        } else if (type == Integer.class || type == int.class) {
            out.writeInt(value == null ? 0 : (Integer) value);
        } else if (type == Long.class || type == long.class) {
            out.writeLong(value == null ? 0 : (Long) value);
        } else if (type == Short.class || type == short.class) {
            out.writeShort(value == null ? 0 : (Short) value);
        } else if (type == Byte.class || type == byte.class) {
            out.writeByte(value == null ? 0 : (Byte) value);
        } else if (type == Boolean.class || type == boolean.class) {
            out.writeByte((byte) (Boolean.TRUE.equals(value) ? 1 : 0));
        } else if (type == Double.class || type == double.class) {
            out.writeLong(Double.doubleToLongBits(value == null ? 0 : (Double) value));
        } else if (type == Float.class || type == float.class) {
            out.writeInt(Float.floatToIntBits(value == null ? 0 : (Float) value));
        } else if (type == byte[].class) {
            out.writeInt(value == null ? 0 : ((byte[]) value).length);
            out.writeBytes((byte[]) value);
        } else if (value instanceof java.util.Collection) {
            java.util.Collection<?> items = (java.util.Collection<?>) value;
            out.writeInt(items.size());
            for (Object item : items) {
                write(out, item);
            }
        } else if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            out.writeInt(items.length);
            for (Object item : items) {
                write(out, item);
            }
        } else if (value instanceof SkySerialList) {
            try {
                for (Field field : findUnits(value, 0, true)) {
                    write(out, field.getType(), field.get(value));
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        } else {
            out.writeText(value == null ? "" : JSON.toJSONString(value));
        }
    }

    /** Reads one value of type, in the form write gives it. */
    public static Object read(ByteStreamReader in, Class<?> type) throws IOException {
        if (type == String.class) {
            return in.readString(in.readShort() & 0xFFFF);
        } else if (type == HugeString.class) {
            return new HugeString(in.readString(in.readLength()));
        } else if (type == Integer.class || type == int.class) {
            return in.readInt();
        } else if (type == Long.class || type == long.class) {
            return in.readLong();
        } else if (type == Short.class || type == short.class) {
            return in.readShort();
        } else if (type == Byte.class || type == byte.class) {
            return in.readByte();
        } else if (type == Boolean.class || type == boolean.class) {
            return in.readByte() != 0;
        } else if (type == Double.class || type == double.class) {
            return Double.longBitsToDouble(in.readLong());
        } else if (type == Float.class || type == float.class) {
            return Float.intBitsToFloat(in.readInt());
        } else if (type == byte[].class) {
            return in.readBytes(in.readLength());
        } else if (type.isArray() && !type.getComponentType().isPrimitive()) {
            Object items = Array.newInstance(type.getComponentType(), in.readInt());
            for (int i = 0; i < Array.getLength(items); i++) {
                Array.set(items, i, read(in, type.getComponentType()));
            }
            return items;
        } else if (SkySerialList.class.isAssignableFrom(type)) {
            try {
                Object record = type.getDeclaredConstructor().newInstance();
                for (Field field : findUnits(record, 0, true)) {
                    field.set(record, field.getType().isAssignableFrom(ArrayList.class)
                            && field.getType() != Object.class
                            ? readItems(in, field) : read(in, field.getType()));
                }
                return record;
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        String text = in.readString(in.readLength());
        return text.isEmpty() ? null : JSON.parseObject(text, type);
    }

    /** Reads a list field's int count and its items, typed by the field's element type. */
    private static Object readItems(ByteStreamReader in, Field field) throws IOException {
        Class<?> itemType = Object.class;
        if (field.getGenericType() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                itemType = (Class<?>) arg;
            }
        }
        int count = in.readInt();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(read(in, itemType));
        }
        return items;
    }

    /** A reply's text: its body read as one HugeString. */
    public static String readText(byte[] body, int length) throws IOException {
        ByteStreamReader in = new ByteStreamReader(body, 0, length, false);
        return new String(in.readBytes(in.readLength()), StandardCharsets.UTF_8);
    }
}
