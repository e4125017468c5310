package wind.wm.manager.parser.body

import wind.net.model.response.VideoInfo
import java.nio.charset.Charset

/** 视频消息体解析器（类型 24），见 [videoInfoFiller] */
class VideoBodyParser : BaseInfoBodyParser<VideoInfo> {

    override fun getTypeCode(): Int = 24

    override fun parse(header: List<String>, body: List<String>, charset: Charset): VideoInfo? =
        applyInfo(VideoInfo(), header, videoInfoFiller(header, body, charset))
}
