package com.selmetix.sky.protocol.model.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers for the parameter lists of sky requests. */
public class CommonUtil {
    /** A new mutable list of the given values, in order. */
    public static List<Object> add(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
