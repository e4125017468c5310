package com.selmetix.bondmarketimpl.bbq.model

import app.bond.search.SchemaFieldMapper.toFieldEntities
import com.selmetix.bondmarketapi.bbq.model.BBQSchema
import windinfo.android.f5.net.bbq.network.FieldInEntity

/** Turns a BBQ filter scheme into the conditions of a bond cloud query. */
object BBQSchemeConverter {
    /** The scheme's conditions, for the scheme of this name (SchemaFieldMapper); none where it cannot be read. */
    fun toFieldInEntities(schema: BBQSchema, selectedName: String?): List<FieldInEntity> =
        schema.toFieldEntities(selectedName) ?: emptyList()

    /**
     * A range condition (between, 7) on the field: both bounds, a missing one filled with a wide
     * bound (-999 below, 999999 above); nothing when neither is set. The suffix is added to the name.
     */
    fun addEdgeField(list: MutableList<FieldInEntity>, fieldName: String, start: String?, end: String?, suffix: String) {
        if (start.isNullOrEmpty() && end.isNullOrEmpty()) return
        list.add(FieldInEntity().apply {
            this.fieldName = fieldName + suffix
            operator = 7
            values.add(if (start.isNullOrEmpty()) "-999" else start)
            values.add(if (end.isNullOrEmpty()) "999999" else end)
        })
    }

    /** A one-of condition (5) on the field with the records picked; nothing when none is. */
    fun addManyTimesField(list: MutableList<FieldInEntity>, fieldName: String, records: List<String>?) {
        if (records.isNullOrEmpty()) return
        list.add(FieldInEntity().apply {
            this.fieldName = fieldName
            operator = 5
            values.addAll(records)
        })
    }

    /** A one-of condition on several fields at once (their names joined by commas), as addManyTimesField. */
    fun addManyFieldsField(list: MutableList<FieldInEntity>, fieldNames: String, records: List<String>?) {
        addManyTimesField(list, fieldNames, records)
    }
}
