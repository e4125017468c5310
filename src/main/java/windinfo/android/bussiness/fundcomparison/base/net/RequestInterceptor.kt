package windinfo.android.bussiness.fundcomparison.base.net

import android.text.TextUtils
import com.selmetix.sky.SkyProcessor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the signed-in session on each fund comparison request, in the "wind.sessionid" header the
 * app's other server requests carry; without a session the request goes out unchanged.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sessionId = SkyProcessor.getInstance().sessionId
        if (TextUtils.isEmpty(sessionId)) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("wind.sessionid", sessionId).build())
    }
}
