/*
 * Immutable carrier of four strings, usable wherever an IData is expected.
 */
package windinfo.android.bussiness.wfc.model

import base.data.IData

data class AliceChatJumpModel(
    val contentType: String,
    val functionid: String,
    val mainTitle: String,
    val mainUrl: String
) : IData
