package infohost

import com.selmetix.base.BaseActivity

/**
 * A screen of the info library that others open pages from: its activity.
 */
interface NavHost {
    fun getBaseActivity(): BaseActivity
}
