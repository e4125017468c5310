package com.selmetix.bondf5impl.business.model

/** One bank's credit support of a bond's issuer (urban investment bond): the report row's cells. */
class BondF5UibOuterResourceCreditSupportChildBean(val cells: List<String>)
