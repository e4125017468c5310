/*
 * Wraps a CFETSTopDataModel; when none is passed, the default argument builds a fresh instance for
 * each construction.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSTopBusiness
import marketdata.CFETSTopDataModel

@BondF5BusinessBinding(BondF5CFETSTopBusiness::class)
class CFETSTopModel(val topDataModel: CFETSTopDataModel = CFETSTopDataModel())
