/*
 * Shows a daily-briefing entry for the security from windCode(), kept hidden until a briefing
 * response arrives. When the view becomes visible and the EnableAIReport config equals "1", it
 * posts an input model with the code and category short name. The observer registered in initData
 * stores the returned response and calls updateVisibility, which shows the layout and starts a
 * frame animation. The animation is a main-thread Runnable that swaps image frames and background
 * drawables in step, and every start or stop first clears pending posts. A click builds a share
 * URL, records a user action and opens the URL through an ARouter route.
 */
package com.selmetix.f5.header.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.shape.MaterialShapeDrawable
import com.selmetix.base.config.myapp.manager.FinanceDataHolder
import com.selmetix.category.CategoryQuery
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.header.business.F5DailyBriefingBusiness
import com.selmetix.f5.header.model.F5DailyBriefingInModel
import com.selmetix.f5.header.model.F5DailyBriefingOutModel
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import f5.databinding.F5DailyBriefingViewBinding
import sectype.FundCodeUtil
import sectype.SecTypeChecks
import ui.view.DailyBriefingHelper
import resources.DrawableRes2
import resources.StringRes2
import java.util.Locale

class F5DailyBriefingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : F5LiveLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child here.
     */
    private val binding: F5DailyBriefingViewBinding =
        F5DailyBriefingViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val briefingHelper: DailyBriefingHelper = DailyBriefingHelper.getInstance()
    /**
     * Frames and drawables advance on the same index, and the animation runs only while both lists
     * are non-empty.
     */
    private var frames: List<Bitmap> = emptyList()
    private var drawables: List<MaterialShapeDrawable> = emptyList()
    /**
     * Bound to the main looper, so frameRunnable touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var response: F5DailyBriefingBusiness.ResponseBean? = null
    /**
     * Mirrors whether response is non-null, and doVisible uses it to restart the animation.
     */
    private var hasData: Boolean = false
    private var frameIndex = 0
    private var cycleCount = 0

    private val frameRunnable = object : Runnable {
        override fun run() {
            // Plays one pass only. Once cycleCount reaches 1, the runnable returns without
            // reposting and leaves the last frame shown. With 5 frames and 3 drawables, limit is
            // 3, so indices 0, 1 and 2 show 120 ms apart. The wrap to 0 sets cycleCount to 1, and
            // the next run stops.
            if (frames.isNotEmpty() && drawables.isNotEmpty() && cycleCount < 1) {
                val limit = minOf(frames.size, drawables.size)
                binding.dailyBriefingImage.setImageBitmap(frames[frameIndex])
                binding.contentContainer.background = drawables[frameIndex]
                frameIndex = (frameIndex + 1) % limit
                if (frameIndex == 0) {
                    cycleCount++
                }
                handler.postDelayed(this, FRAME_DELAY_MS)
            }
        }
    }

    init {
        // Runs before any response exists, so the briefing layout starts hidden and the animation
        // is cancelled.
        updateVisibility()
        binding.contentContainer.setOnClickListener {
            val windCode = windCode()
            val shareUrl = "${ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER)}/web_share/index.html#/AliceSummary/$windCode"
            var finalUrl = shareUrl
            var actionCode = "F5_DAILY_BRIEFING"
            val secType = FundCodeUtil.getSecType(windCode)
            //部分证券类型在URL上追加公司编码
            if (secType == 85 || SecTypeChecks.isFundType(secType)) {
                finalUrl = "$shareUrl?companyCode=1026704209"
                // The convertible, bank and A-share checks sit inside the outer branch, so they
                // apply only when that branch's condition holds.
                if (SecTypeChecks.isConvertibleType(secType)) {
                    actionCode = "F5_CONVERTIBLE_DAILY_BRIEFING"
                } else if (SecTypeChecks.isBankType(secType)) {
                    actionCode = "F5_BANK_DAILY_BRIEFING"
                }else{
                    if(isAShareCode(windCode,secType)){
                        actionCode = "F5_BOURSE_DAILY_BRIEFING"
                    }
                }
                UserActionTracker.track(
                    actionCode, SkyUserAction.ParamItem("windCode", windCode)
                )
            } else {
                UserActionTracker.track(
                    actionCode, SkyUserAction.ParamItem("windCode", windCode)
                )
            }
            openWebview(shareUrl = finalUrl)
        }
        binding.dailyBriefingIndicator.background = ResourceUtils2.getThemeDrawable(
            DrawableRes2.circle_wind_red_6, DrawableRes2.circle_wind_red_6_w
        )
        // Read once at construction; the runnable animates only what these lists hold.
        frames = briefingHelper.getFrames()
        drawables = briefingHelper.getMaterialShapeDrawables()
    }

    override fun doVisible() {
        super.doVisible()
        val enableAIReport = FinanceDataHolder.getInstance().getConfigValue("EnableAIReport")
        // Any value other than "1" skips both the animation restart and the data request.
        if (!NumberUtils2.isEqual("1", enableAIReport)) {
            return
        }
        if (hasData) {
            startAnimation()
        }

        val category = CategoryQuery.getCategoryModel(windCode())
        // Picks the English or Chinese short name by app language; a missing category sends an
        // empty string.
        val categoryName = category?.run {
            if (AppLanguageUtils.isEnglish()) enShortname else cnShortname
        }
        postValue(
            F5DailyBriefingInModel::class.java,
            F5DailyBriefingInModel(windCode(), categoryName ?: "")
        )
    }

    override fun doInvisible() {
        // Cancels queued frames before the parent handles the hidden state.
        stopAnimation()
        super.doInvisible()
    }

    override fun initData() {
        super.initData()
        observe(F5DailyBriefingOutModel::class.java) { item ->
            if (null != item) {
                response = item.dataResponse
                updateVisibility()
            }
        }
    }

    fun updateVisibility() {
        if (response == null) {
            hasData = false
            stopAnimation()
            binding.dailyBriefingLayout.visibility = View.GONE
        } else {
            binding.dailyBriefingLayout.visibility = View.VISIBLE
            // The red dot shows only when publishStatus is 1.
            binding.dailyBriefingIndicator.visibility =
                if (response?.response?.publishStatus == 1) View.VISIBLE else View.GONE
            hasData = true
            startAnimation()
        }
    }

    private fun startAnimation() {
        scheduleFrame(0)
    }

    private fun stopAnimation() {
        scheduleFrame(-1)
    }

    private fun scheduleFrame(delay: Long) {
        // Removes every queued copy of the runnable, so a restart never leaves two chains
        // ticking at once.
        handler.removeCallbacks(frameRunnable)
        // stopAnimation passes -1, which only cancels; 0 posts at once and a positive value posts
        // after that delay.
        when {
            delay == 0L -> handler.post(frameRunnable)
            delay > 0 -> handler.postDelayed(frameRunnable, delay)
        }
    }

    /**
     * 判断是否为A股
     */
    private fun isAShareCode(windCode: String, secType: Int): Boolean {
        // Types -4 and -5 count as A-share without any suffix check.
        if (secType == -4 || secType == -5) {
            return true
        }
        if (!TextUtils.isEmpty(windCode)
            && (secType == 4
                    || secType == 5
                    || secType == 7
                    || secType == 10
                    || secType == 11
            )
        ) {
            // The suffix check ignores case. For example, "ABC.sz" becomes "ABC.SZ" and returns
            // true, while an empty code or another suffix returns false.
            val upperCode = windCode.uppercase(Locale.getDefault())
            return upperCode.endsWith(".SH") || upperCode.endsWith(".SZ") || upperCode.endsWith(".BJ")
        }
        return false
    }

    private fun openWebview(shareUrl: String) {
        // Opens the web page route with the URL, title-bar flags, the briefing title and the code,
        // navigating from this view's context.
        ARouter.getInstance().build("/windinfo/congfigWebview")
            .withString("stock_commom_url", shareUrl)
            .withBoolean("hastitlebar", true)
            .withBoolean("adfAppeltNavRightViewHide", true)
            .withString("title", ResourceUtils2.getString(StringRes2.f5_daily_briefing))
            .withString("mWindCode", windCode()).navigation(context)
    }

    companion object {
        /**
         * Pause in milliseconds between consecutive animation frames.
         */
        private const val FRAME_DELAY_MS = 120L
    }
}
