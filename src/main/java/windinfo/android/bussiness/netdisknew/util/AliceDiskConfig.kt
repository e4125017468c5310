/*
 * Companion helper whose getEmpty ignores its context and returns an empty string.
 */
package windinfo.android.bussiness.netdisknew.util

import android.content.Context

class AliceDiskConfig {
    companion object {
        fun getEmpty(context: Context): String {
            return ""
        }
    }
}
