/*
 * Builds a registry of chat emoji from three fixed name groups and turns bracketed names in text
 * into inline image spans. When the object is first used, buildEmojiList walks the groups in
 * order, creates one ImEmojicon per name from a drawable found by name, and stores each under a
 * running index in emojiById and under its bare name in emojiIndexByName. insertFaceSpans then
 * scans a Spannable for "[name]" tokens, looks each name up in that map and attaches a FaceSpan
 * sized by a FaceSize, which measureFaceSize takes from a TextView's font metrics or from a 20dp
 * default. The toFaceSpannable variants wrap text in a new Spannable and choose the size, and
 * highlightFaceSpans later layers a colored background under the faces in a range. Most methods
 * catch any Throwable, log it and return a fallback such as null or false.
 */
package wind.wm.util

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.SparseArray
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.res.DrawableRes2
import wind.iwind.chat.emoji.model.ImEmojicon
import wind.wm.widget.FaceSpan

/**
 * All state lives in this singleton and is filled once during its initialization; nothing clears
 * it, so later registerEmoji calls add to or overwrite the same maps.
 */
object WMFaceUtil {
    private val spannableFactory: Spannable.Factory = Spannable.Factory.getInstance()

    /**
     * Group 0, the inline faces: each name gets drawable face_<position> and a registry index
     * equal to its position, 0 through 96.
     */
    private val smileNames: Array<String> = arrayOf(
        "微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "哈欠", "大哭", "尴尬", "大怒", "调皮", "龇牙", "惊讶", "难过",
        "囧", "抓狂", "吐", "偷笑", "愉快", "白眼", "傲慢", "困", "惊恐", "憨笑", "大兵", "嘲讽", "疑问", "嘘", "晕", "衰",
        "骷髅", "敲打", "再见", "擦汗", "抠鼻", "鼓掌", "坏笑", "右哼哼", "鄙视", "委屈", "快哭了", "阴险", "亲亲", "可怜", "笑脸", "生病",
        "脸红", "破涕为笑", "恐惧", "失望", "切", "嘿哈", "捂脸", "奸笑", "机智", "皱眉", "耶", "吃瓜", "奋斗", "汗", "天呐", "Emm",
        "社会社会", "旺财", "好的", "打脸", "哇", "推眼镜", "666", "让我看看", "叹气", "苦涩", "裂开", "嘴唇", "爱心", "心碎", "比心", "强",
        "弱", "握手", "胜利", "抱拳", "勾手", "拳头", "OK", "合十", "玫瑰", "凋零", "庆祝", "礼物", "发", "福", "猪", "涨", "跌",
    )

    /**
     * Group 1, big expressions with drawables face_logo_<position>; registry indices continue
     * after the inline faces, so 钞票 is 97 and 神操作 is 114.
     */
    private val tradeNames: Array<String> = arrayOf(
        "钞票", "元宝", "Bid", "Ofr", "Gvn", "Tkn", "Done", "Ref", "Bp",
        "亲", "借", "出", "跪求", "新", "转", "涨停", "跌停", "神操作"
    )

    /**
     * Group 2, big expressions with drawables face_cow_<position>, registry indices 115 through
     * 132.
     */
    private val actionNames: Array<String> = arrayOf(
        "跳舞", "大拇指", "求", "好困", "推荐", "求关注", "恭喜发财", "强壮", "好饿", "上班", "斧头帮", "马上牛", "发财", "压力山大",
        "妩媚", "早", "鬼脸", "打牌"
    )

    /**
     * JvmName renames the generated getter, which would otherwise be getFaceGroups and clash on
     * the JVM with the function of that name below. The group order here fixes both the registry
     * indices and the drawable prefix that buildEmojiList uses.
     */
    @get:JvmName("faceGroupsValue")
    val faceGroups: Array<Array<String>> = arrayOf(smileNames, tradeNames, actionNames)

    /**
     * One icon per entry of faceGroups, matched by position.
     */
    private val menuBarIcons: IntArray = intArrayOf(
        DrawableRes2.im_chat_menu_bar_yellow,
        DrawableRes2.im_chat_menu_bar_special,
        DrawableRes2.im_chat_menu_bar_cow
    )

    /**
     * Registry index to emoji; a slot whose emoji failed to build holds null.
     */
    private val emojiById = SparseArray<ImEmojicon>()
    /**
     * Bare name without brackets to registry index; this is the lookup for the text found between
     * brackets.
     */
    private val emojiIndexByName = LinkedHashMap<String, Int>()
    /**
     * Built during object initialization, after faceGroups and both maps are set; moving this line
     * above them would make buildEmojiList and registerEmoji see uninitialized fields, so the
     * failures would be caught and logged and either emojis would be null or the registry would
     * stay empty.
     */
    private val emojis: MutableList<ImEmojicon?>? = buildEmojiList()

    /**
     * Stores the emoji under index first, so a null emojicon still takes its slot, then throws at
     * the !! and is logged, leaving no name entry. Otherwise every '[' and ']' is stripped to form
     * the key, and a name already present is pointed at the newer index.
     */
    fun registerEmoji(index: Int, emojicon: ImEmojicon?) {
        try {
            emojiById.put(index, emojicon)
            val name = emojicon!!.getEmojiText().replace("[", "").replace("]", "")
            emojiIndexByName[name] = index
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
        }
    }

    // Replaces "[name]" tokens with face spans and tab characters with placeholder spans
    fun insertFaceSpans(context: Context?, spannable: Spannable, faceSize: FaceSize): Boolean {
        try {
            var replaced = false
            // Every span set below gets these same bounds, so faces and tab placeholders share one
            // size.
            val width = faceSize.getWidth().toInt()
            val height = faceSize.getHeight().toInt()
            val text = spannable.toString()
            // The bracket scan runs only when the text holds at least one '[' and one ']', in any
            // order.
            if (text.indexOf("[") != -1 && text.indexOf("]") != -1) {
                var count = 0
                val lastIndex = text.length - 1
                var searchStart = 0
                // Each pass takes the next '[' and the first ']' after it; the name is everything
                // between them.
                while (true) {
                    count++
                    val start = text.indexOf("[", searchStart)
                    if (start < 0) break
                    // Resuming just past the '[' rather than past the ']' lets an inner '[' start
                    // a match: in "[[微笑]" the pass at 0 looks up "[微笑" and misses, and the pass at
                    // 1 finds 微笑 and spans positions 1 to 5.
                    searchStart = start + 1
                    val end = text.indexOf("]", searchStart)
                    if (end < 0) break
                    val faceName = text.subSequence(searchStart, end).toString()
                    // An empty name from "[]" and any unknown name give -1 and set no span.
                    val emojiIndex = findEmojiIndex(faceName)
                    if (emojiIndex != -1) {
                        val emojicon = emojiById.get(emojiIndex)
                        val drawable = ResourceUtils2.getDrawable(emojicon.getIcon())
                        drawable.setBounds(0, 0, width, height)
                        val span = FaceSpan(emojicon.getName(), drawable)
                        // The span covers both brackets (end + 1 is exclusive), so the whole token
                        // is drawn as one image while the text underneath stays unchanged.
                        spannable.setSpan(span, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        replaced = true
                    }
                    // count bounds the loop to text.length passes.
                    if (count > lastIndex) break
                }
            }

            // Tabs are searched in the original text, apart from the bracket pass, and each gets a
            // face-sized placeholder span; these spans do not affect the return value.
            var tabStart = 0
            while (text.indexOf('\t', tabStart) != -1) {
                val tabIndex = text.indexOf('\t', tabStart)
                val drawable = ResourceUtils2.getDrawable(DrawableRes2.t_relpace_shape)
                drawable.setBounds(0, 0, width, height)
                val span = FaceSpan("tab", drawable)
                spannable.setSpan(span, tabIndex, tabIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tabStart = tabIndex + 1
            }
            // true only when at least one bracketed name was replaced.
            return replaced
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            // Spans set before the failure stay on the spannable.
            return false
        }
    }

    /**
     * iconName must name a drawable resource; the emoji text is the name wrapped in brackets, the
     * form insertFaceSpans matches. Big expressions also get <iconName>_big when that resource
     * exists, a 0 id meaning it does not.
     */
    fun createEmojicon(iconName: String, emojiName: String, type: ImEmojicon.Type): ImEmojicon? {
        try {
            val iconResId = ResourceUtils2.getIdentifier(iconName, "drawable")
            val emojicon = ImEmojicon(iconResId, "[$emojiName]", type)
            emojicon.setName(emojiName)
            if (ImEmojicon.Type.BIG_EXPRESSION == type) {
                val bigResId = ResourceUtils2.getIdentifier("${iconName}_big", "drawable")
                if (bigResId != 0) {
                    emojicon.setBigIcon(bigResId)
                }
            }
            return emojicon
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            return null
        }
    }

    /**
     * Numbers every name with one running index across groups, while the drawable suffix restarts
     * at 0 in each group. A null from createEmojicon is still added and registered, so list
     * positions equal registry indices.
     */
    fun buildEmojiList(): MutableList<ImEmojicon?>? {
        try {
            val list = ArrayList<ImEmojicon?>()
            var index = 0
            // The outer loop reads a group before checking lastGroup, so it expects faceGroups to
            // hold at least one group.
            val lastGroup = faceGroups.size - 1
            var groupIndex = 0
            while (true) {
                val group = faceGroups[groupIndex]
                groupIndex++
                if (group.isNotEmpty()) {
                    val lastFace = group.size - 1
                    var faceIndex = 0
                    while (true) {
                        val currentFace = faceIndex
                        faceIndex++
                        val emojicon = when (groupIndex - 1) {
                            1 -> createEmojicon("face_logo_$currentFace", group[currentFace], ImEmojicon.Type.BIG_EXPRESSION)
                            2 -> createEmojicon("face_cow_$currentFace", group[currentFace], ImEmojicon.Type.BIG_EXPRESSION)
                            else -> createEmojicon("face_$currentFace", group[currentFace], ImEmojicon.Type.NORMAL)
                        }
                        list.add(emojicon)
                        registerEmoji(index, emojicon)
                        index++
                        if (faceIndex > lastFace) break
                    }
                }
                if (groupIndex > lastGroup) {
                    return list
                }
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            return null
        }
    }

    /**
     * Returns the object's own array, so a caller writing into it changes every later result; the
     * same holds for getEmojis and getFaceGroups.
     */
    fun getMenuBarIcons(): IntArray? {
        try {
            return menuBarIcons
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            return null
        }
    }

    fun getEmojis(): MutableList<ImEmojicon?>? {
        try {
            return emojis
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            return null
        }
    }

    /**
     * Exact match on the bare name; null, empty or unknown names give -1.
     */
    fun findEmojiIndex(emojiName: String?): Int {
        return try {
            if (TextUtils.isEmpty(emojiName)) {
                -1
            } else if (emojiIndexByName.containsKey(emojiName)) {
                emojiIndexByName[emojiName]!!
            } else {
                -1
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            0
        }
    }

    /**
     * An index outside the registry, or one whose emoji failed to build, gives null.
     */
    fun getEmojiByIndex(index: Int): ImEmojicon? {
        return try {
            emojiById.get(index)
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    fun getFaceGroups(): Array<Array<String>>? {
        return try {
            faceGroups
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    fun measureFaceSize(view: TextView?): FaceSize? {
        return try {
            val spSize: Int
            val textHeight: Int
            val lineHeight: Int
            if (view != null) {
                val paint = view.paint
                val fm = paint.fontMetrics
                // With font padding the full bottom-to-top extent is used, otherwise descent minus
                // ascent; this becomes the third FaceSize value.
                val textSize = if (view.includeFontPadding) {
                    fm.bottom - fm.top
                } else {
                    fm.descent - fm.ascent
                }
                textHeight = textSize.toInt()
                // The first two FaceSize values both come from the ascent: an ascent of -30.6
                // truncates to 30, so both become 34 after the 4 added below.
                spSize = Math.abs(fm.ascent).toInt()
                lineHeight = Math.abs(fm.ascent).toInt()
            } else {
                // Without a view all three values are 20dp in pixels, the first two plus 4.
                textHeight = SizeUtils.dp2px(20f)
                lineHeight = SizeUtils.dp2px(20f)
                spSize = SizeUtils.dp2px(20f)
            }
            FaceSize((spSize + 4).toFloat(), (lineHeight + 4).toFloat(), textHeight.toFloat())
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    /**
     * Sizes the drawable to a fixed 20dp square; a null faceText throws at the !! and the call
     * returns null.
     */
    fun createResSpan(context: Context, resourceId: Int, faceText: String?): ImageSpan? {
        return try {
            val drawable = ResourceUtils2.getDrawable(resourceId)
            drawable.setBounds(0, 0, NumberUtils2.dpToPx(20f), NumberUtils2.dpToPx(20f))
            FaceSpan(faceText!!, drawable)
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    /**
     * Passing no view makes measureFaceSize use its 20dp default.
     */
    fun toFaceSpannable(context: Context?, text: CharSequence?): Spannable? {
        return try {
            toFaceSpannableView(context, text, null)
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    /**
     * width is in dp and is converted once to pixels for all three FaceSize values, so faces are
     * square; the spannable is returned whether or not any face was found.
     */
    fun toFaceSpannableWidth(context: Context?, text: CharSequence?, width: Int): Spannable? {
        return try {
            val spannable = spannableFactory.newSpannable(text)
            val px = SizeUtils.dp2px(width.toFloat()).toFloat()
            insertFaceSpans(context, spannable, FaceSize(px, px, px))
            spannable
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    /**
     * Faces take their size from view's font, or the 20dp default when view is null.
     */
    fun toFaceSpannableView(context: Context?, text: CharSequence?, view: TextView?): Spannable? {
        return try {
            val spannable = spannableFactory.newSpannable(text)
            val size = measureFaceSize(view)
            insertFaceSpans(context, spannable, size!!)
            spannable
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    // Puts a colored background behind faces inside [start, end] and strips it from the others
    fun highlightFaceSpans(
        spannable: Spannable,
        color: Int,
        start: Int,
        end: Int,
        view: TextView?
    ): MutableList<FaceSpan>? {
        // A null size from measureFaceSize throws at the !! and the whole call returns null.
        return try {
            val size = measureFaceSize(view)!!
            val width = size.getWidth().toInt()
            val height = size.getHeight().toInt()
            val result = ArrayList<FaceSpan>()
            // getSpans returns an array taken now, so highlights added in this loop are not
            // visited again, and an old highlight and the plain span under it are handled
            // independently in whatever order they come.
            val spans = spannable.getSpans(0, spannable.length, FaceSpan::class.java)
            for (span in spans) {
                val localStart = spannable.getSpanStart(span)
                val localEnd = spannable.getSpanEnd(span)
                // A highlight of an earlier call (two layers) is taken off; the plain face span it
                // covers stays, so it is highlighted again below or shows plain.
                if (span.drawable.let { it is LayerDrawable && it.numberOfLayers == 2 }) {
                    spannable.removeSpan(span)
                } else if (localStart >= start && localEnd <= end) {
                    val background = ShapeDrawable()
                    background.paint.color = color
                    // The background is layer 0 and the face is layer 1. The check above relies
                    // on there being exactly two layers.
                    val layerDrawable = LayerDrawable(arrayOf(background, span.drawable))
                    layerDrawable.setBounds(0, 0, width, height)
                    val highlightSpan = FaceSpan(span.getName(), layerDrawable)
                    // The highlight is stacked over the plain span on the same range rather than
                    // replacing it.
                    spannable.setSpan(highlightSpan, localStart, localEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    result.add(highlightSpan)
                }
            }
            // The result holds only the new highlighted spans.
            result
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMFaceUtil", ex)
            null
        }
    }

    // The chat input's names for the emoji tables above, never null.

    /** [text] with its emoji names drawn as faces (a plain copy when that fails). */
    fun toEmojiSpannable(context: Context?, text: CharSequence?): Spannable =
        toFaceSpannable(context, text) ?: spannableFactory.newSpannable(text ?: "")

    /** Every emoji of every group, in table order. */
    fun getAllEmojicons(): List<ImEmojicon> = getEmojis().orEmpty().filterNotNull()

    /** The emoji names of each group (first the inline faces, then the big expressions). */
    fun getEmojiTable(): Array<Array<String>> = getFaceGroups() ?: emptyArray()

    /** The tab icon of each group, in table order. */
    fun getGroupIcons(): IntArray = getMenuBarIcons() ?: IntArray(0)
}
