/*
 * Converts objects to and from strings for remote request and response exchange. serialize and
 * deserialize use Java object serialization carried as ISO-8859-1 text, and return null when that
 * fails. The remaining methods hand JSON conversion of RemoteRequest and RemoteResponse to
 * JsonUtils2.
 */
package app.remote.serialization

import com.selmetix.process.data.RemoteRequest
import com.selmetix.process.data.RemoteResponse

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import app.config.JsonUtils2

import kotlin.text.Charsets

/**
 * 序列/反序列化工具类。
 */
class SerializationUtil {

    companion object {

        /**
         * 对象序列化成字符串
         */
        @JvmStatic
        fun serialize(obj: Serializable): String? {
            var oa: ObjectOutputStream? = null
            try {
                val bos = ByteArrayOutputStream()
                oa = ObjectOutputStream(bos)
                oa.writeObject(obj)
                // ISO-8859-1 maps each byte 0–255 to exactly one char, so deserialize recovers the
                // same bytes only by decoding with the same charset.
                return String(bos.toByteArray(), Charsets.ISO_8859_1)
            } catch (ff: Exception) {
                ff.printStackTrace()
                return null
            } finally {
                // oa stays null if the stream constructor fails, hence the safe call.
                oa?.close()
            }
        }

        /**
         * 字符串 反序列化成对象
         */
        @JvmStatic
        fun <T> deserialize(str: String?, clz: Class<T>): T? {
            var oi: ObjectInputStream? = null
            var result: T? = null
            // Null or empty input skips reading entirely and returns null.
            if (str?.length ?: 0 > 0 ) {
                try {
                    val pis = ByteArrayInputStream(str!!.toByteArray(Charsets.ISO_8859_1))
                    oi = ObjectInputStream(pis)
                    val synhours = oi.readObject()
                    @Suppress("UNCHECKED_CAST")
                    result = synhours as T
                } catch (e: Exception) {
                    // Any read or class-loading failure is printed, and result stays null.
                    e.printStackTrace()
                } finally {
                    oi?.close()
                }
            }
            return result
        }

        @JvmStatic
        fun requestToJson(request: RemoteRequest): String {
            // A null JSON result becomes "", so callers always get a non-null string.
            return JsonUtils2.toJson(request) ?: ""
        }

        @JvmStatic
        fun responseToJson(response: RemoteResponse?): String {
            return JsonUtils2.toJson(response) ?: ""
        }

        /**
         * 将json字符串解析成response
         */
        @JvmStatic
        fun parseResponse(response: String?): RemoteResponse? {
            return JsonUtils2.fromJson(response, RemoteResponse::class.java)
        }

        /**
         * 将json字符串解析成request
         */
        @JvmStatic
        fun parseRequest(serializeStr: String?): RemoteRequest? {
            return JsonUtils2.fromJson(serializeStr, RemoteRequest::class.java)
        }
    }


}
