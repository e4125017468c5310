package com.selmetix.init.component

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The app's hooks around fragments, as ActivityLifecycle is for activities: a returned activity
 * result is offered to them first. No hook takes results, so the fragment handles it itself.
 */
class FragmentLifecycle private constructor() {

    fun dispatchActivityResult(fragmentManager: FragmentManager?, fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    companion object holder {
        private val instance = FragmentLifecycle()

        @JvmStatic
        fun getInstance(): FragmentLifecycle = instance
    }
}
