package com.selmetix.bondbase.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * The envelope of a fixed-income data server's answer: its rows under "Data" (empty or missing
 * when the server has none).
 */
class BondNetOutBean {
    @JSONField(name = "Data")
    var data: List<Any?>? = null
}
