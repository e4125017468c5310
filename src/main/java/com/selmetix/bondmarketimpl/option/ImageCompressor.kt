package com.selmetix.bondmarketimpl.option

import android.graphics.Bitmap
import android.net.Uri
import callback.ResultCallback
import com.alibaba.fastjson.JSON
import com.selmetix.bondmarketimpl.option.model.AIResult
import com.selmetix.bondmarketimpl.option.model.OptionCalModel
import com.blankj.utilcode.util.Utils
import com.selmetix.sky.ServerConfig
import http.RequestInfo
import java.io.File
import java.io.FileOutputStream

/**
 * The option AI pricing's requests: compress makes a picked image a JPEG of at most [MAX_SIDE]
 * pixels a side in the app's cache; upload sends such a file to the fixed-income data server;
 * recognize asks it to read the uploaded images ({"images": [addresses]}) into an [AIResult];
 * calculate sends an [OptionCalModel] (as JSON) and gets the pricing's text. Each answer is the
 * server's {code, msg, data}. The first commit names no paths for them, so these are this build's.
 */
object ImageCompressor {
    private const val MAX_SIDE = 1600
    private const val QUALITY = 80
    private const val BASE_PATH = "/Wind.FixedIncome.Data.Web/static/optionaipricing/"

    private fun url(path: String) = ServerConfig.getInstance().getServerUrl("FixedIncomeServer") + BASE_PATH + path

    fun compress(bitmap: Bitmap): Uri {
        val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        val dir = File(Utils.getApp().cacheDir, "option_ai_pricing").apply { mkdirs() }
        val file = File.createTempFile("image", ".jpg", dir)
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return Uri.fromFile(file)
    }

    /** Hands the callback the image's address, or null and the reason. */
    fun upload(uri: Uri, callback: (String?, String?) -> Unit) {
        RequestInfo.uploadFile(textAnswer { data, message -> callback(data, message) }, url("uploadimage"), File(uri.path ?: ""))
    }

    /** Reads the answer's data as text itself (the request would read it as JSON). */
    private fun textAnswer(callback: (String?, String?) -> Unit) = object : ResultCallback<String> {
        override fun callJsonStr(jsonStr: String?): Boolean {
            val answer = runCatching { JSON.parseObject(jsonStr) }.getOrNull()
            val data = answer?.getString("data")
            if (answer?.getIntValue("code") == 0 && !data.isNullOrEmpty()) {
                callback(data, null)
            } else {
                callback(null, answer?.getString("msg") ?: "")
            }
            return true
        }

        override fun error(message: String?) {
            callback(null, message ?: "")
        }
    }

    /** Hands the callback what the images show, or null and the reason. */
    fun recognize(images: List<String>, callback: (AIResult?, String?) -> Unit) {
        RequestInfo.postJson(object : ResultCallback<AIResult> {
            override fun call(data: AIResult?) {
                callback(data, if (data == null) "" else null)
            }

            override fun error(message: String?) {
                callback(null, message ?: "")
            }
        }, url("recognize"), JSON.toJSONString(mapOf("images" to images)))
    }

    /** Hands the callback the pricing's text, or null when it failed. */
    fun calculate(model: OptionCalModel, callback: (String?) -> Unit) {
        RequestInfo.postJson(textAnswer { data, _ -> callback(data) }, url("calculate"), JSON.toJSONString(model))
    }
}
