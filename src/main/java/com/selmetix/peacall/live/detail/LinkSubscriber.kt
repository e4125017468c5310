/*
 * Observes the response to a link request. On each response it passes the original LinkData to the
 * callback, if present, and marks that link id as the top link.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.network.Ignored
import rtc.api.ResultCallback
import rtc.api.netservice.ResponseBody
import observer.ResponseObserver

class LinkSubscriber(private val callback: ResultCallback<LinkData>?,
                     private val data: LinkData,
                     val handle: CommonLiveHandle) : ResponseObserver<ResponseBody<Ignored>>() {

    override fun onNext(response: ResponseBody<Ignored>) {
        callback?.onSuccess(data)
        handle.getLinkViewModel().setTopLink(data.linkId)
    }
}
