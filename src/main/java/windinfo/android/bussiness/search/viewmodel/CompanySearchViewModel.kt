/*
 * Company search view model that fills hot-search suggestions from EnterpriseSearchRepository and
 * keeps its history under its own CommDao key.
 */
package windinfo.android.bussiness.search.viewmodel

import android.text.TextUtils

import com.selmetix.log.log1.Logger

import app.config.ListUtils

import windinfo.android.bussiness.search.model.EnterpriseHotSearchJsonBean
import windinfo.android.bussiness.search.repository.EnterpriseSearchRepository

class CompanySearchViewModel : BaseSearchViewModel() {

    private val repository = EnterpriseSearchRepository()

    override fun requestHotSearch() {
        try {
            repository.loadHotSearch(object : EnterpriseSearchRepository.HotSearchListener {
                // Collects the non-empty hotWord values in list order. A null bean or a null
                // dataList still posts an empty list, which clears the old suggestions.
                override fun onHotSearchLoaded(data: EnterpriseHotSearchJsonBean?) {

                    try {
                        val hotResults = mutableListOf<Any>()

                        if (data != null) {
                            val dataList = data.dataList
                            if (dataList != null) {
                                for (enterpriseHotSearch in dataList) {
                                    // TextUtils.isEmpty drops both null and empty words. The let
                                    // then gives a non-null value to add.
                                    if (!TextUtils.isEmpty(enterpriseHotSearch.hotWord)) {
                                        enterpriseHotSearch.hotWord?.let {
                                            ListUtils.addItems(
                                                hotResults,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // 调用父类提供的 Getter 方法
                        getSuggestions()?.postValue(hotResults)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.search.viewmodel.CompanySearchViewModel\$requestHotSearch\$1",
                            e
                        )
                    }

                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.search.viewmodel.CompanySearchViewModel",
                e
            )
        }
    }

    /**
     * The key BaseSearchViewModel uses to load and clear the company search history.
     */
    override fun getHistoryKey(): String {
        return "_enterprise_history_search"
    }


}
