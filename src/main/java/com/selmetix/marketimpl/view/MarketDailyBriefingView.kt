/*
 * Shows a daily briefing entry: a load call starts a request on the presenter, and its callback
 * posts the first returned item back onto this view. The bind step then stores the item's URL and
 * title, sets a today or yesterday hint, shows the container and starts the animation. While data
 * is present, a main-thread Handler steps through paired icon bitmaps and background drawables
 * every 120 ms for one full cycle. Attaching to the window restarts the animation, and detaching
 * or hiding stops it. Tapping the entry records a tracking event chosen by the market config id
 * and opens the stored URL in a web page, so setMarketConfigId should come before
 * loadCurrentCategory or a tap.
 */
package com.selmetix.marketimpl.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.DailyBriefingBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.shape.MaterialShapeDrawable
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.model.AINewsArticlesRespVolume
import com.selmetix.marketimpl.model.CategoryAgentRespVolume
import com.selmetix.marketimpl.presenter.MarketDailyBriefingPresenter
import res.StringRes2
import ui.view.DailyBriefingHelper
import app.config.DateUtils3
import java.time.OffsetDateTime
import java.util.Calendar

class MarketDailyBriefingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DailyBriefingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index into both frames and shapeDrawables for the next frame to show. It is not reset on
     * stop, so a rotation stopped mid-cycle resumes where it left off.
     */
    private var frameIndex = 0
    private var frames: List<Bitmap> = emptyList()
    private val helper = DailyBriefingHelper.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    private var shapeDrawables: List<MaterialShapeDrawable> = emptyList()

    private val rotateTask = object : Runnable {
        override fun run() {
            try {
                // Plays only while both lists are non-empty and no full cycle has finished. When
                // this check fails nothing is reposted, so the animation ends on its own.
                if (frames.isNotEmpty() && shapeDrawables.isNotEmpty() && cycleCount < 1) {
                    val count = frames.size
                    val shapeCount = shapeDrawables.size
                    binding.briefingIcon.setImageBitmap(frames[frameIndex])
                    binding.briefingEntry.background = shapeDrawables[frameIndex]
                    // Wraps at the shorter list length so both lists stay in range. Example: 6
                    // frames and 4 drawables give indices 0, 1, 2, 3 and then 0 again. That wrap
                    // counts one cycle, and the next run then stops playback.
                    frameIndex = (frameIndex + 1) % (count.coerceAtMost(shapeCount))
                    if (frameIndex == 0) {
                        cycleCount++
                    }

                    handler.postDelayed(this, 120)
                }
            } catch (t: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.marketimpl.view.MarketDailyBriefingView\$runnable\$1", t)
            }
        }
    }

    private val presenterCallback = object : MarketDailyBriefingPresenter.PresenterCallback {
        override fun onCategoriesLoaded(dataResponse: List<CategoryAgentRespVolume>?) {
            tryCatch("com.selmetix.marketimpl.view.MarketDailyBriefingView\$mCallback\$1") {
                // View.post queues the binding on the view's UI thread, whatever thread the
                // callback arrives on.
                post { deliverCategories(dataResponse) }
            }

        }

        override fun onArticlesLoaded(dataResponse: List<AINewsArticlesRespVolume>?) {
            tryCatch("com.selmetix.marketimpl.view.MarketDailyBriefingView\$mCallback\$1") {
                post { deliverArticles(dataResponse) }
            }
        }
    }

    init {
        // Starts hidden, and the container appears only once a bind call finds data.
        hideBriefing()

        binding.briefingEntry.setOnClickListener { view ->
            tryCatch {
                // Maps each known config id to a tracking event name. An unknown or unset id
                // tracks nothing but still opens the page.
                val categoryCode = when (marketConfigId) {
                    "a399010103000000" -> "MARKET_HS_STOCK_DAILY_BRIEFING"
                    "a39901011u000000" -> "MARKET_HK_STOCK_DAILY_BRIEFING"
                    "a005010700000000" -> "MARKET_US_STOCK_DAILY_BRIEFING"
                    "1000002547000000" -> "MARKET_COMMODITY_DAILY_BRIEFING"
                    else -> null
                }
                categoryCode?.let {
                    UserActionTracker.trackEvent(it)
                }
                openWebview()
            }
        }

        // 动画帧及对应的背景
        frames = helper.getFrames()
        shapeDrawables = helper.getMaterialShapeDrawables()

    }

    /**
     * Counts completed animation cycles, and rotateTask stops once this reaches 1. Only
     * ensureLoaded resets it, so reattaching after a finished cycle shows no more animation until
     * another load call.
     */
    private var cycleCount = 0

    private var presenter = MarketDailyBriefingPresenter()
    /**
     * True only between a successful bind and the next empty bind or hideBriefing.
     * onAttachedToWindow uses it to decide whether to restart the animation.
     */
    private var hasData: Boolean = false
    private var targetUrl: String? = null
    private var title: String? = null

    // 当前栏目配置id
    private var marketConfigId: String? = null

    fun getMarketConfigId(): String? {
        return tryCatch {
            marketConfigId
        }
    }

    /**
     * loadCurrentCategory and the click handler both branch on this id, so it must be set before
     * either runs.
     */
    fun setMarketConfigId(id: String) {
        tryCatch {
            marketConfigId = id
        }
    }

    /**
     * 调度下一帧播放（或停止）
     */
    private fun scheduleFrame(millis: Long) {
        tryCatch {
            // 任何时刻只保留一个待播的 Runnable
            handler.removeCallbacks(rotateTask)
            // 传入 0 立即播放下一帧，传入 -1 不播放，只传入正整数就延时
            if (millis == 0L) {
                handler.post(rotateTask)
            } else if (millis > 0L) {
                handler.postDelayed(rotateTask, millis)
            }
        }

    }


    /**
     * Guards ensureLoaded so the presenter callback is registered just once per view.
     */
    private var loaded = false

    private fun deliverCategories(dataResponse: List<CategoryAgentRespVolume>?) {
        tryCatch("com.selmetix.marketimpl.view.MarketDailyBriefingView\$mCallback\$1") {
            // A null response is ignored and the current display is kept. An empty list reaches
            // bindCategoryData, which hides the entry.
            dataResponse?.let {
                bindCategoryData(it)
            }
        }
    }

    private fun deliverArticles(dataResponse: List<AINewsArticlesRespVolume>?) {
        tryCatch("com.selmetix.marketimpl.view.MarketDailyBriefingView\$mCallback\$1") {
            dataResponse?.let {
                bindArticleData(it)
            }
        }
    }

    private fun ensureLoaded() {
        tryCatch {
            if (!loaded) {
                presenter.setCallback(presenterCallback)
                loaded = true
            }
            // Reset on every load, so each request allows one more full animation cycle.
            cycleCount = 0
        }
    }

    override fun onAttachedToWindow() {
        tryCatch {
            super.onAttachedToWindow()

            if (hasData) startRotation()
        }
    }

    override fun onDetachedFromWindow() {
        tryCatch {
            // Stopped before detaching so no frame task keeps posting against a detached view.
            stopRotation()
            super.onDetachedFromWindow()
        }
    }

    fun loadCategory(categoryCode: String) {
        tryCatch {
            ensureLoaded()
            presenter.requestCategoryBriefing(categoryCode)
        }
    }

    fun loadCommodity() {
        tryCatch {
            ensureLoaded()
            presenter.requestCommodityBriefing()
        }
    }

    fun loadCurrentCategory() {
        tryCatch {
            // Only the commodity id uses the separate commodity request. Any id other than the
            // four listed loads nothing.
            when (marketConfigId) {
                "a399010103000000" -> loadCategory(MarketDailyBriefingPresenter.CategoryCodeEnum.CATEGORY_CODE_CN_STOCK.categoryCode)  // 股票
                "a39901011u000000" -> loadCategory(MarketDailyBriefingPresenter.CategoryCodeEnum.CATEGORY_CODE_HK_STOCK.categoryCode)  // 港股
                "a005010700000000" -> loadCategory(MarketDailyBriefingPresenter.CategoryCodeEnum.CATEGORY_CODE_US_STOCK.categoryCode)  // 美股
                "1000002547000000" -> loadCommodity()  // 大宗
            }
        }
    }

    /**
     * 根据返回数据更新简报入口
     */
    fun bindCategoryData(dataResponse: List<CategoryAgentRespVolume>) {
        tryCatch {
            val data = dataResponse.firstOrNull()
            // URL and title are assigned before the null check, so an empty response also clears
            // them and openWebview then does nothing.
            targetUrl = data?.getUrl()
            title = data?.getTitle()
            if (data == null) {
                hasData = false; stopRotation(); binding.briefingContainer.visibility = GONE; return
            }

            // isTodayByIso returns true for a missing or unparseable date, which shows the today
            // hint. An exception inside it returns false, which shows the yesterday hint.
            binding.briefingContainer.visibility = VISIBLE
            // 更新文字
            binding.briefingHint.setText(
                if (isTodayByIso(
                        data.getNewsDate()
                    )
                ) StringRes2.market_today_daily_briefing_hint else StringRes2.market_yesterday_daily_briefing_hint
            )

            hasData = true
            startRotation()
        }
    }

    /**
     * 根据返回数据更新简报入口
     */
    fun bindArticleData(dataResponse: List<AINewsArticlesRespVolume>) {
        tryCatch {
            val data = dataResponse.firstOrNull()
            targetUrl = data?.getUrl()
            title = data?.getTitle()
            if (data == null) {
                hasData = false; stopRotation(); binding.briefingContainer.visibility = GONE; return
            }

            // Same flow as bindCategoryData, except the date is a plain year-month-day string
            // checked by isTodayByPattern.
            binding.briefingContainer.visibility = VISIBLE
            // 更新文字
            binding.briefingHint.setText(
                if (isTodayByPattern(
                        data.getNewsDate()
                    )
                ) StringRes2.market_today_daily_briefing_hint else StringRes2.market_yesterday_daily_briefing_hint
            )

            hasData = true
            startRotation()
        }
    }

    fun hideBriefing() {
        tryCatch {
            hasData = false;
            stopRotation();
            binding.briefingContainer.visibility = GONE
        }
    }

    fun startRotation() {
        tryCatch {
            // A zero delay drops any pending frame task and shows the next frame at once.
            scheduleFrame(0L)
        }
    }

    /** 停止动画 */
    fun stopRotation() {
        tryCatch {
            // -1 作为停止标志，不会再 post/postDelayed
            scheduleFrame(-1L)
        }
    }

    /**
     * Parses an ISO-8601 date-time with offset into an instant, then compares year, month and day
     * in the device's default zone. The offset only fixes the instant; the local calendar day
     * decides the result.
     */
    private fun isTodayByIso(newsDate: String?): Boolean {
        return tryCatch {
            val expire = newsDate ?: return@tryCatch true
            val expireTimeMillis = try {
                OffsetDateTime.parse(expire).toInstant().toEpochMilli()
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            // A parse failure gives null and falls back to true, so the item counts as today's.
            expireTimeMillis?.let {
                val currentCalendar = Calendar.getInstance()
                val currentYear = currentCalendar.get(Calendar.YEAR)
                val currentMonth = currentCalendar.get(Calendar.MONTH)
                val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

                // Today's fields are read before the calendar is moved to the news time, so one
                // instance serves both.
                currentCalendar.timeInMillis = it
                val expireYear = currentCalendar.get(Calendar.YEAR)
                val expireMonth = currentCalendar.get(Calendar.MONTH)
                val expireDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

                currentYear == expireYear && currentMonth == expireMonth && currentDay == expireDay
            } ?: true
        } ?: false
    }

    private fun isTodayByPattern(newsDate: String?): Boolean {
        return tryCatch {
            val expire = newsDate ?: return@tryCatch true
            // A missing date still returns true, but parse errors are not caught locally here.
            // Whatever DateUtils3 returns for bad input decides the result, and if it throws,
            // tryCatch yields null and the method returns false.
            val expireTimeMillis = DateUtils3.getInstance().parseToMillis(expire, "yyyy-MM-dd")

            val currentCalendar = Calendar.getInstance()
            val currentYear = currentCalendar.get(Calendar.YEAR)
            val currentMonth = currentCalendar.get(Calendar.MONTH)
            val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

            currentCalendar.timeInMillis = expireTimeMillis
            val expireYear = currentCalendar.get(Calendar.YEAR)
            val expireMonth = currentCalendar.get(Calendar.MONTH)
            val expireDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

            currentYear == expireYear && currentMonth == expireMonth && currentDay == expireDay
        } ?: false
    }

    fun openWebview() {
        tryCatch {
            // Null, empty or whitespace-only URLs do nothing, so a tap before data arrives or
            // after an empty bind has no effect.
            if (targetUrl == null || TextUtils.isEmpty(targetUrl?.trim())) {
                return
            }
            // Routes to the web page with the URL, the title and two boolean extras, started from
            // this view's context.
            ARouter.getInstance().build("/windinfo/congfigWebview")
                .withString("stock_commom_url", targetUrl)
                .withBoolean("hastitlebar", true)
                .withBoolean("adfAppeltNavRightViewHide", true)
                .withString("title", title)
                .navigation(context)
        }
    }

    // 执行 block，异常时记录日志并返回 null
    private inline fun <T> tryCatch(
        tag: String = "com.selmetix.marketimpl.view.MarketDailyBriefingView",
        block: () -> T
    ): T? {
        // Because tryCatch is inline, a bare return inside block returns from the calling method,
        // which is how the bind methods exit early. return@tryCatch leaves only the block.
        return try {
            block()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(tag, e)
            null
        }
    }

    companion object
}
