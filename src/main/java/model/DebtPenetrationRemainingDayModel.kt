package model

import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

/** One item of a bond's debt penetration (RemainingDay), as the bond data server's JSON gives it. */
class DebtPenetrationRemainingDayModel : BondF5IntelligentAnalysisPenetrationModel()
