/*
 * Drives the share button of a news detail screen: a click records a share, fetches two codes for
 * the news item and, once both are known, opens a share dialog that includes a mini-program card
 * with a rendered preview image. loadShareData compares the load URL and codeCache to decide which
 * of requestNewsCode (a SkyNews query) and requestShareCode (an HTTP GET) to start. Each reply
 * hops to the UI thread, merges its half into the per-newsId cache through mergeCodeModel and
 * calls buildMiniProgramShare, which waits until both halves are non-null. Separately,
 * sendShareLike posts a share through LikePresenter; its completion triggers queryLikeCount, and
 * the loaded count becomes the button's corner badge in updateLikeCount.
 */
package com.selmetix.infoimpl.interface2.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.MainThread

import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.WindInfoModel
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.milerix.android.BalanceSheetStringIds
import com.milerix.android.SkyNews
import com.milerix.android.dialog.ShareDialog
import com.milerix.android.model.SkyNewsResponse
import skydata.SkyResult
import info.utils.ActionNames
import info.utils.NewsShareUtils
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ThreadUtil
import app.config.ToastUtils2
import app.config.DateUtils3
import app.http2.HttpCallbacks
import app.http2.HttpClient
import linkmodel.AMTGLinkViewModel
import like.LikeCallback
import like.LikePresenter
import detail.InfoDetailView
import sharecontent.ShareListener
import locator.ServiceLocator
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import app.ids.ViewIds
import theme.ThemeUtils
import infolist.InfoItem
import scheduler.AsyncRunner

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.HashMap

import okhttp3.Call

import share.model.MiniProgramShareModel
import share.view.AbsSharePopupView

/**
 * Extends InfoShareImpl for the bottom-bar button state (bottomViewModel, viewInterface,
 * buttonListener) and registers itself as the LikeCallback for both share posts and count queries.
 */
class InfoNewsShareImpl(infoViewInterface: InfoDetailView) : InfoShareImpl(infoViewInterface), LikeCallback {

    /**
     * Tracks one analytics event per share channel picked. FORWORD_LINK and MORE both map to
     * SHARE_MORE, and the two WeChat channels also send the news id of currentInfo.
     */
    private val shareListener: ShareListener
    /**
     * Per-newsId cache of code and share code, filled in halves by mergeCodeModel. A null field
     * means the value is not fetched yet; an empty string means a fetch finished without a value,
     * which still lets the dialog open. The network callbacks touch this HashMap only inside
     * runOnUiThread blocks.
     */
    private val codeCache = HashMap<String, com.selmetix.infoimpl.model.InfoCodeModel>()
    /**
     * Stays null if ServiceLocator has no LikePresenter; every use goes through ?. so share posts
     * and count queries are then skipped.
     */
    private var presenter: LikePresenter? = null
    var sharePopup: AbsSharePopupView? = null
    private val logTag = "InfoNewsShareImpl"

    /**
     * Set by loadShareData before any request starts, so the WeChat tracking in shareListener can
     * read the id of the item being shared. It is null until the first load with a non-empty URL.
     */
    private var currentInfo: com.selmetix.info.model.WindInfoModel? = null

    init {
        shareListener = ShareListener { channel, extraInfo1, extraInfo2 ->
            //埋点
            try {
                if (channel == ShareChannelEnum.SHARE_ALBUM) {
                    UserActionTracker.track(ActionNames.SHARE_ALBUM)
                } else if (channel == ShareChannelEnum.SHARE_EMAIL) {
                    UserActionTracker.track(ActionNames.SHARE_EMAIL)
                } else if (channel == ShareChannelEnum.SHARE_IWIND) {
                    UserActionTracker.track(ActionNames.SHARE_IWIND)
                } else if (channel == ShareChannelEnum.SHARE_MESSAGE) {
                    UserActionTracker.track(ActionNames.SHARE_MESSAGE)
                } else if (channel == ShareChannelEnum.SHARE_FORWORD_LINK) {
                    UserActionTracker.track(ActionNames.SHARE_MORE)
                } else if (channel == ShareChannelEnum.SHARE_MORE) {
                    UserActionTracker.track(ActionNames.SHARE_MORE)
                } else if (channel == ShareChannelEnum.SHARE_COPY_URL) {
                    UserActionTracker.track(ActionNames.SHARE_COPY_URL)
                } else if (channel == ShareChannelEnum.SHARE_WECHAT) {
                    // A null model yields a null newsID parameter in the tracked event.
                    val info = currentInfo
                    UserActionTracker.track(ActionNames.SHARE_WECHAT, SkyUserAction.ParamItem("newsID", info?.getInfoId()))
                } else if (channel == ShareChannelEnum.SHARE_WECHAT_MOMENTS) {
                    val info = currentInfo
                    UserActionTracker.track(ActionNames.SHARE_WECHAT_MOMENTS, SkyUserAction.ParamItem("newsID", info?.getInfoId()))
                } else if (channel == ShareChannelEnum.SHARE_SINA_WEIBO) {
                    UserActionTracker.track(ActionNames.SHARE_WEIBO)
                }
            } catch (exception: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", exception
                )
            }
        }

        // Configures the bottom bar button. The same drawable is passed for both ThemeUtils
        // arguments, so the icon is the same whichever one is picked.
        val bottomModel = bottomViewModel()
        bottomModel.viewModelId = "share"
        bottomModel.buttonIconRes = ThemeUtils.getThemeRes(
            DrawableIds.info_share_v3,
            DrawableIds.info_share_v3
        )
        bottomModel.buttonTextRes = StringIds.info_btn_share_news

        //点赞
        presenter = ServiceLocator.getService(LikePresenter::class.java)
    }

    /**
     * 请求
     */
    private fun requestNewsCode(infoType: String, newsId: String, url: String) {
        try {
            // The reply arrives through a callback. Both the success and the error path move to
            // the UI thread before touching codeCache, and both end with a merge followed by
            // buildMiniProgramShare, so a pending share does not wait forever on this request.
            SkyNews.queryNewsCode(newsId, infoType, BalanceSheetStringIds.NEWS_CODE, object :
                ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult) {
                    try {
                        ThreadUtil.runOnUiThread {
                            try {
                                // Only the first result element is read, and its bytes are decoded
                                // as UTF-8 JSON. A missing element or wrong type throws and is
                                // logged, leaving the cached code null so no dialog opens from
                                // this reply.
                                val bytes = (data.data[0] as SkyNewsResponse).getA_bytes()
                                var infoCodeModel = JsonUtils2.parseObject(String(bytes, Charsets.UTF_8), com.selmetix.infoimpl.model.InfoCodeModel::class.java)

                                if (infoCodeModel == null) {
                                    infoCodeModel = com.selmetix.infoimpl.model.InfoCodeModel()
                                } else {
                                    // The code is the first entry of the first code doc's code
                                    // list. When this chain yields null, the check below turns it
                                    // into an empty string.
                                    val codeDocs = ListUtils.get(infoCodeModel.getCodeDocs(), 0 )
                                    val code = codeDocs?.getCodeList()
                                    val codeModel = ListUtils.get(code, 0)
                                    infoCodeModel.setCode(codeModel)
                                }
                                // An empty string rather than null marks the code as fetched. That
                                // is what lets buildMiniProgramShare go ahead once the share code
                                // is also in.
                                if (infoCodeModel.getCode() == null) {
                                    infoCodeModel.setCode("")
                                }
                                mergeCodeModel(newsId, infoCodeModel)
                                buildMiniProgramShare(newsId, url)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestNewsCode\$1", e
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestNewsCode\$1", e
                        )
                    }
                }

                // On error the code is recorded as "" so the dialog can still open, with an empty
                // code in the mini-program link.
                override fun OnSkyError(skyErrorId: Int, param: Int) {
                    try {
                        ThreadUtil.runOnUiThread {
                            try {
                                val infoCodeModel = com.selmetix.infoimpl.model.InfoCodeModel()
                                infoCodeModel.setCode("")
                                mergeCodeModel(newsId, infoCodeModel)
                                buildMiniProgramShare(newsId, url)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestNewsCode\$1", e
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestNewsCode\$1", e
                        )
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    private fun requestShareCode(newsId: String, url: String) {
        try {
            val builder = StringBuilder()
            // The URL is the web server address plus a fixed API path. The only query parameter is
            // the current session id.
            val host = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER)

            builder.append(host)
            builder.append("/Mob.WFT.Web/api/getNewsShareCode")

            val sessionId = SkyProcessor.getInstance().sessionId
            val params = HashMap<String, String>()

            params["sessionId"] = (sessionId)
            HttpClient.get(
                builder.toString(),
                params,
                object : HttpCallbacks.ResponseCallback<String> {
                // A failed call stores an empty share code, which counts as fetched, so the dialog
                // can still open.
                override fun onFailure(call: Call, e: Exception) {
                    try {
                        ThreadUtil.runOnUiThread {
                            try {
                                val infoCodeModel = com.selmetix.infoimpl.model.InfoCodeModel()
                                infoCodeModel.setShareCode("")
                                mergeCodeModel(newsId, infoCodeModel)
                                buildMiniProgramShare(newsId, url)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestShareCode\$1", e
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestShareCode\$1", e
                        )
                    }
                }

                override fun onResponse(responseStr: String) {
                    try {
                        ThreadUtil.runOnUiThread {
                            try {
                                val infoCodeModel = com.selmetix.infoimpl.model.InfoCodeModel()

                                // An empty body merges a model whose fields are both null.
                                // mergeCodeModel skips nulls, so the cached share code keeps
                                // whatever value it had.
                                if (TextUtils.isEmpty(responseStr)) {
                                    mergeCodeModel(newsId, infoCodeModel)
                                    buildMiniProgramShare(newsId, url)
                                    return@runOnUiThread
                                } else {
                                    val jsonObject = JsonUtils2.parseJSONObject(responseStr)

                                    if (jsonObject != null) {
                                        // The share code is the "data" field of the JSON reply.
                                        // When parseJSONObject returns null, the field stays null
                                        // and becomes "" below.
                                        infoCodeModel.setShareCode(jsonObject.getString("data"))
                                    }
                                    if (infoCodeModel.getShareCode() == null) {
                                        infoCodeModel.setShareCode("")
                                    }
                                    mergeCodeModel(newsId, infoCodeModel)
                                    buildMiniProgramShare(newsId, url)
                                }
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestShareCode\$1", e
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl\$requestShareCode\$1", e
                        )
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    /**
     * 拼接
     */
    @MainThread
    private fun mergeCodeModel(newsId: String, infoCodeModel: com.selmetix.infoimpl.model.InfoCodeModel) {
        try {
            // Creates the entry on first use and copies only non-null fields, so the two replies
            // can arrive in either order without wiping each other. Example: share code "s1"
            // arrives first, giving {code=null, shareCode="s1"}; code "c1" then gives {code="c1",
            // shareCode="s1"}.
            var codeModel = codeCache.get(newsId)

            if (codeModel == null) {
                codeModel = com.selmetix.infoimpl.model.InfoCodeModel()
                codeCache.put(newsId, codeModel)
            }
            if (infoCodeModel.getCode() != null) {
                codeModel.setCode(infoCodeModel.getCode())
            }
            if (infoCodeModel.getShareCode() != null) {
                codeModel.setShareCode(infoCodeModel.getShareCode())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    @MainThread
    private fun buildMiniProgramShare(newsId: String, url: String) {
        try {
            val codeModel = codeCache.get(newsId)
            // This is the join point of the two requests. It is called after each reply but
            // continues only once both fields are non-null, empty strings included.
            if (codeModel == null || codeModel.getCode() == null || codeModel.getShareCode() == null) {
                return
            }
            val urlSplit = url.split("#/")
            val srcUrl = ListUtils.get(urlSplit, 0)
            val srcParams = ListUtils.get(urlSplit, 1)
            val params = StringBuilder(srcUrl)

            // Only the news code goes into the mini-program path and link. The share code must be
            // non-null to get here but is not placed in either.
            val code = codeModel.getCode()
            if (!TextUtils.isEmpty(code)) {

            }
            if (!TextUtils.isEmpty(codeModel.getShareCode())) {

            }
            // The model's title feeds both the card title and the preview image, and an empty
            // title is used when no model is loaded. The card falls back to an empty image array
            // when rendering returns null.
            val model = viewInterface().getInfoModel()

            val title = model?.getTitle() ?: ""
            val desc = model?.abstractContent
            //小程序

            val windMinShareItemModel = MiniProgramShareModel(
                buildMiniProgramPath(code ?: "", newsId),
                title,
                buildNewsUrl(code ?: "", newsId),
                    "", buildPreviewImage(title) ?: ByteArray(0), "YOUR_MINI_PROGRAM_ID"
            )


            // The share payload depends on the model's concrete type: list items and news models
            // each have their own builder. Any other type is only logged, and no dialog is shown.
            val baseShareModel = viewInterface().getInfoModel()

            var shareItem: com.milerix.android.dialog.LiveNewsShareHelper.ShareDataItem? = null

            baseShareModel?.let {
                if (it is InfoItem) {
                    shareItem = NewsShareUtils.buildNewsListShareInfo(it)
                } else if (it is com.selmetix.info.model.WindNewsModel) {
                    shareItem = NewsShareUtils.buildNewsShareInfo(it)
                } else {
                    Logger.getInstance().writeLog(logTag, "dataItem is $it")
                }
            }

            if (shareItem != null) {
                // The dialog is attached to whichever activity is on top when the last reply is
                // handled.
                ShareDialog.show(ActivityUtils.getTopActivity(), shareItem, windMinShareItemModel)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    private fun buildMiniProgramPath(code: String, newsId: String): String? {
        try {
            // Example: code "c1" and newsId "42" give the query "code=c1&title=新闻&newsId=42".
            // After encoding, = and & are restored, so only the Chinese title stays
            // percent-encoded. The result is "packageNews/pages/newsDetail/index?" followed by
            // that query.
            val codeUrl = buildNewsUrl(code, newsId)

            var encode: String?
            try {
                encode = URLEncoder.encode(codeUrl, "UTF-8")
                // URLEncoder escapes = & and ~ as well. These replacements turn them back into
                // literal characters, so the path keeps readable key=value pairs.
                encode = encode.replace("%2D", "-").
                replace("%2E", ".").
                replace("%5F", "_").
                replace("%7E", "~").
                replace("%3D", "=").
                replace("%26", "&")

            } catch (e: Exception) {
                e.printStackTrace()
                // If encoding throws, the unencoded query is used as is.
                encode = codeUrl
            }
            return String.format("packageNews/pages/newsDetail/index?%s", encode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
            return null
        }
    }

    private fun buildNewsUrl(code: String, newsId: String): String? {
        try {
            // The title value is fixed. Code and newsId are inserted without escaping, and the
            // string is logged before it is returned.
            val url = String.format("code=%s&title=新闻&newsId=%s", code, newsId)
            LogHelper.d("sharelog", "===========资讯url" + url)
            return url
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
            return null
        }
    }

    private fun buildPreviewImage(title: String?): ByteArray? {
        try {
            val topActivity = ActivityUtils.getTopActivity()

            // Without a foreground activity no view can be inflated. An empty array is returned,
            // and the card goes out with no image.
            if (topActivity == null) {
                return ByteArray(0)
            }
            try {
                // The view is inflated with no parent, so no container sizes it. It is measured
                // and laid out by hand below at exactly 1080 by 1080 pixels so that draw() has a
                // size.
                val view = LayoutInflater.from(topActivity).inflate(LayoutIds.info_share_preview_miniprogram, null)

                val ttView = view.findViewById<TextView>(ViewIds.title)
                ttView.setText(ResourceUtils2.getString(StringIds.info_news_title))
                val infoView = view.findViewById<TextView>(ViewIds.info)
                infoView.setText(title)
                val timestamp = view.findViewById<TextView>(ViewIds.timestamp)
                // The timestamp is the time of rendering, not of the news item.
                timestamp.text = DateUtils3.getInstance().formatNow("yyyy-MM-dd HH:mm:ss")

                view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 1080)

                val bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                // 压缩
                val desiredWidth = 1080
                val desiredHeight = 1080
                val desiredSizeBytes = 128 * 1024

                // With target and source both 1080, the scale is 1.0 and the destination rect is
                // (0,0,1080,1080), so this is a full-size redraw. Its effect is to place the
                // drawing over a white background, since JPEG keeps no transparency. A smaller
                // desiredWidth or desiredHeight would fit the image centred inside the new size.
                val scaleWidth = desiredWidth.toFloat() / 1080
                val scaleHeight = desiredHeight.toFloat() / 1080
                val scale = Math.min(scaleWidth, scaleHeight)
                val scaledWidth = (1080 * scale).toInt()
                val scaledHeight = (1080 * scale).toInt()
                val scaledBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
                val scaledCanvas = Canvas(scaledBitmap)
                scaledCanvas.drawColor(Color.WHITE)
                val left = (desiredWidth - scaledWidth) / 2
                val top = (desiredHeight - scaledHeight) / 2
                val right = left + scaledWidth
                val bottom = top + scaledHeight
                val dstRect = Rect(left, top, right, bottom)
                scaledCanvas.drawBitmap(bitmap, null, dstRect, null)

                var byteArray: ByteArray
                // Starts at JPEG quality 100 and lowers it by 10 per pass while the result exceeds
                // 128 KiB. It stops at quality 10 even if the result is still too large, so there
                // are at most ten encodings: 100, 90, down to 10.
                var quality = 100
                val outputStream = ByteArrayOutputStream()
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                byteArray = outputStream.toByteArray()

                while (byteArray.size > desiredSizeBytes && quality > 10) {
                    quality -= 10
                    // reset() empties the stream so each pass measures only its own encoding.
                    outputStream.reset()
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    byteArray = outputStream.toByteArray()
                }

                return byteArray
            } catch (e: Exception) {
                e.printStackTrace()

                // Rendering failures return null, and buildMiniProgramShare replaces that with an
                // empty array.
                return null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
            return null
        }
    }

    override fun onButtonClick() {
        try {
            UserActionTracker.track(ActionNames.SHARE_CLICK)
            // Drops any popup reference from a previous share before a new one is built.
            sharePopup = null

            // A disabled button only shows a denial toast: no share is recorded and no code is
            // requested.
            if (bottomViewModel().buttonEnable) {
                loadShareData(viewInterface().getInfoModel())
            } else {
                ToastUtils2.show(StringIds.info_text_share_denied)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    private fun loadShareData(info: com.selmetix.info.model.WindInfoModel?) {
        try {
            val infoLoadUrl = info?.getInfoLoadUrl() ?: ""

            // Without a load URL there is nothing to share, so no codes are requested, no dialog
            // opens and no share count is sent.
            if (TextUtils.isEmpty(infoLoadUrl)) {
                return
            }

            currentInfo = info
            val newsId = info?.getInfoId() ?: ""
            // Type "01" is the default when the model has none. refreshButton uses the same value to
            // decide whether to query counts.
            val infoType = info?.getInfoType() ?: "01"

            // The URL is checked for "code=" and "shareCode=". The match is case-sensitive, so
            // "shareCode=" does not count as "code=". A value is fetched only when neither the URL
            // nor the cache has it. If both values are cached and non-empty, the dialog is built
            // at once. If the URL carries both, no request or dialog is started here.
            val codeModel = codeCache.get(newsId)
            val code = codeModel?.getCode()
            val shareCode = codeModel?.getShareCode()

            if (!infoLoadUrl.contains("code=")) {
                if (TextUtils.isEmpty(code)) {
                    // Resets a cached "" to null, so buildMiniProgramShare waits for the fresh
                    // reply instead of firing on the empty value left by an earlier failed fetch.
                    // Example: {code="", shareCode="s1"} becomes {code=null, shareCode="s1"}, and
                    // the dialog opens only after the new code arrives.
                    codeModel?.setCode(null)
                    requestNewsCode(infoType, newsId, infoLoadUrl)
                    if (!infoLoadUrl.contains("shareCode=")) {
                        if (TextUtils.isEmpty(shareCode)) {
                            codeModel?.setShareCode(null)
                            requestShareCode(newsId, infoLoadUrl)
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(shareCode)) {
                        // Both values are already cached and non-empty, so the dialog is built
                        // straight away without a network call.
                        buildMiniProgramShare(newsId, infoLoadUrl)
                    } else {
                        codeModel?.setShareCode(null)
                        requestShareCode(newsId, infoLoadUrl)
                    }
                }
            } else {
                if (!infoLoadUrl.contains("shareCode=")) {
                    if (TextUtils.isEmpty(shareCode)) {
                        codeModel?.setShareCode(null)
                        requestShareCode(newsId, infoLoadUrl)
                        if (TextUtils.isEmpty(code)) {
                            codeModel?.setCode(null)
                            requestNewsCode(infoType, newsId, infoLoadUrl)
                        }
                    } else {
                        if (!TextUtils.isEmpty(code)) {
                            buildMiniProgramShare(newsId, infoLoadUrl)
                        } else {
                            codeModel?.setCode(null)
                            requestNewsCode(infoType, newsId, infoLoadUrl)
                        }
                    }
                }
            }
            // Runs on every click that passed the empty-URL check, whatever the code state. Each
            // attempt therefore adds one share even when no dialog opens.
            sendShareLike(info)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    /**
     * 添加分享量
     */
    private fun sendShareLike(info: com.selmetix.info.model.WindInfoModel?) {
        try {
            val likeModel = com.selmetix.info.like.LikeModel()

            // These fields mark one share of the item whose id goes in outNo. This object is the
            // callback, so the result comes back through onLikeCompleted.
            likeModel.setOp(1)
            likeModel.setOutNo(info?.getInfoId())
            likeModel.setUserId(AMTGLinkViewModel.getUserId())
            likeModel.setUpFlag(true)

            presenter?.sendLike(likeModel, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    override fun refreshButton() {
        try {
            super.refreshButton()
            val info = viewInterface().getInfoModel()
            val infoType = info?.getInfoType()
            // Share counts are queried only for type "01", the same default loadShareData assumes.
            // Other types, and a missing model, skip the query.
            if (infoType == "01") {
                queryLikeCount(viewInterface().getInfoModel())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    /**
     * 查询分享量
     */
    fun queryLikeCount(windInfoModel: WindInfoModel?) {
        try {
            // The presenter takes a list. Here it holds exactly this one model, which may be null.
            val list = ArrayList<com.selmetix.info.model.WindInfoModel?>()
            list.add(windInfoModel)
            presenter?.queryLikes(list, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    /**
     * 更新点赞量
     */
    private fun refreshShareInfo(any: InfoNewsShareImpl) {
        try {
            // Re-reads the current model, so the count matches whatever item the view shows when
            // the delayed task runs.
            any.queryLikeCount(any.viewInterface().getInfoModel())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    private fun updateLikeCount(success: Boolean, likeList: MutableList<com.selmetix.info.like.LikeModel>?, any: InfoNewsShareImpl) {
        try {
            // The badge text comes from the first item's share count: 150 shows "99+", 42 shows
            // "42", and 0 shows no badge. A failed or empty result also clears the badge.
            if (success && ListUtils.isNotEmpty(likeList) && ListUtils.size(likeList) > 0) {
                val likeModel = ListUtils.get(likeList, 0)

                if (likeModel.getShareCount() > 99) {
                    any.bottomViewModel().rightTopCornerStr = "99+"
                } else if (likeModel.getShareCount() == 0) {
                    any.bottomViewModel().rightTopCornerStr = ""
                } else {
                    any.bottomViewModel().rightTopCornerStr = "" + likeModel.getShareCount()
                }
            } else {
                any.bottomViewModel().rightTopCornerStr = ""
            }
            // Listeners are notified after every update, including the cleared case, so the button
            // redraws.
            any.buttonListener()?.onButtonChanged(any.buttonState())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }

    /**
     * 点赞回调
     */
    override fun onLikeCompleted(likeModel: com.selmetix.info.like.LikeModel?, success: Boolean) {
        if (success) {
            try {
                // After a successful share post, the count is re-queried 100 ms later through
                // refreshShareInfo so the badge picks up the new total.
                AsyncRunner.getInstance().postDelayed({
                    refreshShareInfo(this) }, 100)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
                )
            }
        }
    }

    /**
     * 点赞量回调
     */
    override fun onLikeListLoaded(likeList: MutableList<com.selmetix.info.like.LikeModel>?, success: Boolean) {
        try {
            // The badge update is posted to the UI thread before it touches the bottom view model
            // and notifies listeners.
            ThreadUtil.runOnUiThread {
                updateLikeCount(success, likeList, this) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl", e
            )
        }
    }
}
