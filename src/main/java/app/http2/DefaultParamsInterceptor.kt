/*
 * Rewrites each outgoing OkHttp request before passing it on, adding default headers or headers
 * from registered providers, raw header lines, default query parameters and, for urlencoded POSTs
 * only, default form fields appended to the existing body. All settings live in mutable concurrent
 * maps and lists that callers fill between requests. The provider list is locked both when a
 * provider is registered and while intercept collects its headers. Any exception from proceeding
 * is rethrown as an IOException, and a null response also becomes an IOException.
 */
package app.http2

import android.text.TextUtils
import java.io.IOException
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 给请求加上默认的header、query参数和form参数的拦截器
 */
class DefaultParamsInterceptor : Interceptor {

    /**
     * 默认的query参数
     */
    @JvmField
    var queryParams: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Fields appended to the body of urlencoded POST requests only; every other request ignores
     * them.
     */
    @JvmField
    var formParams: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Applied only while no HeaderProvider is registered; each entry replaces a same-named header
     * already on the request.
     */
    @JvmField
    var headers: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * 允许添加一些需要特殊处理的
     */
    @JvmField
    var extraHeaderLines: MutableList<String> = Vector<String>()

    //----支持通过HeaderProvider回调来提供header
    val headerProviders: MutableList<HeaderProvider> = mutableListOf()

    /**
     * readBodyText writes the body into an okio Buffer and decodes it as UTF-8; on IOException it
     * returns a fixed placeholder text instead of throwing.
     */
    companion object BodyReader {
        @JvmStatic
        fun readBodyText(request: RequestBody): String {
            return try {
                val buffer = Buffer()
                request.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                "did not work"
            }
        }
    }

    /**
     * True only for a non-null POST with a body whose content subtype is x-www-form-urlencoded;
     * the double negation reads as "POST and body present and urlencoded". Only the subtype is
     * compared, so a type with a charset parameter still matches.
     */
    private fun isFormPost(request: Request?): Boolean {
        return if (request == null) {
            false
        } else !(!TextUtils.equals(request.method, "POST") || request.body == null
                || !TextUtils.equals(request.body!!.contentType()?.subtype, "x-www-form-urlencoded"))
    }

    /**
     * A provider already in the list (by equals) is not added twice; the lock is the same one
     * intercept holds, so registering waits until header collection finishes.
     */
    fun addHeaderProvider(helper: HeaderProvider) {
        synchronized(headerProviders) {
            if (!headerProviders.contains(helper)) {
                headerProviders.add(helper)
            }
        }
    }

    @Throws(IOException::class)
    fun checkResponse(response: Response?): Response {
        if (response == null) {
            throw IOException("DefaultPramsInterceptor response = null")
        }
        return response
    }

    /**
     * addQueryParameter appends rather than replaces, so with URL ?a=1 and map {a: 2} the result
     * is ?a=1&a=2. An empty map returns early and leaves the URL untouched.
     */
    fun applyQueryParams(
        httpUrlBuilder: HttpUrl.Builder,
        requestBuilder: Request.Builder,
        paramsMap: Map<String, String>) {
        if (paramsMap.isEmpty()) return

        paramsMap.entries.forEach { (key, value) ->
            httpUrlBuilder.addQueryParameter(key, value)
        }
        val modifiedUrl = httpUrlBuilder.build()
        requestBuilder.url(modifiedUrl)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var requestBuilder = originalRequest.newBuilder()

        // Starting from the request's own headers means defaults can only add to or override them.
        val headerBuilder = originalRequest.headers.newBuilder()
        //----如果没有HeaderProvider的话，就直接把给的给应用上
        if (headerProviders.size <= 0 && headers.isNotEmpty()) {
            for ((key, value) in headers.entries) {
                if (key != null && value != null) {
                    headerBuilder[key] = value
                }
            }
        }

        //把多个HeaderProvider返回的结果给装填进整个chain内
        synchronized(headerProviders) {
            // Providers run in registration order, so a later provider's value for a name
            // overwrites an earlier one's.
            headerProviders.forEach { provider ->
                provider.getHeaders(originalRequest.url.toString()).forEach { (s, s2) ->
                    headerBuilder[s] = s2
                }
            }
        }

        //给Header应用上！
        if (extraHeaderLines.size > 0) {
            // Each line must be in the "Name: value" form that Headers.Builder.add accepts; add
            // appends, so existing headers with the same name are kept.
            for (s in extraHeaderLines) {
                headerBuilder.add(s)
            }
        }

        requestBuilder = requestBuilder.headers(headerBuilder.build())

        // Query 和 ‘table 格式’的form 表单 都不会去读到body 中的内容, 所以可以在这里进行改动!!
        if (!queryParams.isEmpty()) {
            applyQueryParams(originalRequest.url.newBuilder(), requestBuilder, queryParams)
        }

        if (!formParams.isEmpty()) {
            if (isFormPost(originalRequest)) {
                val newBody = FormBody.Builder()
                for ((key, value) in formParams) {
                    if (key != null && value != null) {
                        newBody.add(key, value)
                    }
                }

                //Dump out the existing request params
                val builtBody = newBody.build()
                // Non-null here because isFormPost already checked the body.
                val body: RequestBody = originalRequest.body!!
                // Example: original body "a=1" with defaults {b: 2} becomes "a=1&b=2"; an empty
                // original body becomes just "b=2" with no leading "&".
                var newParams: String = readBodyText(body)
                newParams += (if (newParams.length > 0) "&" else "") + readBodyText(builtBody)

                //应用上
                requestBuilder = requestBuilder.post(RequestBody.create("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull(), newParams))
            }
        }

        val request = requestBuilder.build()
        // Runtime exceptions are also caught, and the stack trace text goes into the IOException
        // message.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            val exception = IOException("DefaultPramsInterceptor proceed error e=${e.stackTraceToString()}")
            throw exception
        }
        return checkResponse(response)
    }

    /**
     * Each new holder constructs its own interceptor, so two holders never share settings.
     */
    class InterceptorHolder {
        var instance: DefaultParamsInterceptor = DefaultParamsInterceptor()
    }
}
