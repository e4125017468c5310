/*
 * Lets web content pick images from the device album and returns the chosen URIs through WebView
 * ValueCallbacks. requestChoosePic shows a permission explanation dialog. On consent it stores the
 * caller's callbacks in the singleton fields, and openAlbum then asks for the runtime permissions
 * the dialog reported. PermissionCallback opens an ACTION_PICK chooser via ActivityLauncher once
 * those permissions are granted. AlbumResultHandler delivers the picked URIs to whichever stored
 * callback exists and then clears both callbacks. Every failure or refusal path goes through
 * cancelPending, which answers the stored callbacks with null and clears them. Each step catches
 * Throwable and logs it instead of propagating.
 */
package filepicker

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import com.selmetix.log.log1.Logger
import com.selmetix.util.WindFileUtil
import com.selmetix.util.permission.PermissionUtil
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import ui.wui.dialog.PermissionDialogHelper
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2
import windinfo.android.brimelin.R

object WindPicker {

    private const val TAG = "WindPicker"

    /**
     * These labels are passed to tryCatchLog to tag caught throwables. PermissionCallback's
     * handlers use the open-album label, and AlbumResultHandler uses the handle-result label.
     */
    private const val CLASS_NAME = "windinfo.android.bussiness.wfc.activity.WindPicker"

    private const val OPEN_ALBUM_CLASS_NAME = "windinfo.android.bussiness.wfc.activity.WindPicker\$openAlbum\$1"

    private const val HANDLE_ALBUM_RESULT_CLASS_NAME =
        "windinfo.android.bussiness.wfc.activity.WindPicker\$handleAlbumResult\$1"

    /**
     * Refreshed on each granted request, and only checked for emptiness before the callbacks are
     * stored.
     */
    private var photoPath: String? = ""

    /**
     * The pending multi-select callback, shared by the singleton, so only one request is tracked
     * at a time. A later granted request replaces it.
     */
    var multiCallback: ValueCallback<Array<Uri>>? = null

    var singleCallback: ValueCallback<Uri>? = null

    /**
     * Either callback may be null. The single-URI callback and the URI-array callback are both
     * kept, and the result handler prefers the array one when both exist.
     */
    fun requestChoosePic(
        mContext: Context?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
        filePathCallback: ValueCallback<Uri>?,
        filePathsCallback: ValueCallback<Array<Uri>>?
    ) {
        try {
            val title = ResourceUtils2.getString(R.string.permission_uploadpic_alert_tip)
            // result carries the permission names that openAlbum will request.
            PermissionDialogHelper.showChoosePicPermissionDialog(mContext, title) { hasPermission, result ->
                try {
                    if (hasPermission) {
                        photoPath = WindFileUtil.getPhotoPath()
                        // With a null context or an empty photo path, no callback is stored and
                        // this call's callbacks are answered with null.
                        if (mContext != null && !TextUtils.isEmpty(photoPath)) {

                            // 记录回调给后续步骤用
                            singleCallback = filePathCallback
                            multiCallback = filePathsCallback
                            openAlbum(mContext, fileChooserParams, result)
                        } else {
                            filePathCallback?.onReceiveValue(null)
                            filePathsCallback?.onReceiveValue(null)
                        }
                    } else {
                        // This answers with null and clears whatever callbacks are stored. This
                        // call's callbacks are not stored yet at this point, so they are answered
                        // with null directly.
                        cancelPending()
                        filePathCallback?.onReceiveValue(null)
                        filePathsCallback?.onReceiveValue(null)
                    }
                } catch (e: Throwable) {
                    // This catch covers work inside the dialog callback, while the outer catch
                    // covers showing the dialog itself.
                    Logger.getInstance().tryCatchLog(CLASS_NAME, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * With a null or empty permission list the album is never opened, and the stored callbacks are
     * answered with null instead.
     */
    private fun openAlbum(mContext: Context, fileChooserParams: WebChromeClient.FileChooserParams?, result: Array<String>?) {
        try {
            // 请求Storage权限
            if (ListUtils.isNotEmpty(result)) {
                // The string resource is passed along as the rationale shown for the storage
                // request.
                PermissionUtil.requestPermissions(mContext, result!!,
                    PermissionCallback(fileChooserParams, mContext), ResourceUtils2.getString(R.string.need_storage_perssion)
                )
            } else {
                cancelPending()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Keeps the chooser params and context across the asynchronous permission request, so the
     * picker intent can be built once access is granted.
     */
    class PermissionCallback(
        private val chooserParams: WebChromeClient.FileChooserParams?,
        private val context: Context
    ) : PermissionUtil.PermissionListener {

        override fun onPermissionGot() {
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"

                // With no chooser params the picker stays single-select.
                if (chooserParams != null) {
                    //如果是多个选择文件的请求
                    if (chooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {

                        //设置可以多个选择文件
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                }
                Logger.getInstance().writeLog(TAG, "open album params:$intent")
                startIntent(context, intent)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(OPEN_ALBUM_CLASS_NAME, e)
            }
        }

        /**
         * Both denial callbacks behave the same way: they answer the pending callbacks with null
         * and then show the refusal toast.
         */
        override fun onPermissionDenied(permission: String?) {
            try {
                Logger.getInstance().writeLog(TAG, "open album permission denied")
                cancelPending()
                ToastUtils2.show(ResourceUtils2.getString(R.string.webshell_permission_picture_storage_refuse), Toast.LENGTH_SHORT)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(OPEN_ALBUM_CLASS_NAME, e)
            }
        }

        override fun onPermissionDeniedAndNeverAskAgain() {
            try {
                Logger.getInstance().writeLog(TAG, "open album permission denied")
                cancelPending()
                ToastUtils2.show(ResourceUtils2.getString(R.string.webshell_permission_picture_storage_refuse), Toast.LENGTH_SHORT)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(OPEN_ALBUM_CLASS_NAME, e)
            }
        }
    }

    /**
     * A new handler is created for each launch, but it reads and clears the shared callback fields
     * of WindPicker.
     */
    class AlbumResultHandler : ActivityResultHandler() {

        override fun handleResult(resultCode: Int, data: Intent?) {
            try {
                // If both callbacks were already answered or cleared, the result is ignored.
                if (singleCallback != null || multiCallback != null) {
                    try {
                        if (resultCode == Activity.RESULT_OK && data != null) {

                            Logger.getInstance().writeLog(TAG, "open album ok")

                            // 检查clipData是否支持多选
                            if (data.clipData != null) {
                                // ClipData is present when several items come back. For three
                                // picked images, the array callback gets all three, while a single
                                // callback receives only the first.
                                val clipData = data.clipData
                                val uris = toUriArray(clipData)

                                // 回调配对
                                if (multiCallback != null && uris!!.isNotEmpty()) {
                                    // requireNoNulls throws IllegalArgumentException if any item
                                    // lacks a URI. The catch below then answers both callbacks
                                    // with null.
                                    multiCallback!!.onReceiveValue(uris.requireNoNulls())
                                } else if (singleCallback != null && uris!!.isNotEmpty()) {
                                    singleCallback!!.onReceiveValue(uris[0])
                                } else {
                                    cancelPending()
                                }
                                Logger.getInstance().writeLog(TAG, "open album multiple mode: $uris")
                                // Clearing after delivery keeps a later cancelPending from
                                // answering the same callback a second time with null.
                                singleCallback = null
                                multiCallback = null
                            } else {
                                // 回调也支持单选，clipData可能为null
                                val uri = data.data
                                if (uri == null) { // 没选图片, 返回我也得返回
                                    cancelPending()
                                } else {
                                    if (multiCallback != null) {
                                        // A single picked URI is wrapped in a one-element array
                                        // for the multi-select callback.
                                        multiCallback!!.onReceiveValue(arrayOf(uri))
                                    } else if (singleCallback != null) {
                                        singleCallback!!.onReceiveValue(uri)
                                    } else {
                                        cancelPending()
                                    }
                                }
                                Logger.getInstance().writeLog(TAG, "open album single mode: $uri")
                                singleCallback = null
                                multiCallback = null
                            }
                        } else {
                            Logger.getInstance().writeLog(TAG, "open album not ok")
                            // A cancelled pick or a missing intent answers the callbacks with
                            // null.
                            cancelPending()
                        }
                    } catch (e: Exception) {
                        Logger.getInstance().writeLog(TAG, "open album exception: $e")
                        // Only Exception is caught here. Other Throwables reach the outer catch
                        // without the callbacks being answered.
                        cancelPending()
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(HANDLE_ALBUM_RESULT_CLASS_NAME, e)
            }
        }
    }

    /**
     * Collects each item's URI in order, so items without one appear as nulls. If reading the
     * ClipData throws, it returns null.
     */
    private fun toUriArray(clipData: ClipData): Array<Uri?>? {
        return try {
            val count = clipData.itemCount
            val uris = arrayListOf<Uri?>()
            for (index in 0 until count) {
                uris.add(clipData.getItemAt(index).uri)
            }
            uris.toTypedArray()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            null
        }
    }

    /**
     * Each clear method catches its own errors, so a failure in the single callback does not stop
     * the multi callback from being answered.
     */
    private fun cancelPending() {
        try {
            clearSingleCallback()
            clearMultiCallback()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun clearMultiCallback() {
        try {
            if (multiCallback != null) {
                // The field is nulled only after onReceiveValue returns, so a callback that throws
                // stays stored.
                multiCallback!!.onReceiveValue(null)
                multiCallback = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun clearSingleCallback() {
        try {
            if (singleCallback != null) {
                singleCallback!!.onReceiveValue(null)
                singleCallback = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Each launch gets its own AlbumResultHandler, which is where the picker's result arrives.
     */
    private fun startIntent(mContext: Context, intent: Intent) {
        try {
            ActivityLauncher.getInstance().startForResult(
                mContext,
                intent,
                AlbumResultHandler()
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }
}
