package com.selmetix.peacall.live.detail.ui

/** A room page that hands its players the room's page controller (the room screen). */
interface DetailUiListener {
    val uiController: DetailUiController

    fun getDetailController(): DetailUiController = uiController
}
