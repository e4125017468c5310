package model

import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

/** One item of a bond's debt penetration (CashFlowLong), as the bond data server's JSON gives it. */
class DebtPenetrationCashFlowLongModel : BondF5IntelligentAnalysisPenetrationModel()
