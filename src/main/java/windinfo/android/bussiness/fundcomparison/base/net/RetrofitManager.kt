/*
 * Builds one shared Retrofit instance and hands out service proxies from it. init derives an
 * OkHttp client from the OkHttpClientBuilder singleton, adds the logging interceptor and then
 * RequestInterceptor, and points Retrofit at UrlConstants.BASE_URL. init must run before
 * createService, which otherwise logs and returns null. Both methods log any Throwable and return
 * null instead of throwing, so callers must handle a null result.
 */
package windinfo.android.bussiness.fundcomparison.base.net

import com.selmetix.log.log1.Logger
import httpclient.OkHttpClientBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.event.UrlConstants

object RetrofitManager {
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var okHttpClient: OkHttpClient
    private var retrofit: Retrofit? = null

    //日志拦截器
    private val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            //不输出日志
        }
    }).apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Returns this on success and null if building fails; calling it again rebuilds both the
     * client and the Retrofit instance and replaces them.
     */
    fun init(): RetrofitManager? {
        try {
            okHttpClient = OkHttpClientBuilder
                .getInstance()
                .newBuilder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(RequestInterceptor())
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl(UrlConstants.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return this
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.fundcomparison.base.net.RetrofitManager", e)
        }
        return null

    }

    /**
     * Returns null when init has not succeeded or when create throws, for example when
     * serviceClass is not an interface.
     */
    fun <T> createService(serviceClass: Class<T>): T? {
        try {
            if (retrofit == null) {
                throw UninitializedPropertyAccessException("Retrofit 未初始化")
            }
            return retrofit!!.create(serviceClass)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.fundcomparison.base.net.RetrofitManager", e)
        }
        return null

    }
}
