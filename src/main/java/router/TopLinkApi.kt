package router

import android.os.Bundle
import callback.ResultCallback
import com.selmetix.peacall.network.Ignored
import io.reactivex.Observable
import network.ApiFactory
import observer.ResponseObserver
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * Puts a web page of a meeting on the live's wall (上墙): the page's launch arguments go to the live
 * server, and the callback hears Ignored once the server agreed (code 0), else the error's code.
 * The request path is this build's own: the first commit names none.
 */
class TopLinkApi internal constructor() {

    private interface Api {
        @POST("liveWall/addTopLink")
        fun addTopLink(@Body link: Map<String, String>): Observable<ResponseBody<Ignored>>
    }

    fun addTopLink(args: Bundle, callback: ResultCallback<Ignored>) {
        val link = args.keySet().mapNotNull { key -> args.get(key)?.let { key to it.toString() } }.toMap()
        ApiFactory.create(Api::class.java).addTopLink(link)
            .subscribeOn(IoScheduler.io())
            .subscribe(object : ResponseObserver<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    if (response.code == 0) callback.call(Ignored()) else callback.onError(response.code)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(-1)
                }
            })
    }
}
