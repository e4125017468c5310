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
    TN;

    /**
     * The settlement flags this speed stands for, one bit each (T+0 1, T+1 2, T+N 4): a quote's
     * mark matches when it holds all bits of one of them.
     */
    fun splitLogicAndNumber(): List<Int> = when (this) {
        ALL -> listOf(1, 2, 4)
        T0 -> listOf(1)
        T1 -> listOf(2)
        T0_T1 -> listOf(1, 2)
        TN -> listOf(4)
    }
}
