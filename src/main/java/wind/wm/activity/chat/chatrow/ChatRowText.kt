/*
 * Renders one chat row whose content is a text or face-text message, plus an optional quoted
 * message shown in the shared quote area. addContentView inflates the layout and caps text widths
 * once the row is laid out. bindContent2 then places the bubble by message direction, sets the
 * text, and calls bindQuote. bindQuote fills the quote area for the quote's kind and attaches a
 * click handler that opens a file, a preview, a multi-message page or a user page, or plays a
 * voice clip, downloading first when no local copy exists. highlightKeyword flashes a background
 * on a match, and every method logs and swallows its own failures through the file-level
 * tryCatchLog.
 */
package wind.wm.activity.chat.chatrow

import android.animation.ValueAnimator
import android.media.MediaScannerConnection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import java.io.File
import app.config.NumberUtils2
import app.config.ResourceUtils2
import kotlin.jvm.internal.Ref
import app.res.ColorRes2
import app.res.DimenIds
import app.res.DrawableIds
import app.res.DrawableRes2
import app.res.StringRes2
import sa0.QuoteTextDialog
import sb0.FileOpener
import sb0.FileTypeUtils
import t60.BaseRowBinding
import t60.ChatRowTextBinding
import wind.net.model.response.FunctionProfileInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.activity.chat.quote.CardQuote
import wind.wm.activity.chat.quote.ChatQuote
import wind.wm.activity.chat.quote.FileQuote
import wind.wm.activity.chat.quote.ImageQuote
import wind.wm.activity.chat.quote.MultipleQuote
import wind.wm.activity.chat.quote.TextQuote
import wind.wm.activity.chat.quote.VideoQuote
import wind.wm.activity.chat.quote.VoiceQuote
import wind.wm.activity.multiplemessage.MultipleMessageActivity
import wind.wm.activity.photo.preview.PhotoPreviewActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMAvatarManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter
import wind.wm.util.ThemeUtil
import wind.wm.util.WMFaceUtil
import wind.wm.widget.voicebar.WMAudioPlayer

/**
 * Relies on model, context, chatBinding and downloadFile from BaseChatRow, so binding must be
 * inflated by addContentView before any bind or highlight call.
 */
class ChatRowText(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {
    /**
     * Assigned only in addContentView; any earlier access throws, but that error is caught and
     * logged by the surrounding runCatching.
     */
    lateinit var binding: ChatRowTextBinding
    /**
     * Stays 0 until applyBubbleLayout2 runs, then holds the themed selection colour for the
     * current direction; it changes on each bind.
     */
    var selectColor = 0
    override fun addContentView(parent: ViewGroup) {
        runCatching {
            // The layout is not attached during inflation; the next line adds the root view to
            // parent explicitly.
            binding = ChatRowTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)

            // Posting defers the width calculation until the view hierarchy has been measured; run
            // inline, rootView.width would still be 0 and both caps would become 0.
            binding.contentText.post {
                adjustMaxWidths()
            }
        }.tryCatchLog()
    }

    private fun ChatRowText.adjustMaxWidths() {
        runCatching {
            // The cap is 70% of the root width, so a 1080 px root gives (1080 * 0.7).toInt() = 756
            // px.
            binding.contentText.maxWidth = (binding.contentText.rootView.width * 0.7).toInt()
            // The quote text gets the same cap, so the quote is never wider than the message
            // bubble allows.
            chatBinding.quoteInclude.quoteTv.maxWidth =
                (binding.contentText.rootView.width * 0.7).toInt()
        }.tryCatchLog()
    }


    /**
     * 绑定内容
     */
    override fun bindContent2() {
        // The order is layout by direction, then text, then quote. A failure at any step skips the
        // steps after it and is only logged.
        runCatching {
            // 根据消息方向（收/发）调整气泡布局
            applyBubbleLayout2(model)
            // 设置文本内容（支持普通文本和表情）
            binding.contentText.text = when (model.msgType) {
                // Type 0 shows the raw text, with null becoming empty. The whole result of the
                // when is trimmed, so leading and trailing whitespace never shows.
                0 -> model.textContent.orEmpty()
                // Type 4 runs the text through the face converter against this TextView; a null
                // result becomes an empty string.
                4 -> WMFaceUtil.toFaceSpannableView(
                    context, model.textContent, binding.contentText
                ) ?: ""

                else -> ResourceUtils2.getString(StringRes2.WM_00000223)
            }.trim()
            // 绑定引用消息
            bindQuote()
        }.tryCatchLog()
    }


    /**
     * 根据消息方向（发送/接收）调整气泡布局和背景
     */
    private fun applyBubbleLayout2(model: ChatMessageModel) {
        runCatching {
            // Both branches set every constraint on both views, assigning UNSET to the side they
            // do not use. Without that, constraints left by an earlier bind for the other
            // direction would remain.
            if (model.isReceive) {
                // 接收消息布局配置
                (binding.bubbleLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The triangle view spans vertically from the top of the text to bottomAnchor,
                    // and is pinned to the parent's left edge for received messages.
                    topToTop = binding.contentText.id
                    bottomToBottom = binding.bottomAnchor.id
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                }.also { binding.bubbleLayout.layoutParams = it }

                (binding.contentText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The text sits to the right of the triangle, so the tail appears on the left
                    // side of a received bubble.
                    leftToRight = binding.bubbleLayout.id
                    rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }.also { binding.contentText.layoutParams = it }
                // 设置接收消息背景
                binding.bubbleLayout.background =
                    ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_left_text_triangle
                        )
                    )
                // Each drawable is looked up through ThemeUtil, so the current theme decides which
                // resource is used.
                binding.contentText.background =
                    ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_left_text_rectangle
                        )
                    )
                // The selection colour is resolved the same way as the backgrounds, from a
                // theme-mapped id.
                selectColor = ResourceUtils2.getColor(
                    ThemeUtil.getResId(
                        context, DrawableIds.wm_bg_select_tv_left
                    )
                )
                binding.contentText.setTextColor(
                    ResourceUtils2.getColor(
                        ThemeUtil.getResId(context, DrawableIds.wm_chat_left_text_color)
                    )
                )
            } else {
                // 发送消息布局配置
                (binding.bubbleLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Mirrors the received branch: the triangle is pinned to the parent's right
                    // and the text ends at the triangle's left.
                    topToTop = binding.contentText.id
                    bottomToBottom = binding.bottomAnchor.id
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }.also { binding.bubbleLayout.layoutParams = it }

                (binding.contentText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftToRight = ConstraintLayout.LayoutParams.UNSET
                    // The text ends at the triangle's left edge, so the tail is on the right side
                    // of a sent bubble.
                    rightToLeft = binding.bubbleLayout.id
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }.also { binding.contentText.layoutParams = it }
                // 设置发送消息背景
                binding.bubbleLayout.background =
                    ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_right_text_triangle
                        )
                    )
                binding.contentText.background =
                    ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_right_text_rectangle
                        )
                    )
                // The sent selection colour replaces any value left from an earlier received bind.
                selectColor = ResourceUtils2.getColor(
                    ThemeUtil.getResId(
                        context, DrawableIds.wm_bg_select_tv_right
                    )
                )
                binding.contentText.setTextColor(
                    ResourceUtils2.getColor(
                        ThemeUtil.getResId(context, DrawableIds.wm_chat_right_text_color)
                    )
                )
            }
        }.tryCatchLog()
    }


    /**
     * 绑定引用消息内容
     * 处理不同类型的引用（文本、表情、多媒体、文件等）
     */
    fun bindQuote() {
        runCatching {
            // Hiding the quote area first means a row without a quote never shows the quote from
            // an earlier bind.
            chatBinding.quoteInclude.root.visibility = View.GONE
            // 获取引用信息
            val quote = model.messageInfo?.chatInfo?.chatQuote
            // 无引用内容则直接返回
            if (quote == null) return@runCatching
            val quoteLayout = chatBinding.quoteInclude.root
            val quoteTv = chatBinding.quoteInclude.quoteTv
            val quoteIv = chatBinding.quoteInclude.quoteIv

            // Visibility and the click listener are reset on each bind, so an icon or handler set
            // for one quote kind does not carry over to another.
            quoteLayout.visibility = View.VISIBLE
            quoteIv.visibility = View.GONE
            quoteLayout.setOnClickListener(null)

            when (quote) {
                is TextQuote -> {
                    // A big-emoji quote shows its text and the emoji icon and gets no click
                    // handler; ordinary text goes through the face converter and opens a dialog
                    // when tapped.
                    if (quote.bigEmoji != null) {
                        quoteTv.text = quote.textContent
                        quoteIv.setImageResource(quote.bigEmoji.icon)
                        quoteIv.visibility = View.VISIBLE
                    } else {
                        val spanText = WMFaceUtil.toFaceSpannableView(
                            context, quote.textContent, quoteTv
                        )
                        quoteTv.setText(spanText, TextView.BufferType.SPANNABLE)
                        // The dialog reads quoteTv at click time, so it shows whatever the view
                        // displays then, not a copy taken now.
                        quoteLayout.setOnClickListener { showQuoteTextDialog(quoteTv) }
                    }
                }

                is ImageQuote, is VideoQuote -> bindMediaQuote(quote)

                is FileQuote -> {
                    // The file icon is chosen from the file name alone, so it shows even when the
                    // file has not been downloaded.
                    quoteTv.text = quote.textContent
                    quoteIv.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(FileTypeUtils.getIconRes(quote.fileName))
                        .into(quoteIv)
                    // The click resolves the local path and downloads on demand, so nothing is
                    // fetched until the user taps.
                    quoteLayout.setOnClickListener { onFileQuoteClick(quote) }
                }

                is MultipleQuote -> {
                    quoteTv.text = quote.textContent
                    // A multi-message quote shows only its summary text, with no icon.
                    quoteLayout.setOnClickListener { onMultipleQuoteClick(quote) }
                }

                is CardQuote -> {
                    // Without card info the method stops here, before setting the quote text or a
                    // click handler.
                    val cardInfo = quote.card ?: return@runCatching
                    val cardId = cardInfo.imId
                    // This index is the first of the two spaces appended below. For textContent
                    // "Card" it is 4, so "Card  Alice" has its char at 4..5 replaced by the user
                    // icon, with one space left before the name.
                    val quoteSuffixIndex = quote.textContent.length

                    val display = WMDataCenter.getDisplayName(cardId)
                    // 优先使用 WMDataCenter 中的显示名，为空时使用卡片中的名字和公司
                    val userName = if (TextUtils.isEmpty(display)) {
                        "${cardInfo.name}[${cardInfo.companyName}]"
                    } else {
                        display
                    }

                    val quoteInfo = "${quote.textContent}  ${userName}"

                    val sp = SpannableString(quoteInfo)
                    val dr = ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_quote_user_icon
                        )
                    )
                    // The icon is drawn as a square whose side is the sp_13 dimension in pixels.
                    val sideLength =
                        ResourceUtils2.getDimension(DimenIds.sp_13).toInt()
                    dr.setBounds(0, 0, sideLength, sideLength)
                    val replacementSpan = ImageSpan(dr, ImageSpan.ALIGN_CENTER)
                    sp.setSpan(
                        replacementSpan, quoteSuffixIndex, quoteSuffixIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    quoteTv.text = sp
                    quoteIv.visibility = View.VISIBLE
                    // The card id and info are captured now, so the click opens the user this bind
                    // showed.
                    quoteLayout.setOnClickListener { onCardQuoteClick(cardId, cardInfo) }

                    // The avatar comes from a map keyed by card id. A missing entry loads null, so
                    // only the placeholder shows.
                    val cardIconUri = WMAvatarManager.thumbnailMap[cardId]
                    Glide.with(context).load(cardIconUri)
                        .placeholder(DrawableRes2.html_loading)
                        .into(quoteIv)
                }

                is VoiceQuote -> {
                    // Without voice info the method stops, leaving the quote area visible with no
                    // text set by this branch.
                    val v = quote.voice ?: return@runCatching
                    val prefixIndex = quote.textContent.length
                    // For textContent "Voice" and voiceTime 5 the text is `Voice  5"`, and
                    // prefixIndex 5 puts the voice icon over the first space.
                    val msg = "${quote.textContent}  ${v.voiceTime}\""
                    val sp = SpannableString(msg)
                    val dr = ResourceUtils2.getDrawable(
                        ThemeUtil.getResId(
                            context, DrawableIds.wm_chat_quote_voice_icon
                        )
                    )
                    val sideLength =
                        ResourceUtils2.getDimension(DimenIds.sp_13).toInt()
                    dr.setBounds(0, 0, sideLength, sideLength)
                    val replacementSpan = ImageSpan(dr, ImageSpan.ALIGN_CENTER)
                    sp.setSpan(
                        replacementSpan, prefixIndex, prefixIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    quoteTv.text = sp
                    // Only the quote area is clickable; playback resolves or downloads the clip at
                    // tap time.
                    quoteLayout.setOnClickListener { onVoiceQuoteClick(v, quote) }
                }
            }
        }.tryCatchLog()
    }

    /**
     * The conversation id of the current message is passed as the friendId used to locate the
     * file.
     */
    private fun onFileQuoteClick(fileQuote: FileQuote) {
        runCatching {
            openQuotedFile(
                model.conversationId,
                fileQuote.fileTag,
                fileQuote.fileName,
                fileQuote.msgTag,
            )
        }.tryCatchLog()
    }

    private fun onMultipleQuoteClick(quote: MultipleQuote) {
        runCatching {
            // With no multi-message payload the tap does nothing.
            val multiple =
                quote.multiple ?: return@runCatching
            // These out fields tell the multi-message page where the quote came from; outChatType
            // receives this message's msgType.
            multiple.outConversationId = model.conversationId
            multiple.outMsgTag = quote.msgTag
            multiple.outChatType = model.msgType
            MultipleMessageActivity.open(context, multiple)
        }.tryCatchLog()
    }

    private fun onCardQuoteClick(
        cardId: Int,
        cardInfo: FunctionProfileInfo
    ) {
        runCatching {
            // 打开用户详情页面
            WMUserInfoActivity.start(
                context,
                cardId,
                cardInfo.name
            )
        }.tryCatchLog()
    }

    private fun onVoiceQuoteClick(
        voice: VoiceInfo,
        quote: VoiceQuote
    ) {
        runCatching {
            // A null voice tag becomes empty, which playVoice treats as nothing to play.
            playVoice(voice.voiceTag.orEmpty(), quote.senderId, quote.msgTag)
        }.tryCatchLog()
    }

    /**
     * 绑定图片或视频类型的引用
     */
    private fun ChatRowText.bindMediaQuote(
        quote: ChatQuote
    ) {
        runCatching {
            val quoteLayout = chatBinding.quoteInclude.root
            val quoteTv = chatBinding.quoteInclude.quoteTv
            val quoteIv = chatBinding.quoteInclude.quoteIv

            // The quote text is shown and the view forced visible, even when the thumbnail is
            // still loading.
            quoteTv.text = quote.textContent
            quoteTv.visibility = View.VISIBLE
            quoteIv.visibility = View.VISIBLE

            // These values are assigned in each media branch; the else branch returns, so they are
            // never read unassigned.
            val fileTag: String
            val thumbTag: String
            val imageWidth: Int
            val imageHeight: Int
            var thumbPath: String?
            var duration = 0

            // 如果是图片或者视频
            if (quote is ImageQuote) {
                fileTag = quote.fileTag
                thumbTag = quote.thumbTag
                imageWidth = quote.thumbWidth
                imageHeight = quote.thumbHeight
                // Resolving the path may also write inline thumbnail bytes to disk, so the file
                // can exist before the check below.
                thumbPath = resolveThumbPath(quote.thumbTag, quote.thumbData)

            } else if (quote is VideoQuote) {
                fileTag = quote.fileTag
                thumbTag = quote.thumbTag
                imageWidth = quote.thumbWidth
                imageHeight = quote.thumbHeight
                duration = quote.duration
                thumbPath = resolveThumbPath(quote.thumbTag, quote.thumbData)
            } else {
                return@runCatching
            }

            // A path with no file behind it, after any inline bytes were written, starts a
            // download by thumbTag. Glide still loads the path now, so the placeholder shows
            // meanwhile.
            if (!TextUtils.isEmpty(thumbPath) && !FileUtil2.isExists(thumbPath)) {
                downloadFile(thumbTag)
            }
            Glide.with(context)
                .load(thumbPath)
                .placeholder(DrawableRes2.html_loading)
                .into(quoteIv)

            // All values are captured at bind time. An image keeps duration 0, while a video
            // passes its own duration.
            quoteLayout.setOnClickListener {
                openImagePreview(
                    quote,
                    fileTag,
                    thumbTag,
                    imageWidth,
                    imageHeight,
                    Ref.IntRef().apply { element = duration },
                    it
                )
            }
        }.tryCatchLog()
    }

    /**
     * 获取缩略图的本地路径，本地不存在且有缩略图数据时写入文件
     *
     * @param thumbTag 缩略图tag
     * @param thumbData 缩略图数据
     */
    private fun ChatRowText.resolveThumbPath(
        thumbTag: String,
        thumbData: ByteArray?
    ): String? {
        // The thumbnail path comes from the conversation id and tag under the IMAGE type. Bytes
        // are written only when they are non-empty and the file is absent, and any failure returns
        // null.
        return runCatching {
            val thumbPath = WMDiskBridge.getLocalFilePath(
                model.conversationId,
                thumbTag,
                DownloadType.IMAGE
            )
            if (thumbData?.isNotEmpty() == true && !FileUtil2.isExists(
                    thumbPath
                )
            ) {
                FileWriter.writeBytes(thumbPath, thumbData)
            }
            thumbPath
        }.tryCatchLog().getOrNull()
    }

    /**
     * 打开文件
     */
    private fun openFile(localVideoPath: String) {
        runCatching {
            // The tracking event is recorded before the open attempt, so it is logged even when
            // opening fails.
            UserActionTracker.track("OPEN_FILE_PAGE_CHAT")
            val file = File(localVideoPath)
            FileOpener.openFile(file)
        }.tryCatchLog()
    }

    /**
     * 打开图片/视频预览页面
     */
    private fun ChatRowText.openImagePreview(
        quote: ChatQuote,
        fileTag: String,
        thumbTag: String,
        imageWidth: Int,
        imageHeight: Int,
        duration: Ref.IntRef,
        view: View,
    ) {
        runCatching {
            val ctx = context
            // 消息类型：图片为 1，视频为 24
            val chatMessageModel = ChatMessageModel(
                quote.msgTag,
                WMDataCenter.loginUserId,
                "",
                quote.senderId,
                model.conversationId,
                "",
                if (quote is ImageQuote) 1 else 24,
                -1,
                false
            ).apply {
                // These thumbnail fields let the preview page show the quoted media, which the
                // quote itself does not hold as a message.
                this.fileTag = fileTag
                this.thumbTag = thumbTag
                this.thumbWidth = imageWidth
                this.thumbHeight = imageHeight
                this.mediaDuration = duration.element
            }
            // The fromQuote flag tells the preview that the model was built from a quote rather
            // than loaded from the message list.
            PhotoPreviewActivity.open(
                ctx,
                chatMessageModel,
                fromQuote = true
            )
        }.tryCatchLog()
    }

    /**
     * 打开引用的文件，本地不存在时先下载
     */
    fun openQuotedFile(
        friendId: Int,
        fileTag: String,
        fileName: String,
        msgTag: String,
    ) {
        // The local path is built from the friend id, tag, FILE type and name. An existing file
        // opens at once; otherwise it is downloaded first.
        runCatching {
            val fileType = DownloadType.FILE
            val filePath = WMDiskBridge.getLocalFilePath(
                friendId,
                fileTag,
                fileType,
                fileName
            )
            if (FileUtil2.isExists(filePath)) {
                openFile(filePath)
            } else {
                // The callback ignores its argument and opens filePath, which was computed before
                // the download, so both steps must resolve to the same location.
                downloadFile(fileTag, friendId, fileName, fileType) {
                    runCatching {
                        // 通知系统扫描文件，防止打开时找不到文件
                        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
                        // Opening runs only after the scan request is sent, and an error in either
                        // step is logged with its own tag.
                        openFile(filePath)
                    }.tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowText\$clickQuoteFile\$1")
                }
            }
        }.tryCatchLog()
    }

    /**
     * 显示引用文本对话框
     */
    private fun ChatRowText.showQuoteTextDialog(
        quoteTv: AppCompatTextView
    ) {
        // The dialog text is the view's plain string, trimmed, so face images appear as their
        // underlying characters.
        runCatching {
            val dialog = QuoteTextDialog(
                context,
                quoteTv.text.toString().trim()
            )
            dialog.show()
        }.tryCatchLog()
    }

    fun playVoice(
        audioFilePath: String,
        senderId: Int,
        quoteMsgTag: String,
    ) {
        // An empty tag does nothing. Voice files are looked up with conversation id 0, so the path
        // depends only on the tag.
        runCatching {
            if (!TextUtils.isEmpty(audioFilePath)) {
                val voiceFilePath = WMDiskBridge.getLocalFilePath(
                    0,
                    audioFilePath,
                    DownloadType.VOICE
                )
                if (FileUtil2.isExists(voiceFilePath)) {
                    // Playback is keyed by the quoted message tag, with null as the last argument.
                    WMAudioPlayer.play(context, File(voiceFilePath), quoteMsgTag, null)
                } else {
                    // A missing file is downloaded first and then played from the callback, so the
                    // user's tap can start playback after a delay.
                    downloadAudio(audioFilePath, senderId, quoteMsgTag)
                }
            }
        }.tryCatchLog()
    }

    /**
     * 下载音频文件
     */
    private fun ChatRowText.downloadAudio(
        fileTag: String,
        senderId: Int,
        quoteMsgTag: String,
    ) {
        runCatching {
            // The voice is fetched under the sender's id, and the callback plays the file at the
            // path it receives.
            downloadFile(fileTag, senderId, type = DownloadType.VOICE) { filePath ->
                runCatching {
                    WMAudioPlayer.play(context, File(filePath), quoteMsgTag, null)
                }.tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowText\$downLoadAudio\$1")
            }
        }.tryCatchLog()
    }


    /**
     * This is computed on every use from the message bound at that moment.
     * If the lookup fails it falls back to 0, which is transparent.
     */
    private val highLightColor: Int get() = run {
        // The white style always uses the light colour; other styles use dark for received
        // messages and light for sent ones.
        runCatching {
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                ResourceUtils2.getColor(ColorRes2.im_bg_bubble_selected_light)
            } else {
                if (model.isReceive) {
                    // 非白色主题下，接收的消息使用深色高亮
                    ResourceUtils2.getColor(ColorRes2.im_bg_bubble_selected_dark)
                } else {
                    ResourceUtils2.getColor(ColorRes2.im_bg_bubble_selected_light)
                }
            }
        }.tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowText\$highLightColor\$2").getOrDefault(0)
    }

    /**
     * The match index comes from the text as shown, so it includes any trimming and face
     * conversion done at bind time.
     */
    fun highlightKeyword(keyword: String) {
        runCatching {
            val tv = binding.contentText
            // Re-setting the text as SPANNABLE lets the cast to Spannable below succeed and lets
            // spans be added.
            tv.setText(tv.text, TextView.BufferType.SPANNABLE)

            // The match ignores case and only the first occurrence is highlighted. The indices
            // come from the text shown in the view.
            val start = tv.text.toString().uppercase().indexOf(keyword.uppercase())
            // For keyword "ab" in "xAbc", start is 1 and end is 3; a keyword that is not found
            // leaves the text unchanged.
            if (start != -1) {
                val end = start + keyword.length
                val spannable = tv.text as Spannable
                // 创建颜色动画，从透明到目标颜色，再恢复
                val colorAnim = ValueAnimator.ofArgb(0, highLightColor)
                // 500 ms with 3 repeats in REVERSE mode gives 4 runs, up, down, up, down, so after
                // 2000 ms the colour ends transparent.
                colorAnim.duration = 500
                colorAnim.repeatCount = 3
                colorAnim.repeatMode = ValueAnimator.REVERSE
                // Keeping the previous span means only one background span covers the match at any
                // time, instead of one per frame.
                var lastSpan: BackgroundColorSpan? = null
                colorAnim.addUpdateListener { animator ->
                    // 在 try-catch 块内尝试更新高亮
                    runCatching {
                        val animatedValue = animator.animatedValue as Int
                        // On every animation frame the previous span is replaced by a new one with
                        // the current colour.
                        lastSpan?.let { spannable.removeSpan(it) }
                        val span = BackgroundColorSpan(animatedValue)
                        lastSpan = span
                        spannable.setSpan(
                            span,
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }.tryCatchLog()
                }
                // The animation keeps its own reference to spannable, so it keeps updating the
                // text even if the row is rebound during those 2 seconds.
                colorAnim.start()
            }
        }.tryCatchLog()
    }


}

/**
 * 失败时记录异常日志，并返回原结果
 */
private fun <T> Result<T>.tryCatchLog(
    tag: String = "wind.wm.activity.chat.chatrow.ChatRowText"
): Result<T> {
    // Only a failure is logged, under the given tag. The same Result is returned, so callers can
    // still chain getOrNull or getOrDefault.
    exceptionOrNull()?.let { Logger.getInstance().tryCatchLog(tag, it) }
    return this
}
