package com.selmetix.peacall.alpt

import com.selmetix.peacall.live.alpt.view.ALPTMainTitleFragment

/**
 * The host app's title bar of the AI meeting upload page, whose class the W3C jump function names
 * for the plugin data "alptTitle". The first commit gives the host's bar no look of its own, so it
 * is the live module's bar (title and back).
 */
class ALPTMainTitleFragmentWftImpl : ALPTMainTitleFragment()
