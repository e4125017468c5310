package transform

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import rtc.api.netservice.ResponseBody

/**
 * Unwraps the live server's answers: a success (code 0) with data goes on as the data; any other
 * answer ends the call with an ApiException that carries the code and message.
 */
class ResponseTransform<T> : ObservableTransformer<ResponseBody<T>, T> {

    override fun apply(upstream: Observable<ResponseBody<T>>): ObservableSource<T> =
        upstream.flatMap { body ->
            val data = body.data
            if (body.code == 0 && data != null) {
                Observable.just(data)
            } else {
                Observable.error(ApiException(body.code, body.msg))
            }
        }

    /** A failed answer of the live server. */
    class ApiException(val code: Int, message: String?) : Exception(message)
}
