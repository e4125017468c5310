package app.http2

/**
 * This is called once per request with the full URL. Returned values replace headers of the same
 * name.
 */
interface HeaderProvider {
    /**
     * 当chain到这个interceptor的时候，该方法就会被调用
     * @param url 请求的url
     * @return 返回这个header 将会设置上去
     */
    fun getHeaders(url: String): Map<String, String>
}
