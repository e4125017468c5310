package com.selmetix.sky.protocol.model.util;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the serial units of a sky record: the fields that carry a SerialUnit for the protocol
 * version, ordered by their slot index (fields of super classes included).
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
}
