/*
 * Data class pairing a list of nullable BondOneDataItem entries with reassignable isSub and isAll
 * flags.
 */
package melsarel.model

import com.selmetix.speed.data.BondOneDataItem

data class HeaderTabOutModel(val dataList: List<BondOneDataItem?>, var isSub: Boolean, var isAll: Boolean)
