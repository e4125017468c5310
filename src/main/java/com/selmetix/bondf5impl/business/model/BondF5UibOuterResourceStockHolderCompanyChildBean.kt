package com.selmetix.bondf5impl.business.model

/** One shareholder company of a bond's issuer (urban investment bond): the report row's cells. */
class BondF5UibOuterResourceStockHolderCompanyChildBean(val cells: List<String>)
