package com.selmetix.infoimpl.interface2.impl

import detail.InfoDetailView

/**
 * One function of an info detail page (share, style, font size, ...), acting on the page through
 * its InfoDetailView.
 */
abstract class InfoBaseImpl(private val viewInterface: InfoDetailView) {

    fun viewInterface(): InfoDetailView = viewInterface

    /** What the function does when its button is pressed. */
    open fun onButtonClick() {
    }

    /** Brings the button's state up to the item now shown. */
    open fun refreshButton() {
    }
}
