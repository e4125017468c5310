/*
 * Renders one recommended-news row and handles taps on it. bindItem fills in the time, source and
 * title (with label spans) and the media labels, then shows either a grid of up to three images or
 * a single thumbnail, and finally recolors the title. Child clicks on the image, the labels and
 * the feedback button are registered when the holder is created. handleChildClick routes them to
 * the image browser, the label activity or the negative-feedback popup. The popup is placed
 * according to how visible the row is in a LinearLayoutManager. Picking an option removes the item
 * and, for WindNewsListModel, reports a user action.
 */
package infolist.recommend

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.Picture
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.infolist.InfoListColumnInterface
import com.selmetix.infolist.R
import com.selmetix.infolist.activity.InfoRecommendLabelActivity
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.min

import service.ServiceLocator
import navigation.ChatNavigator
import binder.BaseInfoBinder
import binder.BaseInfoViewHolder
import readstate.ChangeColorUtils
import image.ImageLoader
import infoutil.LabelSpan
import infoutil.LongClickMenuHelper
import infoutil.UserActionIds
import infolist.InfoItem

import ui.view.NineViewGroup
import ui.wui.recyclerview.adapter.BaseViewHolder

/**
 * Base item binder for recommended info list items.
 * Provides common logic for binding text, images, labels, negative feedback, etc.
 */
abstract class BaseInfoRecommendItemBinder<T : InfoItem> : BaseInfoBinder<T>() {

    /**
     * Every view id used below (tv_title, nineView, news_item_image, label1, label2,
     * negative_feedback and the blank spacers) must exist in this layout unless a subclass
     * overrides it.
     */
    override fun getLayoutId(): Int {
        return R.layout.info_adapter_news_recommand
    }

    /**
     * Called when binding entity views.
     * @param holder ViewHolder
     * @param data Entity data
     * @param position Position
     */
    open fun bindItem(holder: BaseInfoViewHolder<T>, data: T, position: Int) {
        // Format and display time
        data.infoTime?.let { time ->
            val formattedTime = formatRelativeTime(context, time)
            // When infoTime is null, tv_time is not written at all during this bind.
            holder.setText(R.id.tv_time, formattedTime)
        }
        // Source
        holder.setText(R.id.tv_source, data.source)
        // Title
        bindTitle(holder, data)
        // Media labels
        bindMediaLabels(holder, data)
        // Three or more pictures use the grid; zero to two use the single-image path. For example,
        // five pictures show the first three in the grid, and two pictures show only pics[0].
        if (ListUtils.size(data.pics) >= 3) {
            bindNineImages(holder, data)
        } else {
            bindSingleImage(holder, data)
        }
        // Both branches of updateTitleColor set a color, so a reused holder never keeps the title
        // color of the item it showed before.
        updateTitleColor(holder, data)
    }


    /**
     * Format relative time from publish time.
     */
    fun formatRelativeTime(context: Context, newsDate: String): String {
        // The input must match this pattern and is read in the default locale and time zone.
        // Anything unparsable throws, is caught below and gives an empty string.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = format.parse(newsDate)
            if (date != null) {
                // interval is in milliseconds since publication. A publish time at or after now
                // gives interval <= 0, which lands in the first branch as "just now".
                val now = Date().time
                val time = date.time
                val interval = now - time
                when {
                    // Under one hour, minutes is a fractional Double, so 90,000 ms becomes 1.5 and
                    // is passed as-is to the format string. The band from 59.5 to 60 minutes reads
                    // as "one hour ago".
                    interval < 60 * 60 * 1000 -> {
                        val minutes = interval / (60.0 * 1000)
                        if (minutes <= 0) {
                            context.getString(R.string.info_just_now)
                        } else if (minutes >= 59.5 && minutes < 60.5) {
                            context.getString(R.string.info_one_hour_ago)
                        } else {
                            context.getString(R.string.info_minutes_ago, minutes)
                        }
                    }

                    // From 1 h up to 23 h, hours are truncated by Long division, so 5,400,000 ms
                    // (1.5 h) shows as 1.
                    interval < 23 * 60 * 60 * 1000 -> {
                        val hours = interval / (3600 * 1000)
                        context.getString(R.string.info_hours_ago, hours)
                    }

                    // The +1 makes each upper bound inclusive, so exactly 48 h still says one day.
                    // In practice the bands are [23 h, 48 h] for one day, (48 h, 72 h] for two
                    // days and (72 h, 96 h] for three days. For example, 30 h gives one day, 50 h
                    // two days, 80 h three days, and anything older shows a month-day date.
                    23 * 60 * 60 * 1000 <= interval && interval < 2 * 24 * 60 * 60 * 1000 + 1 ->
                        context.getString(R.string.info_one_day_ago)

                    2 * 24 * 60 * 60 * 1000 <= interval && interval < 3 * 24 * 60 * 60 * 1000 + 1 ->
                        context.getString(R.string.info_two_days_ago)

                    3 * 24 * 60 * 60 * 1000 <= interval && interval < 4 * 24 * 60 * 60 * 1000 + 1 ->
                        context.getString(R.string.info_three_days_ago)

                    else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(date)
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any parse or formatting failure logs the stack trace, and tv_time is then set to an
            // empty string.
            e.printStackTrace()
            ""
        }
    }


    /**
     * Bind title and labels.
     */
    fun bindTitle(holder: BaseInfoViewHolder<T>, model: T) {
        // The type label is glued in front of the title text, so its first label.length characters
        // become the type badge. With label "Fund" and title "Rises", the text is "FundRises" and
        // the span covers "Fund".
        val infoType = model.label
        var title = model.infoTitle
        title = infoType + title
        val stringBuilder = SpannableStringBuilder()
        // Additional labels (hot / important)
        val infoRecallType = model.infoRecallType
        // infoRecallType is a comma-separated code list. "1" appends a hot badge and "100" an
        // important badge; other codes are ignored, and repeated codes append the badge again. For
        // example, "100,1" puts important, then hot, before the title.
        if (infoRecallType != null) {
            for (type in infoRecallType.split(",")) {
                if (type == "1") {
                    // Hot
                    appendLabel(
                        stringBuilder,
                        ResourceUtils2.getString(R.string.info_label_hot),
                        ResourceUtils2.getColor(
                            R.color.wind_orange_1,
                            R.color.wind_orange_1_w
                        ),
                        ResourceUtils2.getColor(
                            R.color.wind_chart_color_2,
                            R.color.wind_chart_color_2_w
                        )
                    )
                } else if (type == "100") {
                    // Important
                    appendLabel(
                        stringBuilder,
                        ResourceUtils2.getString(R.string.info_label_important),
                        ResourceUtils2.getColor(
                            R.color.wind_red_1,
                            R.color.wind_red_1_w
                        ),
                        ResourceUtils2.getColor(
                            R.color.wind_chart_color_4,
                            R.color.wind_chart_color_4_w
                        )
                    )
                }
            }
        }
        // start marks where the title begins, so the type-label span is offset past any recall
        // badges already appended. An empty label yields a zero-length span.
        val start = stringBuilder.length
        // Add title
        stringBuilder.append(title)
        // Info type label
        stringBuilder.setSpan(
            createLabelSpan(
                ResourceUtils2.getColor(
                    R.color.default_background_b_3,
                    R.color.default_background_w_3
                ),
                ResourceUtils2.getColor(
                    R.color.default_txt_color_b_3,
                    R.color.default_txt_color_w_3
                )
            ),
            start,
            start + infoType.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The SpannableStringBuilder itself is passed on, so the LabelSpan styling stays attached
        // to the text shown.
        holder.setText(R.id.tv_title, stringBuilder)
    }


    /**
     * Bind media labels.
     */
    fun bindMediaLabels(holder: BaseInfoViewHolder<T>, data: T) {
        // Labels equal to the adapter's column id render as selected. In column "Tech", mediaLabel
        // ["Tech","AI"] selects label1 but not label2.
        val columnId = getChannelId()
        val mediaLabels = data.mediaLabel
        val label1: TextView = holder.getView(R.id.label1)
        val label2: TextView = holder.getView(R.id.label2)
        val bNegativeFeedback: ImageButton = holder.getView(R.id.negative_feedback)
        val topBlank = holder.getView<View>(R.id.content_layout_top_blank)
        val endBlank = holder.getView<View>(R.id.content_end_blank)
        val bottomBlank = holder.getView<View>(R.id.main_bottom_blank)

        // getOrNull keeps this safe for lists shorter than two entries; a missing or empty label
        // hides its view.
        val mediaLabel1 = ListUtils.getOrNull(mediaLabels, 0)
        val selected1 = TextUtils.equals(mediaLabel1, columnId)
        if (TextUtils.isEmpty(mediaLabel1)) {
            label1.visibility = View.GONE
        } else {
            label1.isSelected = selected1
            label1.visibility = View.VISIBLE
            label1.text = mediaLabel1
        }
        val mediaLabel2 = ListUtils.getOrNull(mediaLabels, 1)
        val selected2 = TextUtils.equals(mediaLabel2, columnId)
        if (TextUtils.isEmpty(mediaLabel2)) {
            label2.visibility = View.GONE
        } else {
            label2.isSelected = selected2
            label2.visibility = View.VISIBLE
            label2.text = mediaLabel2
        }
        // WindNewsListModel rows hide the three spacer views and show the feedback button. Other
        // item types keep the spacers and hide the button, so negative feedback can only be opened
        // from that model.
        val isNewsListModel = data is WindNewsListModel
        topBlank.visibility = if (isNewsListModel) View.GONE else View.VISIBLE
        endBlank.visibility = if (isNewsListModel) View.GONE else View.VISIBLE
        bottomBlank.visibility = if (isNewsListModel) View.GONE else View.VISIBLE
        bNegativeFeedback.visibility = if (isNewsListModel) View.VISIBLE else View.GONE
    }

    /**
     * Bind nine-grid images.
     */
    fun bindNineImages(holder: BaseInfoViewHolder<T>, data: T) {
        // An empty list hides the grid and returns before the single-image view is touched.
        val pics = data.pics
        if (ListUtils.isEmpty(pics)) {
            holder.setGone(R.id.nineView, true)
            return
        }
        // The grid and the single image share the row, so the single image is hidden whenever the
        // grid is shown.
        holder.setGone(R.id.news_item_image, true)
        holder.setVisible(R.id.nineView, true)
        val ngImg: NineViewGroup = holder.getView<ViewGroup?>(R.id.nineView) as NineViewGroup
        // At most three images are shown however many pictures exist. setDataCount sizes the grid
        // before getImageView(i) is called for each index.
        val imgLimit = 3
        val count = min(imgLimit, ListUtils.size(pics))
        ngImg.setLimit(true)
        ngImg.setDataCount(count)

        // Full-size URLs are collected in the same order as the thumbnails, so the grid's tapped
        // position indexes straight into bigPics.
        val bigPics = ArrayList<String>()
        for (i in 0..<count) {
            val picture = ListUtils.getOrNull(pics, i)
            val imageView = ngImg.getImageView(i)
            loadImage(picture.smallUrl, imageView)
            bigPics.add(picture.bigUrl)
        }
        // Tapping a grid cell opens the browser on the whole set, starting at that cell.
        ngImg.setListener { group, view, position ->
            jumpPictureActivity(bigPics, position)
        }
    }

    /**
     * Bind single image.
     */
    fun bindSingleImage(holder: BaseInfoViewHolder<T>, model: T) {
        // The grid is hidden first, so a reused holder that last showed a grid does not keep it.
        holder.setGone(R.id.nineView, true)
        val picsAll = model.pics
        if (ListUtils.isEmpty(picsAll)) {
            holder.setGone(R.id.news_item_image, true)
            return
        }
        holder.setVisible(R.id.news_item_image, true)
        val picture: Picture? = ListUtils.getOrNull<Picture?>(picsAll, 0)
        // If the first entry is null, the method returns after making the image view visible,
        // without loading anything into it.
        picture ?: return
        val imageView: ImageView = holder.getView(R.id.news_item_image)
        loadImage(picture.smallUrl, imageView)
    }

    /**
     * Create a rounded label span with the given colors.
     */
    fun createLabelSpan(bgColor: Int, textColor: Int): LabelSpan {
        // Every badge (recall badges and the type label) gets the same border, corner, text size
        // and padding from the companion values.
        return LabelSpan(bgColor, textColor, true).apply {
            setBorderWidth(smallPaddingPx)
            setCornerRadius(labelCornerRadiusPx)
            setTextSize(labelTextSize.toInt())
            setPadding(largePaddingPx, verticalPaddingPx, largePaddingPx, verticalPaddingPx)
        }
    }

    /**
     * Append a label with specified colors to a SpannableStringBuilder.
     */
    fun appendLabel(
        stringBuilder: SpannableStringBuilder,
        labelText: String,
        backgroundColor: Int,
        textColor: Int
    ) {
        // The span covers exactly the appended text. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // growing over the next badge or the title appended after it.
        val start = stringBuilder.length
        stringBuilder.append(labelText)
        stringBuilder.setSpan(
            createLabelSpan(backgroundColor, textColor),
            start,
            stringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    @Suppress("PrivatePropertyName")
    companion object {
        /**
         * These dp-to-pixel conversions run once when the companion is first used, using the
         * display density at that moment.
         */
        val smallPaddingPx = SizeUtils.dp2px(2f)
        val largePaddingPx = SizeUtils.dp2px(6f)
        val verticalPaddingPx = SizeUtils.dp2px(2f)
        val labelCornerRadiusPx = SizeUtils.dp2px(12f)
        /**
         * The dimension is kept as a Float and is truncated to Int in createLabelSpan.
         */
        val labelTextSize = ResourceUtils2.getDimension(R.dimen.dp_8)
    }

    /**
     * Returns an empty string when the adapter does not implement InfoListColumnInterface. Empty
     * labels are hidden anyway, so none shows as selected in that case.
     */
    fun getChannelId(): String {
        val adapter = this.getAdapter()
        if (adapter is InfoListColumnInterface) {
            return adapter.getColumnId()
        }
        return ""
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<T>? {
        // Delegating here means every holder passes through createBinderViewHolder and gets the
        // child-click ids registered.
        return createBinderViewHolder(parent, viewType)
    }

    override fun createBinderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseInfoViewHolder<T>? {
        val holder = super.createBinderViewHolder(parent, viewType)
        // These four ids route taps to onChildClick. The grid is not listed because it handles its
        // own taps through setListener.
        addChildClickViewIds(R.id.news_item_image, R.id.negative_feedback, R.id.label1, R.id.label2)
        return holder
    }

    override fun convert(holder: BaseViewHolder<T>, data: T, position: Int) {
        // The cast relies on holders coming from createBinderViewHolder, which returns
        // BaseInfoViewHolder.
        bindItem(holder as BaseInfoViewHolder<T>, data, position)
    }

    override fun onChildClick(holder: BaseViewHolder<T>, view: View, data: T, position: Int) {
        handleChildClick(holder as BaseInfoViewHolder<T>, view, data, position)
    }

    open fun handleChildClick(holder: BaseInfoViewHolder<T>, view: View, data: T, position: Int) {
        // The base handling runs first, then the tap is dispatched by view id.
        super.onChildClick(holder, view, data, position)
        val viewId = view.id
        if (viewId == R.id.label1) {
            // The indexes mirror bindMediaLabels: label1 maps to mediaLabel[0] and label2 to
            // mediaLabel[1].
            val mediaLabel = ListUtils.getOrNull(data.mediaLabel, 0)
            jumpToLabelActivity(data, mediaLabel)
        } else if (viewId == R.id.label2) {
            val mediaLabel = ListUtils.getOrNull(data.mediaLabel, 1)
            jumpToLabelActivity(data, mediaLabel)
        } else if (viewId == R.id.news_item_image) {
            // A tap on the single image opens the browser with only the first big picture at index
            // 0. Without a first picture, it returns silently.
            val picture: Picture =
                ListUtils.getOrNull<Picture?>(data.pics, 0) ?: return
            jumpPictureActivity(arrayListOf<String>(picture.bigUrl))
        } else if (viewId == R.id.negative_feedback) {
            showNegativeFeedbackPopup(view, data, position)
        }
    }


    /**
     * Jump to media label list page.
     */
    fun jumpToLabelActivity(model: T, mediaLabel: String) {
        // An empty label is logged and ignored, so no activity starts.
        if (TextUtils.isEmpty(mediaLabel)) {
            LogHelper.d(this.javaClass.getSimpleName(), "label is empty")
            return
        }
        val intent = Intent(context, InfoRecommendLabelActivity::class.java)
        // infoId is sent as mediaId. A null mediaType is sent as an empty string instead of being
        // left out.
        intent.putExtra("mediaId", model.infoId)
        intent.putExtra("mediaType", model.mediaType?.toString() ?: "")
        intent.putExtra("mediaLabel", mediaLabel)
        ActivityUtils.startActivity(intent)
    }

    /**
     * index defaults to 0 for the single-image case; the grid passes the tapped cell position.
     */
    fun jumpPictureActivity(picList: ArrayList<String>?, index: Int = 0) {
        ServiceLocator.get(ChatNavigator::class.java)
            .jumpImageBrowserActivity(index, picList)
    }

    override fun onLongClick(
        holder: BaseViewHolder<T>,
        view: View,
        data: T,
        position: Int
    ): Boolean {
        return handleLongClick(holder as BaseInfoViewHolder<T>, view, data, position)
    }

    open fun handleLongClick(
        holder: BaseInfoViewHolder<T>,
        view: View,
        data: T,
        position: Int
    ): Boolean {
        // The long press is always reported as consumed after the menu is shown.
        LongClickMenuHelper.show(context, view, data)
        return true
    }

    /**
     * Load image into an ImageView.
     */
    fun loadImage(url: String?, imageView: ImageView?) {
        // A null URL skips loading, leaving the view with whatever drawable it already holds.
        if (url != null) {
            ImageLoader.INSTANCE.load(context, url, imageView, SizeUtils.dp2px(4f))
        }
    }

    fun updateTitleColor(holder: BaseInfoViewHolder<T>, data: T) {
        val infoId = data.infoId
        // Items that ChangeColorUtils reports as highlighted get the secondary text colors; all
        // others get the default news content color.
        val needChangeColor = ChangeColorUtils.isHighlighted(infoId)
        if (needChangeColor) {
            holder.setTextColor(
                R.id.tv_title,
                ResourceUtils2.getColor(
                    R.color.wind_neutral_second_text_color_black,
                    R.color.wind_neutral_three_text_color_white
                )
            )
        } else {
            holder.setTextColor(
                R.id.tv_title,
                ResourceUtils2.getColor(
                    R.color.default_news_content_b,
                    R.color.default_news_content_w
                )
            )
        }
    }

    /** Top — show above the clicked position */
    val POSITION_ABOVE: Int = 1

    /** Center — aligned with the top of the clicked view */
    val POSITION_CENTER: Int = 2

    /** Bottom — show below the clicked position */
    val POSITION_BELOW: Int = 3

    /**
     * popupPosition starts at 0, which matches none of the POSITION_ constants. A row not picked
     * by the checks in showNegativeFeedbackPopup therefore takes the final else placement.
     */
    var popupPosition: Int = 0

    /**
     * Fired when the repeat content item is clicked.
     */
    private fun onRepeatContentClick(
        popupWindow: PopupWindow,
        data: T,
        position: Int,
        view: View
    ) {
        // The submission happens only while the popup is showing, and it is dismissed first, so a
        // second tap cannot submit twice. Flag 1 marks repeated content.
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
            submitNegativeFeedback(
                data,
                position,
                1
            )
        }
    }

    /**
     * Fired when the not interested item is clicked.
     */
    private fun onNotInterestClick(
        popupWindow: PopupWindow,
        data: T,
        position: Int,
        view: View
    ) {
        // Same guard as the repeat option; flag 2 marks not interested.
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
            submitNegativeFeedback(
                data,
                position,
                2
            )
        }
    }

    /**
     * Show the negative-feedback popup window.
     */
    fun showNegativeFeedbackPopup(view: View, data: T, position: Int) {
        // The view is inflated with no parent, so its size comes only from the WRAP_CONTENT given
        // to the PopupWindow.
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.info_negative_feedback_popup, null, false)
        if (contentView != null) {
            val tvRepeatContent: TextView =
                contentView.findViewById(R.id.tv_repeat_content)
            val tvNotInterest: TextView =
                contentView.findViewById(R.id.tv_not_interest)
            val popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.setTouchInterceptor(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // A touch outside the popup dismisses it and is consumed. Every other touch
                    // returns false so the two options stay clickable.
                    if (null != event && MotionEvent.ACTION_OUTSIDE == event.action && popupWindow.isShowing) {
                        popupWindow.dismiss()
                        return true
                    }
                    return false
                }
            })
            tvRepeatContent.setOnClickListener(View.OnClickListener {
                onRepeatContentClick(popupWindow, data, position, it)
            })
            tvNotInterest.setOnClickListener(View.OnClickListener {
                onNotInterestClick(popupWindow, data, position, it)
            })
            // The content must be measured before it is shown, because both offsets below are
            // computed from its measured size.
            contentView.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
            )
            // Choose the popup placement from the item's visibility in the list.
            val layoutManager = this.getAdapter().getRecyclerView().getLayoutManager()
            // This lines up the popup's right edge with the anchor's right edge; an anchor 48 px
            // wide with content 300 px wide gives -252.
            val offsetX: Int = view.getMeasuredWidth() - contentView.getMeasuredWidth()
            val offsetY: Int =
                -(view.getMeasuredHeight() + contentView.getMeasuredHeight())
            // Take first=3, last=9, completeFirst=4 and completeLast=8. Position 3 (partly cut off
            // at the top) opens below, and 9 opens above. Position 5 is under the midpoint 6.0 and
            // uses center. Position 7 falls through to the default.
            var positionValue: Int = this.popupPosition
            if (layoutManager is LinearLayoutManager) {
                val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
                val completeFirst: Int =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val completeLast: Int =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
                if (position < completeFirst) {
                    positionValue = this.POSITION_BELOW
                } else if (position > completeLast) {
                    positionValue = this.POSITION_ABOVE
                } else if (position < (firstPosition + lastPosition) / 2.0) {
                    positionValue = this.POSITION_CENTER
                }
            }
            // showAsDropDown starts at the anchor's bottom edge. Above subtracts both heights so
            // the popup sits on top of the anchor; center subtracts the anchor height so the tops
            // line up; below uses 0. The default subtracts the content height so the bottom edges
            // line up.
            if (positionValue == this.POSITION_ABOVE) {
                popupWindow.showAsDropDown(view, offsetX, offsetY)
            } else if (positionValue == this.POSITION_CENTER) {
                popupWindow.showAsDropDown(
                    view,
                    offsetX,
                    -view.getMeasuredHeight()
                )
            } else if (positionValue == this.POSITION_BELOW) {
                popupWindow.showAsDropDown(view, offsetX, 0)
            } else {
                popupWindow.showAsDropDown(
                    view,
                    offsetX,
                    -contentView.getMeasuredHeight()
                )
            }
        }
    }

    /**
     * Remove the item and report the negative feedback.
     */
    fun submitNegativeFeedback(
        data: T, position: Int, feedbackFlag: Int
    ) {
        // The item is removed from both the adapter list and its cache, so it does not come back
        // from cached data.
        ToastUtils2.show(R.string.info_content_feedback_success_tip)
        adapter.removeData(data)
        adapter.removeCacheItem(listOf<T>(data))
        val infoTitle = data.infoTitle
        // Only WindNewsListModel is logged and reported, which is the only type that shows the
        // feedback button.
        if (data is WindNewsListModel) {
            val windNewsListModel = data
            Logger.getInstance().writeLog(
                "Negative Feedback",
                "开始功能点上传：" + windNewsListModel.getNewsId()
            )
            // The report carries the recommend id, news id, a fixed item type "1", the title, and
            // the feedback flag as a string ("1" for repeated content, "2" for not interested).
            UserActionTracker.report(
                UserActionIds.NEGATIVE_FEEDBACK,
                SkyUserAction.ParamItem(
                    "RecommendID",
                    windNewsListModel.getRecommandId()
                ),
                SkyUserAction.ParamItem(
                    "ItemID",
                    windNewsListModel.getNewsId()
                ),
                SkyUserAction.ParamItem("Itemtype", "1"),
                SkyUserAction.ParamItem("Itemtitle", infoTitle),
                SkyUserAction.ParamItem("Feedback", "" + feedbackFlag)
            )
        }
    }
}
