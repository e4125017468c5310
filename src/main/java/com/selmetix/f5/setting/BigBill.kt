package com.selmetix.f5.setting

/**
 * The amount thresholds (in 10,000 yuan) of the K-line's big-bill bubbles, as stored in
 * KLineConfigModel.bigBill_Key; Empty (0) is the bubbles switched off.
 */
enum class BigBill(val value: Int) {
    Empty(0),
    Over100M(100),
    Over300M(300),
    Over500M(500),
    Over800M(800),
    Over1000M(1000)
}

/**
 * The volume thresholds (in lots) of the big-bill bubbles, as stored in
 * KLineConfigModel.volumeBigbill_Key; Empty (0) is the bubbles switched off.
 */
enum class VolumeBigBill(val value: Int) {
    Empty(0),
    Over20Lots(20),
    Over40Lots(40),
    Over60Lots(60),
    Over80Lots(80),
    Over100Lots(100)
}
