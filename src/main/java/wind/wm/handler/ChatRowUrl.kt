/*
 * Renders chat rows for shared link messages in the same bubble layout as common shares, parsing
 * type 104 messages into ShareCommUrlInfo. addContentView inflates and sizes the bubble once.
 * bindContent2 clears the click state, decodes the first body segment from Base64 JSON, fills
 * title, kind and content, then caches and loads the icon. The bubble becomes tappable only when
 * the command object has an id. onShareClick turns that command object into a document or news
 * target and asks ChatNavigator to open it. Failures at each step are logged and swallowed.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Base64
import fx.ResourceIds
import gx.ChatRowBinding
import lh.ServiceLocator
import mh.ChatNavigator
import t60.BaseRowBinding
import wind.net.model.response.ShareCommUrlInfo
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.decodeBase64OrDefault
import wind.wm.util.AvatarDirectory
import wind.wm.util.FileWriter
import java.io.File
import java.nio.charset.Charset

class ChatRowUrl(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Assigned in addContentView and used by every bindContent2 call; if inflation failed, the
     * access throws and is logged.
     */
    lateinit var binding: ChatRowBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = ChatRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            // The bubble takes two thirds of the screen width
            UIScreen.getScreenWidth(parent.context).takeIf { it != 0 }?.let {
                // Two thirds of the screen, for example 720 pixels on a 1080-pixel screen; a width
                // of zero is skipped.
                binding.bubbleBg.layoutParams.width = (it.toFloat() * 1F / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowUrl", e)
        }
    }

    override fun bindContent2() {
        var shareCommUrlInfo:ShareCommUrlInfo? = null

        try {
            // A recycled row first drops the click listener of the message it showed before.
            binding.bubbleBg.setOnClickListener(null)
            // setOnClickListener makes a view clickable even when passed null, so clickability is
            // turned off afterwards. A bubble without a command id then stays inert.
            binding.bubbleBg.isClickable = false
            binding.sendSpace.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            // The spacers always get opposite visibility: sendSpace for sent messages,
            // receiveSpace for received ones.
            binding.receiveSpace.visibility = if (!model.isReceive) View.GONE else View.VISIBLE


            // A null result leaves the texts empty, shows the default icon and leaves the bubble
            // without a listener.
            shareCommUrlInfo = ParseManager.instance.parseWith(
                model.originalMsg,
                object : BodyParser<ShareCommUrlInfo?> {
                    override val messageType: Int = 104

                    override fun parse(headers: List<String>, body: List<String>, charSet: Charset): ShareCommUrlInfo? {
                        try {
                            // The first body segment is read; an empty body passes null to
                            // decodeBase64OrDefault, and a JSON error is logged and yields null.
                            return GsonUtils.fromJson(body.getOrNull(0).decodeBase64OrDefault(),ShareCommUrlInfo::class.java)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowUrl\$onBindViewData\$shareCommUrlInfo\$1", e)
                        }
                        return null
                    }
                }
            )
            binding.tvTitle.text=shareCommUrlInfo?.title
            binding.tvKind.text=shareCommUrlInfo?.kind
            binding.tvContent.text=shareCommUrlInfo?.content
            // The Base64 icon is cached as an image file named after the hash of the whole string
            shareCommUrlInfo?.icon?.takeIf{it.isNotBlank()}?.apply {
                val iconFilePath = AvatarDirectory.instance.basePath() + "/iWind/Image/"
                // mkdirs creates the whole missing folder chain.
                if (!File(iconFilePath).exists()) {
                    File(iconFilePath).mkdirs()
                }

                // The whole string is hashed, so icons that share their last characters keep apart.
                val strHashCode = hashCode()
                var targetFilePath = iconFilePath + "big_img_" + strHashCode +".jpg"
                val imageFile = File(targetFilePath)
                // Decoding and writing happen only when no file exists yet for this hash.
                if (!imageFile.exists()) {
                    FileWriter.instance.writeBytes(targetFilePath, Base64.decode(this))
                }

                Glide.with(context)
                    .load("file://" + imageFile.absolutePath)
                    .into(binding.ivIcon)
            }?: run {
                // Reached when the info or its icon is null or blank, replacing any icon left from
                // an earlier bind.
                binding.ivIcon.setImageResource(ResourceIds.ease_default_image)
            }

            // Only a command object with a non-null id installs the listener, so taps from this
            // row always reach onShareClick with a non-null commandObj.
            shareCommUrlInfo?.commandObj?.takeIf { it.id!=null }?.apply { binding.bubbleBg.setOnClickListener { onShareClick(shareCommUrlInfo,it) } }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowUrl", e)
        }
    }

    companion object {
        /**
         * Picks the target by command type. Type 1902 opens a SimpleDocumentInfo under "05", and
         * any other case opens a NewsTitleModel under "01".
         */
        fun onShareClick(shareCommUrlInfo: ShareCommUrlInfo?,view: View) {
            try {
                shareCommUrlInfo?.commandObj?.takeIf {
                    1902 == it.type
                }?.apply {
                    SimpleDocumentInfo().let {
                        // The command's id and title become the document's id and title.
                        it.docId = this.id
                        it.docTitle = this.title
                        ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("05",it)
                    }
                }?: run{
                    // apply yields its non-null receiver, so this branch runs only when commandObj
                    // is null or its type is not 1902. With a null commandObj, the news id and
                    // title stay null.
                    var newsTitleModel= NewsTitleModel().apply {
                        newsId=shareCommUrlInfo?.commandObj?.id
                        title=shareCommUrlInfo?.commandObj?.title
                    }
                    ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("01",newsTitleModel)
                }

            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowUrl", e)
            }
        }

    }
}
