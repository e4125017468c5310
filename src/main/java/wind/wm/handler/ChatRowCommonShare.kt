/*
 * Renders a chat row for common share messages. addContentView inflates the bubble layout once,
 * and bindContent2 later fills it for each message bound to the row. Binding runs the raw message
 * through ParseManager with a type 29 parser, which Base64-decodes the first body segment and
 * reads it as JSON into CommonShareMessageModel. Its title, kind and content fill the text views,
 * and its icon is written to a cached file and loaded by Glide. A tap on the row passes the model
 * to onShareClick, which opens the share dialog for its share code. Each step logs and swallows
 * any throwable.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Base64
import fx.ResourceIds
import gx.ChatRowBinding
import mx.ShareDialogService
import t60.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.decodeBase64OrDefault
import wind.wm.util.AvatarDirectory
import wind.wm.util.FileWriter
import java.io.File
import java.nio.charset.Charset

class ChatRowCommonShare(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Assigned in addContentView, which must run before bindContent2; if inflation failed, the
     * access in bindContent2 throws and that method's catch logs it.
     */
    lateinit var binding: ChatRowBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = ChatRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            // The bubble takes two thirds of the screen width
            UIScreen.getScreenWidth(parent.context).takeIf { it != 0 }?.let {
                // For example, a width of 1080 gives 1080 / 3 * 2 = 720 pixels. A reported width
                // of zero is skipped, so the layout's own width stays.
                binding.bubbleBg.layoutParams.width = (it.toFloat() * 1F / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.CommonShare", e)
        }
    }

    override fun bindContent2() {
        var commonShareModel:CommonShareMessageModel? = null

        try {
            // The two spacers always get opposite visibility: sent messages show sendSpace,
            // received ones show receiveSpace.
            binding.sendSpace.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiveSpace.visibility = if (!model.isReceive) View.GONE else View.VISIBLE


            // A null result leaves the three text views empty and falls through to the default
            // icon.
            commonShareModel = ParseManager.instance.parseWith(
                model.originalMsg,
                object : BodyParser<CommonShareMessageModel?> {
                    override val messageType: Int = 29

                    override fun parse(headers: List<String>, body: List<String>, charSet: Charset): CommonShareMessageModel? {
                        try {
                            // Only the first body segment is read; an empty body passes null to
                            // decodeBase64OrDefault. A JSON error is logged here and turns into a
                            // null model.
                            return GsonUtils.fromJson(body.getOrNull(0).decodeBase64OrDefault(),CommonShareMessageModel::class.java)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.handler.CommonShare\$onBindViewData\$commonShareModel\$1", e)
                        }
                        return null
                    }
                }
            )

            binding.tvTitle.text=commonShareModel?.title
            binding.tvKind.text=commonShareModel?.kind
            binding.tvContent.text=commonShareModel?.content
            // The Base64 icon is cached as an image file named after the hash of the whole string
            commonShareModel?.icon?.takeIf{it.isNotBlank()}?.apply {
                val iconFilePath = AvatarDirectory.instance.basePath() + "/iWind/Image/"

                // mkdirs creates every missing folder on the path, not just the last one.
                if (!File(iconFilePath).exists()) {
                    File(iconFilePath).mkdirs()
                }

                // The whole string is hashed, and an existing file is
                // reused without decoding again.
                val strHashCode = hashCode()
                var targetFilePath = iconFilePath + "big_img_" + strHashCode +".jpg"
                val imageFile = File(targetFilePath)
                if (!imageFile.exists()) {
                    FileWriter.instance.writeBytes(targetFilePath, Base64.decode(this))
                }

                // Glide reads from the cached file, whether it was just written or already
                // existed.
                Glide.with(context)
                    .load("file://" + imageFile.absolutePath)
                    .into(binding.ivIcon)
            }?: run {
                // Reached when the model or its icon is null or blank, so a recycled row does not
                // keep the previous message's icon.
                binding.ivIcon.setImageResource(ResourceIds.ease_default_image)
            }
            // The listener captures this message's model; when parsing gave null, a tap does
            // nothing.
            binding.root.setOnClickListener { onShareClick(commonShareModel,it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.CommonShare", e)
        }
    }

    companion object {
        /**
         * The view's context must be a FragmentActivity, or the cast throws. A null service leaves
         * dialog null and the !! throws. Both cases are caught and logged, and no dialog is shown.
         */
        fun onShareClick(commonShareModel: CommonShareMessageModel?,view: View) {
            try {
                commonShareModel?.apply {
                    var dialogService = ComponentFactory.get(ShareDialogService::class.java)

                    var dialog = dialogService?.createShareDialog(view.context as FragmentActivity,
                        commonShareModel.shareCode, true)
                    dialog!!.show((view.context as FragmentActivity).supportFragmentManager, "IOneShareDialog")
                }

            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.CommonShare", e)
            }
        }

    }
}
