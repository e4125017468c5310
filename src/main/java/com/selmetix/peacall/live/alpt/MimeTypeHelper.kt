/*
 * Builds the list of accepted MIME types: the seven fixed types first, then any type the platform
 * MimeTypeMap reports for the four supported extensions, kept in order and without duplicates.
 */
package com.selmetix.peacall.live.alpt

import android.webkit.MimeTypeMap

import bm.Logger2

import java.util.LinkedHashSet

object MimeTypeHelper {

    val SUPPORTED_EXTENSIONS = listOf("mp4", "mp3", "wav", "m4a")

    val SUPPORTED_MIME_TYPES = listOf(
        "video/mp4",
        "audio/mp3",
        "audio/m4a",
        "audio/mp4",
        "audio/x-m4a",
        "audio/mp4a-latm",
        "audio/wav"
    )

    fun getMimeTypes(): Array<String> {

        // LinkedHashSet keeps insertion order and drops duplicates, so the fixed types stay first
        // in the returned array.
        val set: LinkedHashSet<String> = LinkedHashSet()
        set.addAll(SUPPORTED_MIME_TYPES)
        SUPPORTED_EXTENSIONS.forEach { ext ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)?.let {
                Logger2.debug("LIVE/ALPTMIMETypeHelper", "$ext: -> $it")
                if (!set.contains(it)) {
                    set.add(it)
                }
            }
        }

        return set.toTypedArray()
    }
}
