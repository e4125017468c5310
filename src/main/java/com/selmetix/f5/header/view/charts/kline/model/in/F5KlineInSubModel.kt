package com.selmetix.f5.header.view.charts.kline.model.`in`

import com.selmetix.f5.base.model.BaseModel

/**
 * Asks for the k-line of the page's security, with the index it is compared with (indexCode; null
 * for none): its history, its real-time quote and the index's circulating shares.
 */
class F5KlineInSubModel(val indexCode: String? = null) : BaseModel()
