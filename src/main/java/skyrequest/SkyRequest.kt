package skyrequest

import com.selmetix.sky.api.data.ByteStreamReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * One request of the IM (chat) service on the Sky protocol, with its parameters M and its response R.
 * A request type writes its body from [model] in one of the body hooks (serialize, serializeBody,
 * serializeRequest, encodeBody, writeBody, writeRequestBody: each hands on to the next until a type
 * overrides one) and posts its packet in one of the send hooks (start, sendRequest, send), which
 * resumes the continuation with the response, or with null when there is none.
 */
abstract class SkyRequest<M, R> {

    private var currentModel: Any? = null

    /** The parameters of the request being sent, under the names the request types read them by. */
    @Suppress("UNCHECKED_CAST")
    val model: M
        @JvmName("currentModel")
        get() = currentModel as M

    val request: M
        @JvmName("currentRequest")
        get() = model

    fun getModel(): M = model

    fun requestModel(): M = model

    val requestModel: M
        get() = model

    /** Writes the request's body into the stream, as serialize does. */
    fun buildRequestBody(stream: ByteStreamReader) {
        serialize(stream)
    }

    /** Sends the request with these parameters and waits for its response; null when none came. */
    suspend fun send(model: M): R? {
        currentModel = model
        return suspendCoroutine { continuation -> start(continuation) }
    }

    /** The same as send(model), under the name some callers use. */
    suspend fun execute(model: M): R? = send(model)

    open fun serialize(stream: ByteStreamReader) {
        serializeBody(stream)
    }

    open fun serializeBody(stream: ByteStreamReader) {
        serializeRequest(stream)
    }

    open fun serializeRequest(stream: ByteStreamReader) {
        encodeBody(stream)
    }

    open fun encodeBody(os: ByteStreamReader) {
        writeBody(os)
    }

    open fun writeBody(stream: ByteStreamReader) {
        writeRequestBody(stream)
    }

    open fun writeRequestBody(stream: ByteStreamReader) {
    }

    open fun start(continuation: Continuation<R?>) {
        sendRequest(continuation)
    }

    open fun sendRequest(continuation: Continuation<R?>) {
        send(continuation)
    }

    /** A type that posts no packet has no response. */
    open fun send(continuation: Continuation<R?>) {
        continuation.resume(null)
    }

    companion object {
        /** Writes the request's body into the stream. */
        @JvmStatic
        fun encodeStream(request: SkyRequest<*, *>, stream: ByteStreamReader) {
            request.serialize(stream)
        }

        @JvmStatic
        fun serialize(request: SkyRequest<*, *>, stream: ByteStreamReader) {
            request.serialize(stream)
        }
    }
}
