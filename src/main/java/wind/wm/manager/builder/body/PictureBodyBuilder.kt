package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.PictureInfo

/**
 * 图片消息体（类型 1）：大小、标签、缩略图数据（内联）、缩略图宽、高；字段顺序见 PictureParseLambda
 */
open class PictureBodyBuilder : BodyBuilder<PictureInfo> {

    override fun build(body: PictureInfo): String =
        body.pictureSize.toString() + "|" +
                body.pictureTag.enc() + "|" +
                thumbnailField(body) + "|" +
                body.thumbWidth + "|" +
                body.thumbHeight + "|"

    /** The thumbnail goes inline as its data. */
    protected open fun thumbnailField(body: PictureInfo): String = body.pictureMessage.enc()

    override fun getType(): Int = 1
}

/** 图片消息体，缩略图以其网盘标签代替数据 */
class ThumbnailPictureBodyBuilder : PictureBodyBuilder() {
    override fun thumbnailField(body: PictureInfo): String = body.thumbnailTag.enc()
}
