package com.selmetix.init.component

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Asked before an activity is launched; returning true stops the launch.
 */
interface ActivityLaunchListener {
    fun startActivityForResult(context: Context, intent: Intent, requestCode: Int, options: Bundle?): Boolean
}
