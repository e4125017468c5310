package com.selmetix.peacall.windlive

import android.content.Context
import android.util.AttributeSet
import com.selmetix.lib.player.W3CPlayerView

/**
 * The player view of the Wind Live home card: the app's video view, one made for each stream the
 * card loads.
 */
class WindLivePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : W3CPlayerView(context, attrs)
