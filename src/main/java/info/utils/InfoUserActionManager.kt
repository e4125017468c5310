/*
 * Sends user-behaviour tracking events for the information module: opening a detail page, reading
 * a research-report abstract, starring or unstarring, and sliding between items. submitJumpAction
 * reads the item at the jump model's position. It sends a notice event for notices, tags every
 * research model in the list with a page source for the entry point, and reports other types by
 * entry gateWay, consulting reportRecommendTab for the recommend column. submitAbstractAction
 * picks events from the PDF and abstract permission fields and calls submitReportDetail, which
 * posts a form-encoded read record to the RC host and only logs the reply. Each method wraps its
 * body in a catch of Throwable and passes the error to Logger, so tracking errors are logged
 * rather than thrown to the caller.
 */
package info.utils

import android.text.TextUtils
import app.config.ListUtils
import app.config.NumberUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.eagle.useraction.SkyUserAction.ParamItem
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.WindInfoDetailJumpModel
import com.selmetix.info.model.WindInfoModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.ServerConfig
import okhttp3.Call
import tracking.InfoActionTracker
import java.util.HashMap
import java.util.Locale
import java.util.Random

/**
 * 资讯 用户行为埋点管理
 *
 */
internal object InfoUserActionManager {

    /**
     * 提交 跳转详情页用户行为
     * @param jumpDetailModel 跳转详情页模型
     */
    fun submitJumpAction(jumpDetailModel: WindInfoDetailJumpModel?) {
        // A null jump model reports nothing.
        jumpDetailModel ?: return
        try {
            val pos = jumpDetailModel.position
            val detailModel =
                ListUtils.getOrNull(jumpDetailModel.infoModels, pos) as? WindInfoModel ?: return
            val infoId = detailModel.infoId
            val infoType = detailModel.infoType
            val gateWay: Int = jumpDetailModel.gateWay
            // Types 02/03 and 04/05 return from inside this when, so only other type codes reach
            // the gateWay switch below.
            when (infoType) {
                "02", "03" -> {
                    InfoActionTracker.submitNoticeJump(infoId, jumpDetailModel.gateWay)
                    return
                }
                "04", "05" -> {
                    // Types 04 and 05 send no event here. They only set pageSource on every
                    // research model in the list, which submitAbstractAction later reports as the
                    // page source. A gateway outside 2001–2003 leaves pageSource as it was.
                    if (2001 == gateWay) { // 可能是首页-研报精选
                        jumpDetailModel.infoModels.forEach {
                            (it as? WindResearchModel)?.pageSource = "首页-研报精选"
                        }
                    }
                    if (2002 == gateWay) { // 可能是 自选
                        jumpDetailModel.infoModels.forEach {
                            (it as? WindResearchModel)?.pageSource = "自选-研报"
                        }
                    }
                    if (2003 == gateWay) { // 可能是F5
                        jumpDetailModel.infoModels.forEach {
                            (it as? WindResearchModel)?.pageSource = "F5-研报"
                        }
                    }
                    return
                }
                else -> {

                }
            }
            // 其他类型按入口 gateWay 分别上报
            when (gateWay) {
                // Gateway codes are compared as plain numbers; an unlisted gateway sends nothing.
                1 -> {
                    InfoActionTracker.submitWatchlistJump(infoId)
                }
                // Gateway 2 tries the recommend event first and sends a column event only when the
                // column is neither 推荐 nor recommend. An empty column name sends nothing.
                2 -> {
                    var tab = jumpDetailModel.columnName
                    if (reportRecommendTab(infoId, tab, infoType)) {
                        return
                    }
                    if (!TextUtils.isEmpty(tab)) {
                        InfoActionTracker.submitColumnJump(infoId, tab)
                    }
                }
                4 -> {
                    InfoActionTracker.submitSpecialJump(infoId)
                }
                5 -> {
                    InfoActionTracker.submitRankJump(infoId)
                }
                // Gateway 0 skips the recommend check, so a 推荐 column here is reported as an
                // ordinary column jump.
                0 -> {
                    var tab = jumpDetailModel.columnName
                    if (!TextUtils.isEmpty(tab)) {
                        InfoActionTracker.submitColumnJump(infoId, tab)
                    }
                }
                11111 -> {
                    InfoActionTracker.submitOptionalJump(infoId)
                }
                3 -> {
                    InfoActionTracker.submitReviewJump(infoId)
                }
                else -> {

                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
        }
    }

    /**
     * 当列表位置处于"推荐"tab时，上报做特殊处理
     */
    fun reportRecommendTab(newsId: String?, tabName: String?, infoType: String?): Boolean {
        // Returns true only when the recommend event was sent, which tells submitJumpAction to
        // skip the column event. Types 02 and 03 are sent as "notice"; any other type, null
        // included, is sent as "news". For example, tab "recommend" with type "03" calls
        // submitRecommendJump(id, "notice") and returns true.
        try {
            if (TextUtils.equals(tabName, "推荐") || TextUtils.equals(
                    tabName,
                    "recommend"
                )
            ) {
                InfoActionTracker.submitRecommendJump(
                    newsId,
                    if (infoType == "02" || infoType == "03") "notice" else "news"
                )
                return true
            }
            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
            // A failure counts as not handled, so the caller still sends a column event for a
            // non-empty tab.
            return false
        }
    }

    /**
     * 提交 研报详情 摘要阅读次数 用户行为埋点
     */
    fun submitAbstractAction(infoModel: WindResearchModel?) {
        try {
            val infoId = infoModel?.infoId
            val pageSource = infoModel?.pageSource
            val siteId = infoModel?.siteId
            val absPermission = infoModel?.absPermission //摘要权限
            val permission = infoModel?.pdfPermission //PDF权限
            // TextUtils.isEmpty is true for null, so a null model or a null or empty id ends the
            // method before any event is sent.
            if (TextUtils.isEmpty(infoId)) return

            val itemTitle = ParamItem("title", infoId)
            val itemAbsPermission =
                ParamItem("rpppermission", absPermission.toString())
            val itemSource = ParamItem("Source", "Mobile")
            val itemSource1 = ParamItem("source", "abstract")

            // There are three outcomes. A PDF permission of exactly 0 sends only the numeric
            // tracked event with the page source. Otherwise a null or non-zero abstract permission
            // counts as permitted. Only an abstract permission of 0 counts as unpermitted. For
            // example, PDF 1 with abstract null takes the permitted branch.
            if (permission != null && permission == 0) {
                UserActionTracker.track(
                    "922600950029",
                    ParamItem("RPPID", infoId),
                    ParamItem("pagesource", NumberUtils2.toText(pageSource))
                )
            } else if (absPermission == null || absPermission != 0) {
                // The permitted event carries four params including source "abstract". The read
                // record uses issummary "1", and REPORT_DETAIL_EXPLORE is tracked as well.
                // infoId!! cannot throw because the isEmpty check above already returned on null.
                UserAction.getInstance()
                    .trackEvent(ActionNames.REPORT_ABSTRACT_PERMITTED, itemTitle, itemAbsPermission, itemSource, itemSource1)
                //上报研报正文阅读次数
                submitReportDetail(infoId!!, "1", "0", siteId, "移动摘要")
                UserActionTracker.track(
                    "REPORT_DETAIL_EXPLORE",
                    ParamItem("RPPID", infoId),
                    ParamItem("pagesource", NumberUtils2.toText(pageSource))
                )
                LogHelper.d("zh_submit", "pagesource:" + NumberUtils2.toText(pageSource))

            } else {
                // The unpermitted event omits the "abstract" source item. The read record uses
                // issummary "0", and no explore event is sent.
                UserAction.getInstance()
                    .trackEvent(ActionNames.REPORT_ABSTRACT_UNPERMITTED, itemTitle, itemAbsPermission, itemSource)
                //上报研报正文阅读次数
                submitReportDetail(infoId!!, "0", "0", siteId, "移动摘要")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
        }
    }

    /**
     * 上报研报正文阅读次数
     *
     * @param reportId 研报id
     * @param permission 是否为摘要阅读
     * @param sourceId 资讯来源id
     * @param siteId 站点id
     * @param browseClientSource 浏览客户端来源
     */
    fun submitReportDetail(
        reportId: String,
        permission: String,
        sourceId: String,
        siteId: String?,
        browseClientSource: String
    ) {
        try {
            // Report the read action to the server.
            val serverUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.RC_HOST)
            // A random number is added as the _r query value, so repeated posts use different
            // URLs.
            val rand: String = java.lang.String.valueOf(java.lang.Math.abs(Random().nextInt()))
            // Locale.ROOT keeps the formatted URL independent of the device language.
            val url: String = java.lang.String.format(
                Locale.ROOT,
                "%s/RCHostWeb/Service/ReadFunction?Name=ReadFunction&_r=%s",
                serverUrl,
                rand
            )
            val headers: HashMap<String, String> = HashMap()
            headers["Content-Type"] = "application/x-www-form-urlencoded"
            val params: HashMap<String, String> = HashMap()
            // The outer JSON holds the read record as an escaped JSON string in its paramJson
            // field. Values are joined in as text, so a null siteId or missing auth data shows up
            // as the word null.
            var paramJson: String =
                "{\"Invokes\":[{\"Name\":\"Footprint\",\"Parameters\":{\"paramJson\":\"{\\\"action\\\":\\\"addaction\\\",\\\"reportid\\\":\\\"" +
                        reportId +
                        "\\\",\\\"issummary\\\":\\\"" +
                        permission +
                        "\\\",\\\"infosourceid\\\":\\\"" +
                        sourceId +
                        "\\\",\\\"userid\\\":\\\"" +
                        SkyProcessor.getInstance().getUserId() +
                        "\\\",\\\"siteid\\\":\\\"" +
                        siteId +
                        "\\\",\\\"source\\\":\\\"Android\\\",\\\"savereadlog\\\":\\\"1\\\",\\\"userCompany\\\":\\\"" +
                        SkyProcessor.getInstance().getAuthData()?.CompanyName +
                        "\\\",\\\"browseClientSource\\\":\\\"" +
                        browseClientSource +
                        "\\\"}\"}}]}"
            // The whole JSON goes into the single form field Content, which matches the
            // form-urlencoded header.
            params["Content"] = paramJson
            val callback: HttpCallbacks.ResponseCallback<String> = ReportDetailCallback()
            // The post is not retried, and the method returns nothing; the callback only logs the
            // result.
            HttpClient.post(url, params, headers, callback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
        }
    }

    /**
     * Logs the failure message or the raw response of the read-record post. Any error thrown while
     * logging is caught and passed to Logger.
     */
    private class ReportDetailCallback : HttpCallbacks.ResponseCallback<String> {
        override fun onFailure(call: Call, e: Exception) {
            try {
                LogHelper.e("InfoUserActionManager", e.message)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager\$submitReportDetailAction2\$1", e)
            }
        }

        override fun onResponse(response: String) {
            try {
                LogHelper.i("InfoUserActionManager", "response = $response")
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager\$submitReportDetailAction2\$1", e)
            }
        }

    }

    /**
     * 提交 收藏和取消收藏 的 用户行为埋点
     * @param doStar 是否收藏
     * @param infoType 收藏的是什么新闻
     */
    fun submitStarAction(doStar: Boolean, infoType: String?) {
        try {
            // Type 01 maps to news events, 02/03 to notice events and 04/05 to report events. Any
            // other type, null included, gives an empty name, so nothing is sent.
            val actionName: String = when (infoType) { // 根据不同的新闻， 使用不同的埋点事件
                "01" -> if (doStar) ActionNames.STAR_NEWS else ActionNames.UNSTAR_NEWS
                "02", "03" -> if (doStar) ActionNames.STAR_NOTICE else ActionNames.UNSTAR_NOTICE
                "04", "05" -> if (doStar) ActionNames.STAR_REPORT else ActionNames.UNSTAR_REPORT
                else -> ""
            }
            if (!TextUtils.isEmpty(actionName)) {
                UserAction.getInstance().trackFunction(actionName)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
        }
    }

    /**
     * 提交 滑动 用户行为埋点
     * @param position 当前索引
     * @param lastPosition 上一次索引
     * @param infoId 当前显示的新闻id
     */
    fun submitSlideAction(position: Int, lastPosition: Int, infoId: String?) {
        try {
            // Equal positions count as sliding to the next item; only a larger last position is a
            // slide back. For example, last 3 and current 2 reports previous.
            if (lastPosition > position) {
                InfoActionTracker.submitSlidePrevious(infoId)
            } else {
                InfoActionTracker.submitSlideNext(infoId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.InfoUserActionManager", e)
        }
    }
}
