package com.selmetix.bondmarketimpl.debtcalendar.model

/**
 * One bond of the bond calendar's issue list, as the fixed-income data server gives it. The page
 * that reads its values is not in the first commit, so no value of the row is named here.
 */
class BondDebtShowModel
