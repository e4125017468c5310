package com.selmetix.peacall.live.alpt.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The recorder's confirm dialogs: a title, a message, and a confirm and a cancel button. */
object ALPTConfirmDialog {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String? = null
        private var positiveText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: String? = null
        private var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        /** A null listener only closes the dialog. */
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun build(): AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .create()
    }
}
