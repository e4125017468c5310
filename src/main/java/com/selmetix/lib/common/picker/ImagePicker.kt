package com.selmetix.lib.common.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import base.config.RtcConfig
import callback.ResultCallback as HttpCallback
import com.selmetix.lib.utils.thread.ThreadUtils
import http.RequestInfo
import org.json.JSONObject
import rtc.api.ResultCallback
import java.io.File
import kotlin.math.min

/**
 * Picks images with the system's picker and uploads each to the live server's files; the callback
 * gets each uploaded image's id (or an error with the module "ImagePicker"). With crop on, an image
 * is cut to its centred square before it is uploaded. Fewer images than minCount is an error; more
 * than maxCount are cut to it.
 */
class ImagePicker private constructor(
    private val activity: Activity?,
    private val crop: Boolean,
    private val maxCount: Int,
    private val minCount: Int,
    private val callback: ResultCallback<String>?,
    private val mode: Int = MODE_UPLOAD,
    private val compress: Boolean = false,
) {

    class ImagePickerBuilder(private val activity: Activity?) {
        private var crop = false
        private var maxCount = 1
        private var minCount = 1
        private var callback: ResultCallback<String>? = null
        private var mode = MODE_UPLOAD
        private var compress = false

        fun enableCrop(crop: Boolean) = apply { this.crop = crop }

        fun maxCount(count: Int) = apply { maxCount = count }

        fun minCount(count: Int) = apply { minCount = count }

        fun callback(callback: ResultCallback<String>?) = apply { this.callback = callback }

        fun setCrop(crop: Boolean) = enableCrop(crop)

        /** MODE_LOCAL: the callback gets the picked image's file path; it is not uploaded. */
        fun setMode(mode: Int) = apply { this.mode = mode }

        fun setCallback(callback: ResultCallback<String>?) = callback(callback)

        fun setMaxCount(count: Int) = maxCount(count)

        /** Whether the picked image is uploaded (the callback gets its id) or stays on the device (its path). */
        fun setAutoUpload(upload: Boolean) = setMode(if (upload) MODE_UPLOAD else MODE_LOCAL)

        fun setNeedUpload(upload: Boolean) = setAutoUpload(upload)

        /** Re-encodes the picked image as a JPEG, at most 1280 pixels on its longer side. */
        fun setCompress(compress: Boolean) = apply { this.compress = compress }

        fun build() = ImagePicker(activity, crop, maxCount, minCount, callback, mode, compress)
    }

    /** Opens the picker; message is the reason the app asks for the user's photos. */
    fun pick(message: String?) {
        val host = activity as? FragmentActivity
        if (host == null || host.isFinishing) {
            fail(-1, "no page to pick from")
            return
        }
        val fragment = PickFragment()
        fragment.picker = this
        host.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    fun start(message: String?) = pick(message)

    private fun intent(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    }

    private fun onPicked(uris: List<Uri>) {
        if (uris.isEmpty() || uris.size < minCount) {
            fail(-2, "no image picked")
            return
        }
        val context = activity?.applicationContext ?: return
        uris.take(maxCount).forEach { uri ->
            ThreadUtils.execute(object : ThreadUtils.Task<File?>() {
                override fun doInBackground(): File? {
                    val file = File(context.cacheDir, "picked_${System.nanoTime()}.jpg")
                    val input = context.contentResolver.openInputStream(uri) ?: return null
                    input.use {
                        if (!crop && !compress) {
                            file.outputStream().use { out -> it.copyTo(out) }
                            return file
                        }
                        val bitmap = BitmapFactory.decodeStream(it) ?: return null
                        if (!crop) {
                            val scale = min(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
                            val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
                            file.outputStream().use { out -> scaled.compress(Bitmap.CompressFormat.JPEG, 90, out) }
                            return file
                        }
                        val side = min(bitmap.width, bitmap.height)
                        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
                        val target = if (compress) min(side, MAX_SIDE) else side
                        val sized = if (target < side) Bitmap.createScaledBitmap(square, target, target, true) else square
                        file.outputStream().use { out -> sized.compress(Bitmap.CompressFormat.JPEG, 90, out) }
                        return file
                    }
                }

                override fun onSuccess(result: File?) {
                    when {
                        result == null -> fail(-3, "image unreadable")
                        mode == MODE_LOCAL -> callback?.onSuccess(result.absolutePath)
                        else -> upload(result)
                    }
                }

                override fun onFail(error: Throwable) {
                    fail(-3, error.message ?: "image unreadable")
                }
            })
        }
    }

    /** The server answers {"code":0,"data":"<image id>"}. */
    private fun upload(file: File) {
        RequestInfo.uploadFile(object : HttpCallback<String> {
            override fun callJsonStr(jsonStr: String): Boolean {
                val answer = try {
                    JSONObject(jsonStr)
                } catch (e: org.json.JSONException) {
                    null
                }
                val id = answer?.optString("data").orEmpty()
                if (answer?.optInt("code", -1) == 0 && id.isNotEmpty()) {
                    callback?.onSuccess(id)
                } else {
                    fail(answer?.optInt("code", -1) ?: -1, answer?.optString("msg") ?: "unreadable answer")
                }
                file.delete()
                return true
            }

            override fun error(message: String?) {
                file.delete()
                fail(-4, message ?: "upload failed")
            }
        }, RtcConfig.getURL(UPLOAD_PATH), file)
    }

    private fun fail(code: Int, message: String) {
        callback?.onError(MODULE, code, message)
    }

    /** Starts the system's picker for its page and hands the picked images back. */
    class PickFragment : Fragment() {
        var picker: ImagePicker? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val current = picker
            if (current == null) {
                // A page recreated while picking has lost its picker.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            startActivityForResult(current.intent(), REQUEST_PICK)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_PICK) return
            val uris = mutableListOf<Uri>()
            if (resultCode == Activity.RESULT_OK && data != null) {
                val clip = data.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                } else {
                    data.data?.let { uris.add(it) }
                }
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            picker?.onPicked(uris)
        }
    }

    companion object {
        private const val TAG = "ImagePicker"
        private const val MODE_UPLOAD = 0
        private const val MAX_SIDE = 1280
        /** The picked image stays on the device (the caller uploads it with its own request). */
        const val MODE_LOCAL = 2
        private const val MODULE = "ImagePicker"
        private const val REQUEST_PICK = 0x1e1
        /** The live server's image upload (multipart field "file"). */
        private const val UPLOAD_PATH = "/file/upload"
    }
}
