package com.selmetix.bondbase.sky

/**
 * 清算速度: the settlement speeds a bond quote can be filtered by (all, T+0, T+1, T+0 and T+1,
 * T+N).
 */
enum class BondSettlementSpeed {
    ALL,
    T0,
    T1,
    T0_T1,
    TN
}
