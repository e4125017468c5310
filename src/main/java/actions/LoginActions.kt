package actions

import anchor.api.AnchorApi
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.analyst.api.AnalystApi
import com.selmetix.peacall.network.Ignored
import followstate.FollowStateSync
import io.reactivex.Observable
import mainthread.MainSchedulers
import observer.ResponseObserver
import res.R
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * The signed-in user's follow actions of the live lists: following (or no longer following) an
 * anchor or a speaker on the live server. The loading view, when given, shows while the request
 * runs; done hears whether the server agreed.
 */
object LoginActions {

    @JvmStatic
    fun followAnchor(view: LoadingView?, anchorId: Int, follow: Boolean, done: ((Boolean) -> Unit)?) {
        val body = mapOf("anchorId" to anchorId)
        send(view, if (follow) AnchorApi.getApi().subscribeAnchor(body) else AnchorApi.getApi().unSubscribeAnchor(body), follow) { ok ->
            if (ok) FollowStateSync.update(anchorId, follow)
            done?.invoke(ok)
        }
    }

    @JvmStatic
    fun subscribeSpeaker(view: LoadingView?, speakerId: Int, follow: Boolean, done: ((Boolean) -> Unit)?) {
        val body = mapOf("speakerId" to speakerId)
        send(view, if (follow) AnalystApi.api().subscribeSpeaker(body) else AnalystApi.api().unSubscribeSpeaker(body), follow) { ok ->
            done?.invoke(ok)
        }
    }

    private fun send(view: LoadingView?, call: Observable<ResponseBody<Ignored>>, follow: Boolean, done: (Boolean) -> Unit) {
        call.subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { view?.showDefaultLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe(object : ResponseObserver<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    if (response.code == 0) {
                        PUIToast.showShortToast(if (follow) R.string.lib_live_follow_success else R.string.live_anchor_unfollowed)
                    } else {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                    done(response.code == 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    done(false)
                }
            })
    }
}
