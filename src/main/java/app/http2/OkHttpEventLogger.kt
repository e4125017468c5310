/*
 * Sends OkHttp call lifecycle events to ActiveLogger, keyed by the request URL string, but only
 * while AutoDisposer.instance.logLevel() is HEADERS or higher. callStart creates and starts a log
 * config for the URL, the other events write entries under that same URL key, and callEnd closes
 * it with endLog. The level is checked anew on every event, so changing it during a call can leave
 * a started log with no end or an end with no start. Calls to the same URL share one key, so their
 * entries can interleave.
 */
package app.http2

import com.selmetix.log.activelog.ActiveLogger
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 日志级别不低于HEADERS时，把OkHttp的各个事件记录到ActiveLogger
 */
class OkHttpEventLogger : EventListener() {

    /**
     * Level enum values compare by declaration order NONE, BASIC, HEADERS, BODY, so only HEADERS
     * and BODY enable logging.
     */
    fun isLoggingEnabled(): Boolean {
        return AutoDisposer.instance.logLevel() >= HttpLoggingInterceptor.Level.HEADERS
    }

    /**
     * Closes the log that callStart opened under the same URL string.
     */
    override fun callEnd(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.endLog(call.request().url.toString(), "callEnd")
        }

    }

    /**
     * Writes the full stack trace; unlike callEnd it does not call endLog.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "callFailed ioe=${ioe.stackTraceToString()}",
            )
        }
    }

    /**
     * Every call's log gets the same save file name and settings before start writes the opening
     * entry.
     */
    override fun callStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.createConfig(call.request().url.toString())
                .setSaveFileName("OKHttp")
                .setLevel(1)
                .setCheckLastTime(6000)
                .start("callStart", " >>>>>")
        }
    }

    /**
     * Records that the call was cancelled, with no further detail.
     */
    override fun canceled(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "canceled",
            )
        }
    }

    /**
     * Logs the address and proxy; the negotiated protocol is not included.
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "connectEnd address=$inetSocketAddress proxy=$proxy",
            )
        }
    }

    /**
     * Only the address and proxy are written; the exception passed in is not logged here.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "connectFailed address=$inetSocketAddress proxy=$proxy",
            )
        }
    }

    /**
     * Logged before the socket connects, so the address may still be unresolved to a live
     * connection.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "connectStart address=$inetSocketAddress proxy=$proxy",
            )
        }
    }

    /**
     * connection.socket() is printed through its toString, showing local and remote endpoints.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "connectionAcquired ${connection.socket()}",
            )
        }
    }

    /**
     * Pairs with connectionAcquired; the same socket text lets the two entries be matched.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "connectionReleased ${connection.socket()}",
            )
        }
    }

    /**
     * The list is turned into an array so every resolved address prints in one bracketed line;
     * domainName is not logged because the URL key already carries the host.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "dnsEnd ${inetAddressList.toTypedArray().contentDeepToString()}",
            )
        }
    }

    /**
     * Marks the start of lookup; results appear in dnsEnd.
     */
    override fun dnsStart(call: Call, domainName: String) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "dnsStart",
            )
        }
    }

    /**
     * byteCount goes as a separate third argument to log rather than inside the message.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "requestBodyEnd",
                "byteCount=$byteCount",
            )
        }
    }

    /**
     * Logged only for requests that have a body.
     */
    override fun requestBodyStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "requestBodyStart",
            )
        }
    }

    /**
     * Full stack trace of the request-side failure.
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "requestFailed ioe=${ioe.stackTraceToString()}",
            )
        }
    }

    /**
     * The request argument is not logged; call.request() supplies the key instead.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "requestHeadersEnd",
            )
        }
    }

    /**
     * Marks the start of header writing.
     */
    override fun requestHeadersStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "requestHeadersStart",
            )
        }
    }

    /**
     * Reports the total response body size read, as its own argument.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "responseBodyEnd",
                "byteCount=$byteCount",
            )
        }
    }

    /**
     * Marks when reading the response body begins.
     */
    override fun responseBodyStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "responseBodyStart",
            )
        }
    }

    /**
     * Full stack trace of the response-side failure.
     */
    override fun responseFailed(call: Call, ioe: IOException) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "responseFailed ioe=${ioe.stackTraceToString()}",
            )
        }
    }

    /**
     * The response argument is not logged, so status codes do not appear.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "responseHeadersEnd",
            )
        }
    }

    /**
     * Marks when reading response headers begins.
     */
    override fun responseHeadersStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "responseHeadersStart",
            )
        }
    }

    /**
     * The only override that calls super first; EventListener's base method does nothing, so order
     * has no effect.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "secureConnectEnd",
            )
        }
    }

    /**
     * Logged only for HTTPS calls, when the TLS handshake begins.
     */
    override fun secureConnectStart(call: Call) {
        if (isLoggingEnabled()) {
            ActiveLogger.log(
                call.request().url.toString(),
                "secureConnectStart",
            )
        }
    }
}
