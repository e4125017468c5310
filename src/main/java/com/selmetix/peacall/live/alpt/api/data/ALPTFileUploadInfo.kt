package com.selmetix.peacall.live.alpt.api.data

import java.io.File
import java.util.UUID

/**
 * One file of the AI meeting upload page's upload list: the file, the id of its row (guid), its MD5
 * when known, and how its upload goes: status 1 waiting, 2 uploading, 3 failed, 4 uploaded; progress
 * in percent.
 */
class ALPTFileUploadInfo(val file: File) {
    val guid: String = UUID.randomUUID().toString()
    var md5: String? = null
    var status: Int = 1
    var progress: Int = 0
}
