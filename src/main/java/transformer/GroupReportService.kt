package transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import rtc.api.netservice.ResponseListBody
import transform.ResponseTransform

/**
 * Unwraps the live server's list answers: a success (code 0) goes on as its items; any other answer
 * ends the call with the server's code and message.
 */
class GroupReportService<T> : ObservableTransformer<ResponseListBody<T>, List<T>> {

    override fun apply(upstream: Observable<ResponseListBody<T>>): ObservableSource<List<T>> =
        upstream.flatMap { body ->
            if (body.code == 0) {
                Observable.just<List<T>>(body.data ?: emptyList())
            } else {
                Observable.error(ResponseTransform.ApiException(body.code, body.msg))
            }
        }
}
