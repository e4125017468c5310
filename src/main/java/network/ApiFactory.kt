package network

import app.http2.HttpClient
import base.config.RtcConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the live server's API interfaces (Retrofit, answers as RxJava calls) on the app's HTTP
 * client. The base URL is read on each create, so a host set later is used. While the server list
 * names no host, calls go to a reserved name that never resolves, so they fail and the screens
 * show their empty state.
 */
object ApiFactory {
    /** This object, under the name some callers use. */
    @JvmField
    val instance: ApiFactory = this

    private const val NO_HOST_BASE = "https://unconfigured.invalid/"

    @JvmStatic
    fun <T> create(service: Class<T>): T {
        val base = (RtcConfig.getBusinessBaseUrl() + "/").toHttpUrlOrNull() ?: NO_HOST_BASE.toHttpUrlOrNull()!!
        return Retrofit.Builder()
            .baseUrl(base)
            .client(HttpClient.okHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
