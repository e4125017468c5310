package com.selmetix.infoimpl.interface2.impl

import collect.CollectHelper
import detail.InfoDetailView
import res.DrawableIds
import res.StringIds
import app.config.ToastUtils2

/**
 * The collect button of a detail page (the base of the research report's collect): "collect", or
 * "collected" once the reader's collection holds the shown item. The state of the item of the
 * latest request (RequestInfo, updateRequestInfo) comes from CollectHelper; a collect or removal
 * answered yes turns the button over, one answered no says it failed.
 */
abstract class GroupReportService(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface),
    CollectHelper.StateListener {

    /** The item that a state request or a collect is about. */
    class RequestInfo(val infoId: String?)

    private var requestInfo: RequestInfo? = null
    private var collected = false

    init {
        bottomViewModel().viewModelId = "collect"
        CollectHelper.addStateListener(this)
        showState()
    }

    fun isCollected(): Boolean = collected

    /** The item that answers are taken for from now on. */
    fun updateRequestInfo(request: RequestInfo) {
        requestInfo = request
    }

    override fun onCollectState(request: RequestInfo, collected: Boolean) {
        if (request.infoId == viewInterface().getInfoModel()?.infoId) {
            setCollected(collected)
        }
    }

    /** Turns the button over when a collect or removal of the item is done. */
    fun collectCallback(): CollectHelper.Callback {
        val request = requestInfo
        return CollectHelper.Callback { success ->
            if (!success) {
                ToastUtils2.show(StringIds.info_collect_failed)
            } else if (request?.infoId == requestInfo?.infoId) {
                setCollected(!collected)
            }
        }
    }

    private fun setCollected(collected: Boolean) {
        this.collected = collected
        showState()
        buttonListener()?.onButtonChanged(buttonState())
    }

    private fun showState() {
        bottomViewModel().buttonIconRes = if (collected) DrawableIds.ic_star_check_white else DrawableIds.icon_star_white_v2
        bottomViewModel().buttonTextRes = if (collected) StringIds.info_btn_collected else StringIds.info_btn_collect
    }
}
