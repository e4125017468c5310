package com.selmetix.bondf5impl.business.model

/**
 * One item of a bond's debt penetration (the intelligent analysis's overview, remaining days and
 * cash flows), as the bond data server's JSON gives it; each kind of item is a subclass
 * (model.DebtPenetration*Model).
 */
open class BondF5IntelligentAnalysisPenetrationModel
