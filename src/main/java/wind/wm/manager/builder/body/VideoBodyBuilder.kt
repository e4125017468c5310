package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.VideoInfo

/**
 * 视频消息体（类型 24）：大小、标签、时长、缩略图数据（内联）、缩略图宽、高；字段顺序见 videoInfoFiller
 */
open class VideoBodyBuilder : BodyBuilder<VideoInfo> {

    override fun build(body: VideoInfo): String =
        body.videoSize.toString() + "|" +
                body.videoTag.enc() + "|" +
                body.videoDuration + "|" +
                thumbnailField(body) + "|" +
                body.thumbWidth + "|" +
                body.thumbHeight + "|"

    /** The thumbnail goes inline as its data. */
    protected open fun thumbnailField(body: VideoInfo): String = body.picMessage.enc()

    override fun getType(): Int = 24
}

/** 视频消息体，缩略图以其网盘标签代替数据 */
class ThumbnailVideoBodyBuilder : VideoBodyBuilder() {
    override fun thumbnailField(body: VideoInfo): String = body.thumbnailTag.enc()
}
