package com.selmetix.bondmarketimpl.bmw.model;

import java.util.Arrays;

import kotlin.Pair;
import windinfo.android.f5.net.bbq.network.FieldInEntity;

/**
 * Builds one condition of a bond cloud query (FieldInEntity) from a field name, an operator and its
 * values. The operator codes follow the other query builders: 0 equal, 2 less, 4 greater, 5 in and
 * 7 between; 1 (not equal) and 6 (not in) are their negations.
 */
public final class ConditionBuilder {
    private static final int EQUAL = 0;
    private static final int NOT_EQUAL = 1;
    private static final int IN = 5;
    private static final int NOT_IN = 6;
    private static final int BETWEEN = 7;

    private ConditionBuilder() {
    }

    /** The field equals the value. */
    public static FieldInEntity create(String fieldName, String value) {
        return build(fieldName, EQUAL, value);
    }

    public static FieldInEntity equalTo(String fieldName, String value) {
        return build(fieldName, EQUAL, value);
    }

    public static FieldInEntity notEqualTo(String fieldName, String value) {
        return build(fieldName, NOT_EQUAL, value);
    }

    public static FieldInEntity inValues(String fieldName, String[] values) {
        return build(fieldName, IN, values);
    }

    public static FieldInEntity notInValues(String fieldName, String[] values) {
        return build(fieldName, NOT_IN, values);
    }

    /** The field lies between the pair's bounds, first the lower. */
    public static FieldInEntity between(String fieldName, Pair<String, String> range) {
        return build(fieldName, BETWEEN, range.getFirst(), range.getSecond());
    }

    private static FieldInEntity build(String fieldName, int operator, String... values) {
        FieldInEntity entity = new FieldInEntity();
        entity.fieldName = fieldName;
        entity.operator = operator;
        entity.values.addAll(Arrays.asList(values));
        return entity;
    }
}
