/*
 * Shows a daily-briefing entry that plays a frame animation once and opens a web page when tapped.
 * Bitmaps and matching background drawables are taken from DailyBriefingHelper at construction,
 * and a main-thread Handler runnable shows the next pair every 120 ms until one full pass ends.
 * Playback depends on two flags: attached, set by the window attach and detach callbacks, and
 * visible, set by setVisibleState. start and stop do nothing while detached. A tap routes through
 * handleClick to openWebPage or openSectorWebPage, both of which navigate with ARouter, and each
 * method body catches and logs any Throwable.
 */
package wind.android.org.org.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import briefingres.DrawableIds
import briefingres.StringIds
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.shape.MaterialShapeDrawable
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import com.selmetix.selfstockapi.liveData.StateData
import com.selmetix.selfstockapi.model.SelfChild
import com.selmetix.selfstockapi.model.SelfChildInfo
import com.selmetix.sky.ServerConfig
import org.json.JSONObject
import briefingbinding.F6DailyBriefingBinding
import actionids.UserActionIds
import selfstockmanager.RalraTorManager
import app.config.ResourceUtils2
import ralrator.RalraTorApi
import ralrator.ServiceLocator
import ui.view.DailyBriefingHelper

class F6DailyBriefingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {

        /**
         * Chooses the target in a fixed order. A url given to setUrl wins and returns early, which
         * skips the sector tracking event. Otherwise a non-empty sectorId sends the default URL
         * through openSectorWebPage, and an empty one sends it through openWebPage.
         */
        private fun handleClick(outerView: F6DailyBriefingView, view: View) {
            try {
                // The default URL already carries a query string, so the later "&source=bond_f6"
                // suffix adds a parameter instead of starting a query.
                val url = ServerConfig.getInstance().getString(ServerConfig.BASE_URL) +
                        "/web_share/index.html#/AliceSummary/watchlist/news?hideHeader=0"
                outerView.url?.let {
                    outerView.openWebPage(it)
                    return
                }
                if (!TextUtils.isEmpty(outerView.sectorId)) {
                    UserActionTracker.track(UserActionIds.BOND_SECTOR_WATCHLIST_OPEN)
                    outerView.openSectorWebPage(url)
                } else {
                    outerView.openWebPage(url)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
            }
        }

    }

    private var url: String? = null
    private var userActionFunctionName: String? = null
    /**
     * Inflating with attachToParent true adds the layout's children to this LinearLayout during
     * construction.
     */
    private val binding = F6DailyBriefingBinding.inflate(LayoutInflater.from(context), this, true)
    private val dailyBriefingHelper = DailyBriefingHelper.getInstance()
    /**
     * frames and materialShapeDrawables are read in step by the same frameIndex.
     */
    private var frames: List<Bitmap> = emptyList()
    private var materialShapeDrawables: List<MaterialShapeDrawable> = emptyList()
    private var frameIndex: Int = 0
    private var sectorId: String = ""
    private var sectorName: String = ""
    /**
     * Counts completed passes. The runnable stops reposting once this reaches 1, so the animation
     * plays once until setVisibleState resets it.
     */
    private var loopCount: Int = 0
    /**
     * Holds the last value passed to setVisibleState; onAttachedToWindow only starts playback when
     * it is true.
     */
    private var visible: Boolean = false
    private var attached = false

    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // When this check fails, nothing is reposted, so the frame chain ends here.
                if (frames.isNotEmpty() && materialShapeDrawables.isNotEmpty() && loopCount < 1) {
                    val size = frames.size
                    val size2 = materialShapeDrawables.size
                    binding.frameImage.setImageBitmap(frames[frameIndex])
                    binding.briefingLayout.background = materialShapeDrawables[frameIndex]
                    // Wrapping by the smaller size keeps the index valid for both lists. For
                    // example, with 10 frames and 8 drawables, index 7 is followed by 8 % 8 = 0
                    // and loopCount becomes 1. The next tick then fails the check, so frames 8 and
                    // 9 are never shown.
                    frameIndex = (frameIndex + 1) % size.coerceAtMost(size2)
                    // 索引回到0表示完成了一次循环
                    if (frameIndex == 0) {
                        loopCount++
                    }
                    handler.postDelayed(this, 120)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView\$runnable\$1",e)
            }
        }
    }

    init {
        binding.briefingLayout.setOnClickListener { handleClick(this, it) }
        binding.redDot.background=ResourceUtils2.getDrawable(DrawableIds.circle_wind_red_6, DrawableIds.circle_wind_red_6_w)
        // Both lists are read once here; the view keeps these references and does not ask the
        // helper again.
        frames = dailyBriefingHelper.frames
        materialShapeDrawables = dailyBriefingHelper.materialShapeDrawables
    }

    /**
     * Returns the elements of the current child-list LiveData value, or an empty list when any
     * step yields null. It returns null only when something throws, for example a failed cast.
     */
    private fun getSelfChildInfos(): ArrayList<SelfChildInfo>? {
        try {
            val getChildListLiveData =
                ServiceLocator.get(RalraTorApi::class.java)?.getChildListLiveData()
            val data = getChildListLiveData?.getValue() as StateData<SelfChild>?
            val elements = data?.getData()?.getElements()
            return if (elements == null) ArrayList() else elements
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
            return null
        }
    }

    private fun scheduleFrame(delay: Long) {
        try {
            // Removes every pending copy first so that only one frame chain ever runs. Otherwise
            // frames would advance faster than 120 ms.
            // 如果已经存在包含此Runnable的回调，则先移除
            handler.removeCallbacks(runnable)
            // A delay of 0 posts at once and a positive delay posts later. A negative delay, as
            // stop passes, only cancels the pending frames.
            when {
                delay == 0L -> {
                    handler.post(runnable)
                }

                delay > 0 -> {
                    handler.postDelayed(
                        runnable, delay
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * If the current group's name matches either the Chinese or the English bond watchlist label,
     * it appends source=bond_f6 and tracks the bond event. Otherwise it tracks
     * userActionFunctionName when one is set. It then opens the config webview with a pageFinishJS
     * call that carries the sector and codes.
     */
    fun openWebPage(url: String) {
        try {
            var webUrl = url
            val windCodes = RalraTorManager.getInstance().getWindCodes(getSelfChildInfos())
            val sectorId = RalraTorManager.getInstance().getCurrentGroup()?.sectorId
            val sectorName = RalraTorManager.getInstance().getCurrentGroup()?.sectorName
            if (TextUtils.equals(
                    "我的自选债",
                    sectorName
                ) || TextUtils.equals("My BondWatchlist", sectorName)
            ) {
                webUrl = "${url}&source=bond_f6"
                UserActionTracker.track(UserActionIds.BOND_WATCHLIST_OPEN)
            } else {
                userActionFunctionName?.let {
                    UserActionTracker.track(it)
                }
            }
            ARouter
                .getInstance()
                .build("/windinfo/congfigWebview")
                .withString("stock_commom_url", webUrl)
                .withBoolean("hastitlebar", true)
                .withBoolean("adfAppeltNavRightViewHide", true)
                .withString("title", ResourceUtils2.getString(StringIds.f6_daily_briefing))
                .withString(
                    "pageFinishJS", "javascript:appSendWatchList(" + JSONObject.quote("{\"sectorId\":" +
                            JSONObject.quote(sectorId.toString()) +
                            ",\"windCodes\":" +
                            JSONObject.quote(windCodes) +
                            ",\"sectorName\":" +
                            JSONObject.quote(sectorName.toString()) +
                            "}") + ")"
                )
                .navigation(context)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Unlike openWebPage, it uses the sectorId and sectorName fields from setSector, selects that
     * sector in RalraTorManager before navigating, and sends no windCodes. With an empty sectorId
     * it neither selects nor navigates.
     */
    fun openSectorWebPage(url: String) {
        try {
            if (TextUtils.isEmpty(sectorId)) {
                return
            }
            RalraTorManager.getInstance().selectSector(sectorId)
            val webUrl = "${url}&source=bond_f6"
            ARouter
                .getInstance()
                .build("/windinfo/congfigWebview")
                .withString("stock_commom_url", webUrl)
                .withBoolean("hastitlebar", true)
                .withBoolean("adfAppeltNavRightViewHide", true)
                .withString("title", ResourceUtils2.getString(StringIds.f6_daily_briefing))
                .withString(
                    "pageFinishJS",
                    "javascript:appSendWatchList(" + JSONObject.quote("{\"sectorId\":" +
                            JSONObject.quote(sectorId) +
                            ",\"sectorName\":" +
                            JSONObject.quote(sectorName) +
                            "}") + ")"
                )
                .navigation(context)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Resumes from the current frameIndex, which is never reset here. If loopCount is already 1,
     * the posted run shows nothing.
     */
    fun start() {
        try {
            if (attached) {
                scheduleFrame(0)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Cancels pending frames but keeps frameIndex and loopCount, so a later start continues from
     * the same state.
     */
    fun stop() {
        try {
            if (attached) {
                scheduleFrame(-1)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            // Set before start because start does nothing while attached is false.
            attached = true
            if (visible) {
                start()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // Runs before attached is cleared, because stop ignores calls once the view is
            // detached.
            stop()
            attached = false
            super.onDetachedFromWindow()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }


    fun setSector(sectorId: String, sectorName: String) {
        try {
            this.sectorId = sectorId
            this.sectorName = sectorName
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Every call resets loopCount. Hiding stops playback. Becoming visible after being hidden
     * starts it. Staying visible restarts only if the previous pass had finished (lc >= 1). With
     * true then true mid-pass, nothing is called and the running chain continues with the cleared
     * count.
     */
    fun setVisibleState(visible: Boolean) {
        try {
            val old = this.visible
            this.visible = visible
            val lc = loopCount
            loopCount = 0
            when {
                !visible -> {
                    stop()
                }

                !old || lc >= 1 -> {
                    start()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Once set, every tap opens this URL through openWebPage instead of the sector or default
     * page.
     */
    fun setUrl(url: String) {
        try {
            this.url = url
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

    /**
     * Tracked by openWebPage only for groups that are not the bond watchlist; null turns that
     * tracking off.
     */
    fun setUserActionFunctionName(functionName: String?) {
        try {
            userActionFunctionName = functionName
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.F6DailyBriefingView",e)
        }
    }

}
