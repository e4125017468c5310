/*
 * Loads pages of investor Q&A entries through SkySubject and passes them to an InvestorQaView.
 * requestInvestorQa sends the query with its sort flag and date range. A return code of 0, -1 or
 * -2 on the first page shows the first-page error at once. An InvestorQaRequestCallback holding
 * the page index parses the JSON hits into InvestorQaModel objects. Page 1 replaces the view's
 * data and any other page is appended. Every failure goes through onRequestFailed, which picks the
 * error view from the page index. The companion TAG is also used by BulletinQaListPresenter.
 */
package wind.android.f9.presenters

import com.alibaba.fastjson.JSONArray
import com.selmetix.log.log1.LogHelper
import com.milerix.android.repository.InvestorQaRequestModel
import com.milerix.android.repository.SkySubject
import app.config.JsonUtils2
import views.InvestorQaView
import wind.android.f9.model.InvestorQaModel

class InvestorQaListPresenter(private val mView: InvestorQaView) {

    /**
     * 请求数据
     * @param model 入参模型
     * @param pageIndex 页码
     */
    fun requestInvestorQa(model: InvestorQaRequestModel, sortByAnswer: Boolean, startDate: String?, endDate: String?, pageIndex: Int) {
        val skySubject = SkySubject.requestInvestorQa(
            model,
            sortByAnswer,
            startDate,
            endDate,
            InvestorQaRequestCallback(
                pageIndex,
                this
            )
        )
        // All three listed codes are handled the same way, and only for page 1. Other codes, and
        // every code on later pages, leave all reporting to the callback.
        when (skySubject) {
            0,
            -1,
            -2 -> {
                if (pageIndex == 1) {
                    LogHelper.print(TAG, "OnSkyError requestInvestorQa:$skySubject")
                    onRequestFailed(pageIndex)
                }
            }
        }
    }

    /**
     * No error code reaches the view: page 1 shows the first-page error and any other page shows
     * the load-more error.
     */
    private fun onRequestFailed(pageIndex: Int) {
        if (pageIndex == 1) {
            mView.showFirstPageError()
        } else {
            mView.showLoadMoreError()
        }
    }

    private class InvestorQaRequestCallback(val pageIndex: Int, val presenter: InvestorQaListPresenter) : SkySubject.HitsCallback {

        /**
         * A null or empty hits array still delivers an empty list. A parse or delivery exception
         * is reported as a plain failure for the same page.
         */
        override fun onSuccess(hitsArray: JSONArray?, serialCode: Int) {

            try {
                val data = arrayListOf<InvestorQaModel>()
                if (hitsArray != null && hitsArray.size > 0) {
                    val hitsSize = hitsArray.size
                    for (i in 0 until hitsSize) {
                        val model: InvestorQaModel = JsonUtils2.parseObject(hitsArray.get(i).toString(), InvestorQaModel::class.java)
                        //相应数据更新成model的数据
                        data.add(model)
                    }
                }

                if (pageIndex == 1) {
                    presenter.mView.setData(data)
                } else {
                    presenter.mView.appendData(data)
                }
            } catch (temp: Exception) {
                presenter.onRequestFailed(pageIndex)
            }

        }

        /**
         * The error code is only logged, and the view gets the page-based failure without it.
         */
        override fun error(code: Int, serialNum: Int) {
            LogHelper.print(TAG, "OnSkyError code:$code")
            presenter.onRequestFailed(pageIndex)
        }
    }

    companion object {
        const val TAG = "InvestorQaListPresenter"
    }
}
