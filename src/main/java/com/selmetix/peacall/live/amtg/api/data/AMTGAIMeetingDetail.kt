package com.selmetix.peacall.live.amtg.api.data

import amtg.AmtgInfo

/**
 * An AI meeting's processed recording as the live server's AI meeting API details it: its media
 * (play and download addresses, type), its processing status and how far each AI content has got
 * (generationStatus, each 2 when ready).
 */
class AMTGAIMeetingDetail {
    var amtgId: Int = 0
    var title: String? = null
    var mediaType: Int = 0
    var status: Int = 0
    var playUrl: String? = null
    var downloadUrl: String? = null
    var fileName: String? = null
    var generationStatus: GenerationStatus? = null

    /** The AI contents of the recording: summary, Q&A, data and captions, each 2 when ready. */
    class GenerationStatus {
        var summaryStatus: Int = 0
        var qaStatus: Int = 0
        var dataStatus: Int = 0
        var captionStatus: Int = 0
    }

    companion object {
        /** The recording as the box media page keeps it. */
        @JvmStatic
        fun toAMTGInfo(detail: AMTGAIMeetingDetail): AmtgInfo {
            return AmtgInfo().apply {
                amtgId = detail.amtgId
                title = detail.title.orEmpty()
                mediaType = detail.mediaType
                result = detail.status
                mediaUrl = detail.playUrl
                downloadUrl = detail.downloadUrl.orEmpty()
                fileName = detail.fileName
                detail.generationStatus?.let {
                    summaryStatus = it.summaryStatus
                    captionStatus = it.captionStatus
                    dataStatus = it.dataStatus
                }
            }
        }
    }
}
