package com.selmetix.bondf5impl.business.repository

/** The institution holdings trend of a bond, as the exchanges count them (report Bond.F5.AgencyHistoryExchange). */
class BondF5AgencyHistoryCosmosRepository : BondF5HistoryRepository("Bond.F5.AgencyHistoryExchange")
