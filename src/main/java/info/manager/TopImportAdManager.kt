/*
 * Extends the column ad banner with a fallback top image. When renderAd gets no ad, a top-import
 * news model is requested and shown as its own header in the same list builder. Repository results
 * are moved to the UI thread, and a missing model or empty banner URL removes the header.
 * Otherwise one TopImportView is created, sized from the screen width, and given this class as its
 * Glide listener. A failed image load removes the header again.
 */
package info.manager

import ad.model.WindAdResModel
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.infolist.repository.TopImportPlatformRepository
import com.selmetix.infolist.view.TopImportView
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import ui.wui.recyclerview.ListGroupBuilder
import app.config.ThreadUtil

/**
 * 顶部广告管理
 */
class TopImportAdManager(columnCode: String, adCallback: InfoAdManager.NewsAdCallback) :
    InfoAdManager(columnCode, adCallback),
    TopImportPlatformRepository.NewsListener, RequestListener<Drawable> {

    /**
     * Set only by renderAd; header add and remove calls are skipped while it is null.
     */
    private var listGroupBuilder: ListGroupBuilder<Any?>? = null
    private var topImportView: TopImportView? = null

    private val repository = TopImportPlatformRepository()


    override fun onNewsLoaded(data: WindNewsListModel?) = try {
        ThreadUtil.runOnUiThread {
            showBannerAd(data, this@TopImportAdManager)
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean = try {
        // handleResource always returns false, so Glide still sets the drawable on its target
        // itself.
        handleResource(resource, model, target, dataSource, isFirstResource)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
        false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean = try {
        LogHelper.e("info", "load top pic error: " + e?.message)
        // Removes the header so an empty image does not remain; returning false leaves Glide's own
        // failure handling on the target.
        removeBannerView()
        false
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
        false
    }

    override fun renderAd(adData: WindAdResModel.AdData?, listGroupBuilder: ListGroupBuilder<Any?>?): Unit = try {
        // Stored before anything else so the asynchronous top-import result and Glide failures can
        // reach the same builder.
        this.listGroupBuilder = listGroupBuilder
        super.renderAd(adData, listGroupBuilder)

        // This is the same condition under which the parent shows its banner. In that case the
        // top-import header is removed; otherwise the fallback is requested.
        if (adData != null && listGroupBuilder != null) {
            removeBannerView()
        } else {
            loadTopImport()
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
    }

    private fun removeBannerView() = try {
        topImportView?.let {
            listGroupBuilder?.removeHeaderView(it)
        }
        topImportView = null
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
    }

    private fun loadTopImport() = try {
        repository.requestTopImport(this)
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
    }

    private fun showBannerAd(model: WindNewsListModel?, adManager: TopImportAdManager) = try {
        if (model == null || TextUtils.isEmpty(model.getBannerUrl())) {
            removeBannerView()
        } else {
            if (adManager.topImportView == null) {
                // With no builder, the view is not created, addHeaderView is skipped, and setData
                // below has no target.
                adManager.topImportView = adManager.listGroupBuilder?.let {
                    TopImportView(it.context).apply {
                        this.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight())
                        this.setRequestListener(adManager)
                    }
                }
                adManager.listGroupBuilder?.addHeaderView(adManager.topImportView)
            }
            adManager.topImportView?.setData(model)
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
    }

    // 按屏幕宽度计算顶部图片高度
    fun getBannerHeight(): Int = try {
        val builder = listGroupBuilder
        if (builder != null &&
            UIScreen.getScreenWidth(AppContextHolder.getContext()) > UIScreen.getScreenWidth(builder.context)
        ) {
            // Used when the builder's context reports a narrower screen width than the app
            // context. Height is width * 506 / 1000, so a width of 1080 gives 546.
            UIScreen.getScreenWidth(builder.context) * 506 / 1000
        } else {
            val realHeight = if (UIScreen.isTablet()) 180 else 264
            val realWidth = if (UIScreen.isTablet()) 355 else 521
            // The integer ratio per mille is computed first: phones get 264*1000/521 = 506 and
            // tablets 180*1000/355 = 507. A width of 1080 then gives 546 on a phone and 547 on a
            // tablet.
            UIScreen.getScreenWidth(null) * (realHeight * 1000 / realWidth) / 1000
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.ImportAdManager", e)
        0
    }

    fun handleResource(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
