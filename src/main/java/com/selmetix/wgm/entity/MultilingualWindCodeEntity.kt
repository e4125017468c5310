/*
 * Base ORM model for rows keyed by a wind code, with a language column; subclasses add their own
 * columns.
 */
package com.selmetix.wgm.entity

import annotations.FieldAlias
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.selmetix.db.orm.model.BaseOrmModel

abstract class MultilingualWindCodeEntity : BaseOrmModel() {
    @DatabaseField(dataType = DataType.STRING)
    var lan: String? = null

    // Wind codes are always kept and returned in upper case.
    @DatabaseField(dataType = DataType.STRING)
    @FieldAlias("_windCode")
    var windCode: String? = null
        get() {
            return field?.uppercase()
        }
        set(value) {
            field = value?.uppercase()
        }

    /**
     * Names windCode as the key column, and getValue returns its upper-cased value, so a stored
     * "abc.ib" comes back as "ABC.IB".
     */
    override fun getKey(): String = "windCode"
    override fun getValue(): String? {
        return windCode
    }

}
