/*
 * Shows one news item in a cached InfoWebView and forwards back, font-size, report and style
 * events to that view. initContentView creates the view inside the layout's parent container.
 * initDelegate then attaches delegates to it, so it depends on that view already existing.
 * initInfoUrl builds the page address, and startLoadUrl loads it after handing the view the info
 * model. Subclasses replace the title, basic data and URL but keep this web-view wiring.
 */
package com.selmetix.infoimpl.activity

import android.view.View
import android.widget.FrameLayout
import bi.FragmentDelegate
import bi.WebViewDelegate
import appcontext.AppContextHolder
import com.selmetix.base.RootWindActivity
import com.selmetix.base.config.url.NewsUrlTool
import com.selmetix.infoimpl.NewsInfoInit
import com.selmetix.infoimpl.interface2.impl.InfoStyleImpl
import com.selmetix.infoimpl.interface2.impl.ReportInfoImpl
import com.selmetix.infoimpl.view.InfoWebView
import com.selmetix.init.config.CommonValue
import com.selmetix.log.activelog.ActiveLogger
import com.selmetix.shell.cache.WebViewCache
import com.selmetix.shell.delegate.AnnotationDelegate
import com.selmetix.util.AppLanguageUtils
import app.config.ResourceUtils2
import uh.LayoutIds
import uh.StringIds
import uh.ViewIds
import v6.NewsFeatureHelper
import wind.android.news.NewsWebViewHelper
import web.session.SessionUrls

open class WindNewsFragment : WindInfoFragment(), InfoStyleImpl.OnStyleChangedListener, ReportInfoImpl.ReportInfoListener {

    /**
     * Stays null until initContentView builds it; most uses go through safe calls, so they do
     * nothing before then.
     */
    var infoWebView: InfoWebView? = null
    private var infoWebViewParent: FrameLayout? = null
    var title: String = ""
    var content: String = ""

    /**
     * A delegate bound while infoWebView is still null is dropped and never retried.
     */
    override fun bindDelegate(delegate: AnnotationDelegate) {
        infoWebView?.addDelegate(delegate)
    }

    override fun getDefaultTitle(): String {
        return ResourceUtils2.getString(StringIds.info_news_title)
    }

    override fun getFragmentLayoutResId(): Int {
        return LayoutIds.info_fragment_news_layout
    }

    fun getWebContent(infoType: String){
        infoWebView?.getWebContent(infoType)
    }

    override fun initBasicData() {
    }

    override fun initContentView(rootView: View) {
        infoWebViewParent = rootView.findViewById(ViewIds.infoWebViewParent)
        // If the layout has no such container, no web view is created and infoWebView stays null.
        if (infoWebViewParent == null) {
            return
        }
        ActiveLogger.log("WebView", "init 新闻WebView", "create WebView start")
        // The cast assumes the news factory yields an InfoWebView. Binding the lifecycle ties the
        // view to this fragment.
        infoWebView = WebViewCache.Binder(rootView.context, NewsInfoInit.NewsFactoryHolder.NEWS_FACTORY).addToParent(infoWebViewParent!!).bindLifecycle(lifecycle).build() as InfoWebView

        // A host RootWindActivity with a non-null style type dictates the style; any other host
        // gets the default style.
        if (context is RootWindActivity && (context as RootWindActivity).getStyleType() != null){
            NewsWebViewHelper.applyStyle(
                infoWebView,
                (context as RootWindActivity).getStyleType()
            )
        } else {
            NewsWebViewHelper.applyDefaultStyle(infoWebView)
        }
        ActiveLogger.log("WebView","init 新闻WebView", "create WebView end")
    }

    override fun initDelegate() {
        super.initDelegate()
        bindDelegate(FragmentDelegate(this))
        bindDelegate(WebViewDelegate(infoWebView))
        // The extra delegate is bound only when the feature check passes and creation returns
        // non-null. The !! requires initContentView to have already created the view.
        if (NewsFeatureHelper.isWfc()){
            NewsFeatureHelper.createWfcDelegate(requireActivity(), infoWebView!!)?.let {
                bindDelegate(
                    it
                )
            }
        }
    }

    override fun initInfoUrl(): String {
        if (NewsFeatureHelper.isWfc()){
            return NewsUrlTool.getWFCNewsUrl(
                infoModel?.infoId,
                NewsUrlTool.WEB_NEWS_TYPE.NORMAL,
                "wfc_no_title" // 不带头尾，按需调整内容
            )
        }
        // No separator is added before newsopenstyle, so SessionUrls.newsUrl must already end
        // where query parameters can start. Example: with infoId 123 the URL ends in "#/123"; a
        // null infoId appends "null".
        val url = StringBuilder(SessionUrls.newsUrl)
            .append("newsopenstyle=").append(CommonValue.NEWS_OPEN_STYLE)
            .append("&lan=").append(AppLanguageUtils.getLanguageCode())
            .append("&device=").append("android")
            .append("&version=").append(AppContextHolder.getContext().version)
            .append("#/").append(infoModel?.infoId)
            .toString()
        return url
    }

    override fun onBack() {
        // Back steps through the web view's own history first and leaves the fragment only when
        // none is left.
        if (infoWebView?.canGoBack() == true) {
            infoWebView?.goBack()
        } else {
            super.onBack()
        }
    }

    override fun onFontSizeChanged(fontSize: Float) {
        // The size is truncated, so 16.8 becomes 16.
        infoWebView?.setFontSize(fontSize.toInt())
    }

    override fun onReportInfo() {
        // Runs the listener interface's default first, then reports the reading through the web
        // view.
        super<ReportInfoImpl.ReportInfoListener>.onReportInfo()
        infoWebView?.reportReading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a theme changed elsewhere is reapplied. STYLE_BLACK maps to
        // "black" and every other type to "white".
        if (context is RootWindActivity && (context as RootWindActivity).getStyleType() != null) {
            onStyleChanged(if ((context as RootWindActivity).getStyleType() === CommonValue.StyleType.STYLE_BLACK) "black" else "white")
        } else {
            val bgTheme: String = NewsWebViewHelper.getNewsDetailWebViewTheme()
            onStyleChanged(bgTheme)
        }
    }

    override fun onStyleChanged(style: String) {
        // 这里是界面风格修改后的回调。
        infoWebView?.setNewsBackground(style)
    }

    override fun startLoadUrl(currentUrl: String) {
        // The model is set before loading, and the scroll position is keyed by the same infoId.
        infoWebView?.setInfoModel(infoModel)
        infoWebView?.loadUrl(currentUrl)
        infoWebView?.setScrollPosition(infoModel?.infoId)
    }

}
