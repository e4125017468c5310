package com.selmetix.wgm.base

import com.selmetix.base.BaseFragment

/**
 * The base of the wealth and global market module's pages: the app's page (title bar, body, sky
 * status changes, posting to the main thread) as BaseFragment gives it.
 */
open class WgmBaseFragment : BaseFragment()
