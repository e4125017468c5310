package com.selmetix.bondmarketimpl.debtcalendar.model

/**
 * The bond calendar's check of bonds' payments, as the fixed-income data server gives it. The page
 * that reads its values is not in the first commit, so no value of it is named here.
 */
class BondCheckDebtOutModel
