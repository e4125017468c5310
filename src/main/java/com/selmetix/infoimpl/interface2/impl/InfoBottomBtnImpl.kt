package com.selmetix.infoimpl.interface2.impl

import detail.InfoDetailView

/**
 * A function of an info detail page that has a button on the page's bottom bar: the button's id,
 * icon, label and whether it is enabled are in bottomViewModel(); the bar listens for changes.
 */
abstract class InfoBottomBtnImpl(viewInterface: InfoDetailView) : InfoBaseImpl(viewInterface) {

    class BottomViewModel {
        var viewModelId: String = ""
        var buttonIconRes: Int = 0
        var buttonTextRes: Int = 0
        var buttonEnable: Boolean = true
        /** The badge at the button's top right (a count); "" for none. */
        var rightTopCornerStr: String = ""
    }

    fun interface OnButtonChangedListener {
        fun onButtonChanged(state: BottomViewModel)
    }

    private val bottomViewModel = BottomViewModel()
    private var buttonListener: OnButtonChangedListener? = null

    fun bottomViewModel(): BottomViewModel = bottomViewModel

    fun buttonState(): BottomViewModel = bottomViewModel

    fun buttonListener(): OnButtonChangedListener? = buttonListener

    fun setButtonListener(listener: OnButtonChangedListener?) {
        buttonListener = listener
    }
}
