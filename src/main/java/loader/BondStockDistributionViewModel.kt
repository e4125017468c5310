package loader

import windinfo.android.bussiness.home.agent.RecomendAgentModel

/**
 * Hears the end of a load of the recommended agents (BottomOperateAdapter.load): the agents, or
 * onError when the list could not be had.
 */
interface BondStockDistributionViewModel {
    fun onSuccess(data: List<RecomendAgentModel>)

    fun onError()
}
