package com.selmetix.infoimpl.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmetix.info.model.WindInfoModel
import com.selmetix.shell.delegate.AnnotationDelegate

/**
 * One item's page of the info detail screen (WindInfoActivity): the item (infoModel, handed in
 * under ARG_INFO_MODEL), the page's layout, and its load steps in order: initBasicData,
 * initContentView, initDelegate, then startLoadUrl with initInfoUrl's link.
 */
abstract class WindInfoFragment : Fragment() {

    var infoModel: WindInfoModel? = null

    abstract fun getFragmentLayoutResId(): Int

    /** The screen's title while this page shows. */
    abstract fun getDefaultTitle(): String

    abstract fun initBasicData()

    abstract fun initContentView(rootView: View)

    /** Adds the page's bridge delegates (bindDelegate). */
    open fun initDelegate() {
    }

    open fun bindDelegate(delegate: AnnotationDelegate) {
    }

    abstract fun initInfoUrl(): String

    abstract fun startLoadUrl(currentUrl: String)

    /** The font size the reader picked, in pixels. */
    open fun onFontSizeChanged(fontSize: Float) {
    }

    /** Back: by default the screen closes. */
    open fun onBack() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (infoModel == null) {
            infoModel = arguments?.getSerializable(ARG_INFO_MODEL) as? WindInfoModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getFragmentLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicData()
        initContentView(view)
        initDelegate()
        startLoadUrl(initInfoUrl())
    }

    companion object {
        const val ARG_INFO_MODEL = "info_model"
    }
}
