package com.selmetix.bondf5impl.business.model

/**
 * One land right deal of a bond's region (urban investment bond): the report row's cells, in the
 * report's column order.
 */
class BondF5UibLandInfoChildModel(val cells: List<String>)
