package com.selmetix.peacall.home.main

import androidx.fragment.app.Fragment

/**
 * A page inside the live home's first tab: it names the source its lists report, and is told when
 * it comes into view (the tab shows it, or its tab is tapped again).
 */
abstract class BaseHomeMainChildFragment : Fragment() {
    open fun getPageSource(): String = ""

    open fun onVisible() {
    }

    /** Its tab is tapped while shown: the page goes back to its top and loads again. */
    open fun scrollTopAndRefresh() {
    }
}
