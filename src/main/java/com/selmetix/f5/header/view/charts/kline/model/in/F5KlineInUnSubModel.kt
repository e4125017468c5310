package com.selmetix.f5.header.view.charts.kline.model.`in`

import com.selmetix.f5.base.model.BaseModel

/** Posted when the k-line stops showing: its business stops hearing the quotes it asked for. */
class F5KlineInUnSubModel : BaseModel()
