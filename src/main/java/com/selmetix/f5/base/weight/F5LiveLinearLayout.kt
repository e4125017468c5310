package com.selmetix.f5.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer

/**
 * A LinearLayout of the F5 page that lives with the page: when it is first attached it sets up its
 * observers (initData); each time it comes on show it asks for its data (doVisible), and when it
 * goes off show or away, doInvisible. It posts request models to the page's event hub (postValue)
 * and observes the result models (observe); windCode() is the security shown. doSkyResp and
 * doSpeedResp are the hooks for an answer of the data server (sky) or the quote server (speed).
 */
open class F5LiveLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val lifeViewUtil = LifeViewUtil(this)

    fun getLifeViewUtil(): LifeViewUtil = lifeViewUtil

    /** The code of the security shown; "" before the view is placed in an F5 page. */
    open fun windCode(): String = lifeViewUtil.getWindCode()

    /** Posts a request model to the page's businesses. */
    fun <T> postValue(modelClass: Class<T>, model: T) {
        lifeViewUtil.post(modelClass, model)
    }

    /** Observes the result models of one class while the view's page lives. */
    fun <T> observe(modelClass: Class<T>, observer: Observer<in T>) {
        lifeViewUtil.observe(modelClass, observer)
    }

    /** The same as [observe]. */
    fun <T> observeEvent(modelClass: Class<T>, observer: Observer<in T>) = observe(modelClass, observer)

    /** Sets up the observers; runs once, on the first attach. */
    open fun initData() {}

    /** The view came on show: ask for its data. */
    open fun doVisible() {}

    /** The view went off show. */
    open fun doInvisible() {}

    /** Hook for an answer of the data server. */
    open fun doSkyResp() {}

    /** Hook for an answer of the quote server. */
    open fun doSpeedResp() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifeViewUtil.attached(::initData, ::showChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifeViewUtil.detached(::showChanged)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This runs in the super constructor too, before lifeViewUtil is set; a view is attached only later.
        if (isAttachedToWindow) {
            lifeViewUtil.visibilityChanged(::showChanged)
        }
    }

    private fun showChanged(shown: Boolean) = if (shown) doVisible() else doInvisible()
}
