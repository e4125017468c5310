package com.selmetix.bondbase.sky;

/**
 * The operators of a bond cloud query's condition (FieldInEntity.operator): equal (0), one of a
 * list (5) and between two bounds (7), as the query builders write them.
 */
public enum BondFieldOperators {
    EQ((byte) 0),
    IN((byte) 5),
    Between((byte) 7);

    public final byte operatorId;

    BondFieldOperators(byte operatorId) {
        this.operatorId = operatorId;
    }

    /** The id as FieldInEntity.operator holds it. */
    public int getOperatorId() {
        return operatorId;
    }
}
