/*
 * Immutable value holding a column's name, eName and integer indicator, typed as IData.
 */
package windinfo.android.bussiness.moneyflow.model

import base.data.IData

data class ColumnModel(
    val name: String,
    val eName: String,
    val indicator: Int
) : IData
