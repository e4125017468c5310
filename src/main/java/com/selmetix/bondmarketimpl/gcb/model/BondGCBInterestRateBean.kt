package com.selmetix.bondmarketimpl.gcb.model

/**
 * One row of the CME rate-move odds that the fixed-income data server gives for the global central
 * banks card (BondGCBInterestRateViewModel). The card that reads its values is not in the first
 * commit, so no value of the row is named here.
 */
class BondGCBInterestRateBean
