package audiohelper

import android.content.Context

/** Makes the live room's audio helper for a page and the listener of its device changes. */
object AudioHelperFactory {
    @JvmStatic
    fun getAudioHelper(context: Context, listener: AudioHelperListener?): AudioHelper = AudioHelper(context, listener)
}
