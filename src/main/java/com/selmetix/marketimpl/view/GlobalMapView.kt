/*
 * Hosts a Tangram cell that stacks a global map view above a trading-time axis view and lets the
 * user share both as one image. cellInited builds the two children once, postBindView attaches
 * them and registers with the cell's MarketService, and postUnBindView unregisters and detaches
 * them, so the children are reused across binds. Card resume and stop events reach the children
 * only for the card whose id is "GlobalMapView". The map's share icon calls share, which renders
 * both children into one bitmap and passes it to shareShot for saving and the share dialog. Every
 * method catches any Throwable and logs it under this class's name.
 */
package com.selmetix.marketimpl.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import b10.ImageSaveCallback
import b10.ImageSaver
import c10.ShareImageContent
import com.blankj.utilcode.util.ImageUtils
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.LifeCycle
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.market.base.MarketService
import com.selmetix.marketimpl.view.map.GlobalMap2View
import com.selmetix.marketimpl.view.map.GlobalTradeTimeAxis2
import app.config.ResourceUtils2
import log.AppLog
import homeres.StringRes2
import app.ids.ViewIds
import share.view.SharePopupTypeEnum
import z00.ShareDialogBuilder
import java.util.ArrayList

class GlobalMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ITangramViewLifeCycle,
    MarketService.Listener {
    /**
     * Created lazily by cellInited and kept for the life of this view; postBindView adds the
     * children only once both this and axisView exist.
     */
    private var mapView: View? = null
    private var axisView: View? = null

    init {
        // Full width with wrap-content height; vertical orientation puts the map above the axis in
        // the order postBindView adds them.
        this.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun cellInited(cell: BaseCell<*>?) {
        try {
            LogHelper.d("devmap", "GlobalMapView cellInited")
            if (mapView == null) {
                mapView = GlobalMap2View(context)
                mapView?.findViewById<View>(ViewIds.iv_share)?.setOnClickListener {
                    try {
                        // The icon is hidden while share captures the map so it is not drawn into
                        // the shared image, then shown again.
                        it.visibility=GONE
                        share()
                        it.visibility=VISIBLE
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
                    }
                }
            }

            if (axisView == null) {
                axisView = GlobalTradeTimeAxis2(context)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    override fun onCardResume(card: Card) {
        try {
            // Events for any other card id are ignored, and a child that does not implement
            // LifeCycle is skipped by the safe cast.
            if ("GlobalMapView" != card.id) return
            (mapView as? LifeCycle)?.onResume()
            (axisView as? LifeCycle)?.onResume()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    override fun onCardStop(card: Card) {
        try {
            // Mirrors onCardResume, pausing the children only for this card's id.
            if ("GlobalMapView" != card.id) return
            (mapView as? LifeCycle)?.onPause()
            (axisView as? LifeCycle)?.onPause()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    override fun postBindView(cell: BaseCell<*>?) {
        try {
            LogHelper.d("devmap", "GlobalMapView postBindView")
            // Earlier children are cleared first so a rebind does not add the same views twice; if
            // cellInited has not built both children, the layout stays empty.
            removeAllViews()
            if (mapView != null && axisView != null) {
                addView(mapView)
                addView(axisView)
            }
            val service = cell?.serviceManager?.getService(
                MarketService::class.java
            )
            // postUnBindView removes this listener through the same cell's service.
            service?.addListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
        try {
            LogHelper.d("devmap", "GlobalMapView postUnBindView")
            // Undoes postBindView: unregisters from the service and detaches the children, but
            // keeps them for the next bind.
            val service = cell?.serviceManager?.getService(
                MarketService::class.java
            )
            service?.removeListener(this)
            removeAllViews()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    // Stacks the map and the time axis into one bitmap and shares it
    private fun share() {
        try {
            AppLog.d("globalMap", "share View")
            if (mapView != null && axisView != null) {
                val bmpList = ArrayList<Bitmap>()
                var viewHeight = 0
                var bitmap = ImageUtils.view2Bitmap(mapView)
                // A null capture makes the !! throw, which the catch below logs, and the share
                // stops there.
                bmpList.add(bitmap!!)
                viewHeight += mapView?.measuredHeight ?: 0

                bitmap = ImageUtils.view2Bitmap(axisView)
                bmpList.add(bitmap!!)
                viewHeight += axisView?.measuredHeight ?: 0

                // The canvas is as wide as the map and as tall as both children together; for
                // example, a 600 px map and an 80 px axis give a 680 px bitmap.
                bitmap =
                    Bitmap.createBitmap(
                        mapView?.measuredWidth ?: 99,
                        viewHeight,
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(bitmap)
                var y = 0
                val paint = Paint()
                for (bmp in bmpList) {
                    canvas.drawBitmap(bmp, 0f, y.toFloat(), paint)
                    // Each bitmap is drawn below the one before it, so in the example the axis
                    // starts at y = 600. Each source is recycled once drawn, leaving only the
                    // combined bitmap.
                    y += bmp.height
                    bmp.recycle()
                }
                val shareTitle = ResourceUtils2.getString(StringRes2.home_global_market_title)
                shareShot(bitmap, shareTitle)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }

    private fun shareShot(bmp: Bitmap, title: String) {
        try {
            // The view's context must be an Activity; any other context throws ClassCastException,
            // which is logged. ImageSaver hands the saved file path to onResult.
            ImageSaver.shareImage(
                context as Activity,
                bmp,
                title,
                false,
                false,
                null,
                object : ImageSaveCallback {
                    override fun onResult(filePath: String) {
                        try {
                            val content = ShareImageContent.Builder().setImagePath(filePath)
                                .build()
                            // Opens the preview-picture share popup for the saved file, offering
                            // the four channels listed.
                            val builder =
                                ShareDialogBuilder.create(context as Activity)
                                    .setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW)
                                    .setChannels(
                                        ShareChannelEnum.SHARE_WECHAT,
                                        ShareChannelEnum.SHARE_WECHAT_MOMENTS, ShareChannelEnum.SHARE_ALBUM,
                                        ShareChannelEnum.SHARE_SINA_WEIBO
                                    )
                                builder
                                    .setContent(content)
                                builder
                                    .show()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView\$shareShot\$1", e)
                        }
                    }
                }
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.GlobalMapView", e)
        }
    }
}
