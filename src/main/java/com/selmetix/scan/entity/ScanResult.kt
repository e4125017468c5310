package com.selmetix.scan.entity

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * One code the scanner decoded; originalValue is its text as decoded, before any handling.
 * originalBitmap is the picture it was read from (null for a camera frame); rect is where the code
 * stands in that picture or frame, upright, whose size is imageWidth by imageHeight.
 */
class ScanResult(var originalValue: String? = null) {
    var originalBitmap: Bitmap? = null
    var rect: RectF? = null
    var imageWidth: Int = 0
    var imageHeight: Int = 0
}
