package com.selmetix.bondf5impl.business.repository

/** The institution holdings trend of a bond, as CFETS counts them (report Bond.F5.AgencyHistoryCFETS). */
class BondF5CFETSHistoryRepository : BondF5HistoryRepository("Bond.F5.AgencyHistoryCFETS")
