/*
 * Loads pages of bulletin Q&A entries and hands them to a BulletinQaView. requestBulletinQa sends
 * the request through SkySubject and handles an immediate return code itself when the page is the
 * first one. A BulletinQaRequestCallback bound to the requested page index later parses the JSON
 * hits into BulletinQaModel objects. Page 1 replaces the view's data and later pages are appended,
 * so the page index decides both the success path and which error view is shown. Log lines use the
 * tag from InvestorQaListPresenter.
 */
package wind.android.f9.presenters

import com.alibaba.fastjson.JSONArray
import com.selmetix.log.log1.LogHelper
import com.milerix.android.repository.BulletinQaRequestModel
import com.milerix.android.repository.SkySubject
import app.config.JsonUtils2
import wind.android.f9.model.BulletinQaModel
import wind.android.f9.presenters.InvestorQaListPresenter.Companion.TAG

class BulletinQaListPresenter(private val callBack: BulletinQaView) {

    interface BulletinQaView {
        /**
         * 设置第一页数据
         *
         * @param data
         */
        fun setData(data: MutableList<BulletinQaModel>)

        /**
         * 追加数据
         *
         * @param data
         */
        fun appendData(data: MutableList<BulletinQaModel>)

        fun showFirstPageError()

        fun showLoadMoreError()

        fun showError(code: Int)
    }

    /**
     * 请求数据
     * @param model 入参模型
     */
    fun requestBulletinQa(model: BulletinQaRequestModel) {
        // The page index is read before the call so that it can travel with the callback and
        // choose between setData and appendData when the reply arrives.
        val pageNo = model.pageIndex
        val skySubject = SkySubject.requestBulletinQa(
            model,
            BulletinQaRequestCallback(
                pageNo,
                this
            )
        )
        // Return codes are checked only for the first page: -2 goes to showError(-2), and -1 or 0
        // go to showFirstPageError. Any other value, and every value on later pages, leaves all
        // reporting to the callback.
        if (pageNo == 1) {
            LogHelper.print(TAG, "OnSkyError requestInvestorQa:$skySubject")
            when (skySubject) {
                -2 -> {
                    onRequestError(pageNo, -2)
                }
                -1,
                0 -> {
                    onRequestFailed(pageNo)
                }
            }
        }
    }

    /**
     * Lets the nested callback reach the view that was supplied at construction.
     */
    fun getView(): BulletinQaView {
        return callBack
    }

    /**
     * Page 1 gets the code-specific error view; any other page gets the generic load-more error
     * and the code is dropped.
     */
    private fun onRequestError(pageIndex: Int, errorCode: Int) {
        if (pageIndex == 1) {
            callBack.showError(errorCode)
        } else {
            callBack.showLoadMoreError()
        }
    }

    /**
     * Unlike onRequestError, this carries no code, so page 1 shows the generic first-page error.
     */
    private fun onRequestFailed(pageIndex: Int) {
        if (pageIndex == 1) {
            callBack.showFirstPageError()
        } else {
            callBack.showLoadMoreError()
        }
    }

    private class BulletinQaRequestCallback(
        val pageIndex: Int,
        val presenter: BulletinQaListPresenter
    ) : SkySubject.HitsCallback {

        /**
         * The hits are parsed one by one into a new list, and a null or empty array yields an
         * empty list that is still delivered. Any exception during parsing or delivery is reported
         * as error code -999 for the same page.
         */
        override fun onSuccess(hitsArray: JSONArray?, serialCode: Int) {
            try {
                val data = arrayListOf<BulletinQaModel>()
                if (hitsArray != null && hitsArray.size > 0) {
                    val hitsSize = hitsArray.size
                    for (i in 0 until hitsSize) {
                        val model: BulletinQaModel = JsonUtils2.parseObject(hitsArray.get(i).toString(), BulletinQaModel::class.java)
                        //相应数据更新成model的数据
                        data.add(model)
                    }
                }

                if (pageIndex == 1) {
                    presenter.getView().setData(data)
                } else {
                    presenter.getView().appendData(data)
                }
            } catch (temp: Exception) {
                presenter.onRequestError(pageIndex, -999)
            }
        }

        override fun error(code: Int, serialNum: Int) {
            LogHelper.print(TAG, "OnSkyError code:$code")
            presenter.onRequestError(pageIndex, code)
        }
    }
}
