package com.selmetix.infoimpl.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.base.RootWindActivity
import com.selmetix.info.model.WindInfoDetailJumpModel
import com.selmetix.info.model.WindInfoModel
import com.selmetix.info.model.WindNaModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.infoimpl.interface2.impl.InfoBottomBtnImpl
import com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl
import com.selmetix.infoimpl.interface2.impl.InfoNewsShareImpl
import com.selmetix.infoimpl.interface2.impl.InfoResearchCollectImpl
import com.selmetix.infoimpl.interface2.impl.InfoResearchPlayImpl
import com.selmetix.infoimpl.interface2.impl.InfoShareImpl
import com.selmetix.infoimpl.interface2.impl.InfoStyleImpl
import com.selmetix.infoimpl.interface2.impl.ReportInfoImpl
import com.selmetix.infoimpl.view.InfoFontSizeOptionPanel
import com.selmetix.log.log1.Logger
import detail.InfoDetailView
import info.utils.InfoUserActionManager
import modelcache.InfoModelCache
import app.config.ListUtils
import windinfo.android.brimelin.R

/**
 * The info detail screen (the action "com.selmetix.infoimpl.activity.WindInfoActivity", which the
 * news openers start): it takes the jump model that the opener left in InfoModelCache under the
 * intent's "info_model" key and shows the item at its position in the page of its kind (a research
 * report in WindResearchWebFragment, a public opinion item, infoType "10", in
 * WindPublicOpinionFragment, any other in WindNewsFragment), with the bottom bar of the page's
 * functions (share, which the item's permission may refuse; font size; day or night style; a research
 * report's collect). Without an item it
 * closes.
 */
class WindInfoActivity : InfoSwipeActivity(), InfoDetailView, InfoStyleImpl.OnStyleChangedListener,
    InfoFontSizeOptionPanel.OnFontSizeChangedListener {

    private var infoModel: WindInfoModel? = null
    var fragment: WindInfoFragment? = null
        private set
    val bottomButtons = ArrayList<InfoBottomBtnImpl>()
    private var reported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jumpModel = InfoModelCache.instance.cache.get(intent.getStringExtra("info_model") ?: "")
            as? WindInfoDetailJumpModel
        infoModel = jumpModel?.let { ListUtils.getOrNull(it.infoModels, it.position) as? WindInfoModel }
        val model = infoModel
        if (model == null) {
            finish()
            return
        }
        InfoUserActionManager.submitJumpAction(jumpModel)
        setContentView(R.layout.info_activity_detail_layout)
        val page = createFragment(model)
        page.infoModel = model
        fragment = page
        supportFragmentManager.beginTransaction().replace(R.id.info_fragment_container, page).commitNow()
        navigationBar.setTitle(if (TextUtils.isEmpty(jumpModel?.columnName)) page.getDefaultTitle() else jumpModel?.columnName)
        initBottomBar()
    }

    /**
     * The page's view is made as the screen starts: then the buttons take the item's state (its
     * permissions, which the page reads), and, the first time, the page reports the reading.
     */
    override fun onStart() {
        super.onStart()
        for (button in bottomButtons) {
            button.refreshButton()
        }
        if (!reported) {
            reported = true
            (fragment as? ReportInfoImpl.ReportInfoListener)?.onReportInfo()
        }
    }

    private fun initBottomBar() {
        val bar = findViewById<LinearLayout>(R.id.bottomNavigationBar)
        // A news page shares its item through the news share dialog.
        bottomButtons.add(if (fragment is WindNewsFragment) InfoNewsShareImpl(this) else InfoShareImpl(this))
        bottomButtons.add(InfoFontSizeImpl(this))
        bottomButtons.add(InfoStyleImpl(this))
        if (fragment is WindResearchWebFragment) {
            bottomButtons.add(InfoResearchCollectImpl(this))
            bottomButtons.add(InfoResearchPlayImpl(this))
        }
        for (button in bottomButtons) {
            val view = TextView(this)
            view.gravity = Gravity.CENTER
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            val show = InfoBottomBtnImpl.OnButtonChangedListener { state ->
                view.setText(state.buttonTextRes)
                view.setCompoundDrawablesWithIntrinsicBounds(0, state.buttonIconRes, 0, 0)
                // A disabled button stays pressable: its function says why it does nothing.
                view.alpha = if (state.buttonEnable) 1f else 0.4f
            }
            button.setButtonListener(show)
            show.onButtonChanged(button.buttonState())
            view.setOnClickListener { button.onButtonClick() }
        }
    }

    private fun createFragment(model: WindInfoModel): WindInfoFragment {
        return when {
            model is WindResearchModel || "05" == model.infoType -> WindResearchWebFragment()
            "10" == model.infoType -> WindPublicOpinionFragment()
            else -> WindNewsFragment()
        }
    }

    override fun getInfoModel(): WindInfoModel? = infoModel

    override fun getHostActivity(): RootWindActivity = this

    override fun onStyleChanged(style: String) {
        (fragment as? InfoStyleImpl.OnStyleChangedListener)?.onStyleChanged(style)
    }

    override fun onFontSizeChanged(percent: Float) {
        fragment?.onFontSizeChanged(percent)
    }

    override fun onBackPressed() {
        try {
            val page = fragment
            if (page != null) {
                page.onBack()
            } else {
                super.onBackPressed()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.WindInfoActivity", e)
        }
    }
}
