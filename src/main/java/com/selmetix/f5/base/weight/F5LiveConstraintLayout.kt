package com.selmetix.f5.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

/**
 * A ConstraintLayout of the F5 page that lives with the page, as [F5LiveLinearLayout] does: when it
 * is first attached it sets up its observers (initData); each time it comes on show it asks for its
 * data (doVisible), and when it goes off show or away, doInvisible. It posts request models to the
 * page's event hub (postValue, sendRequest) and observes the result models (observe).
 */
open class F5LiveConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val lifeViewUtil = LifeViewUtil(this)

    fun getLifeViewUtil(): LifeViewUtil = lifeViewUtil

    /** The code of the security shown; "" before the view is placed in an F5 page. */
    open fun windCode(): String = lifeViewUtil.getWindCode()

    /** Posts a request model to the page's businesses. */
    fun <T> postValue(modelClass: Class<T>, model: T) {
        lifeViewUtil.post(modelClass, model)
    }

    /** The same as [postValue]. */
    fun <T> sendRequest(modelClass: Class<T>, model: T) = postValue(modelClass, model)

    /** Observes the result models of one class while the view's page lives. */
    fun <T> observe(modelClass: Class<T>, observer: Observer<in T>) {
        lifeViewUtil.observe(modelClass, observer)
    }

    /** The same as [observe]. */
    fun <T> observeEvent(modelClass: Class<T>, observer: Observer<in T>) = observe(modelClass, observer)

    open fun initData() {}

    open fun doVisible() {}

    open fun doInvisible() {}

    open fun doSkyResp() {}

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
