/*
 * Shows the single image whose URI arrives as the intent's data.
 */
package com.selmetix.bondmarketimpl.option.view

import android.os.Bundle
import com.selmetix.base.BaseActivity
import com.selmetix.log.log1.Logger
import welmevan.databinding.PhotoPreviewBinding

class PhotoPreview: BaseActivity() {

    /**
     * Inflated on first access; a failure leaves it null, so the !! in onCreate throws and is
     * caught there.
     */
    private val contentBinding by lazy {
        try {
            val binding = PhotoPreviewBinding.inflate(layoutInflater)
            binding
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("$TAG\$contentBinding\$2", t)
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val uri = intent.data
            // If this throws, the error is logged and no content view is set.
            contentBinding!!.photo.setImageURI(uri)
            setContentView(contentBinding!!.root)
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog(TAG, t)
        }

    }

    companion object{
        private const val TAG = "com.selmetix.bondmarketimpl.option.view.PhotoPreview"
    }
}
