/*
 * Sends the current detail to a cast screen: on click it puts the model's infoId into a fixed
 * command string in place of %s and passes the result to CastCommand.send.
 */
package com.selmetix.infoimpl.interface2.impl

import cast.CastCommand
import com.selmetix.log.log1.Logger
import detail.InfoDetailView

/**
 * @Description: [法规详情的投屏推送]
 */
open class InfoLawsCastScreenImpl(viewInterface: InfoDetailView) :
    InfoBaseImpl(viewInterface) {

    override fun onButtonClick() {
        try {
            // With no model, nothing is sent.
            val infoModel = viewInterface().getInfoModel() ?: return
            val cmdBuilder = String.format(
                "cmdid=29979,URL='smartreaderserver/SmartReaderWeb/SmartReader/default.aspx?type=5&id=%s'",
                infoModel.infoId
            )
            CastCommand.send(cmdBuilder)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.interface2.impl.InfoLawsCastScreenImpl", e)
        }
    }
}
