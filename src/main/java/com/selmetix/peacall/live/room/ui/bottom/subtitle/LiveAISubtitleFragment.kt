/*
 * Shows a scrolling list of timed subtitle cues next to playback, keeping the cue at the current
 * play position checked and, while auto-scroll is on, scrolled near the middle of the view. The
 * player handle reports progress to onPlayProgress, and scrollToPlayPosition looks up the nearest
 * cue in the view model's current subtitle and moves the ListView's checked item. User scroll
 * gestures turn auto-scroll off, and a cue click or the auto_back button turns it back on. For
 * "live" content, long-pressing a cue opens a popup that leads to a correction sheet, and the
 * search icon opens a result sheet whose selection jumps the list and shows a bottom search bar.
 * The handle listener is added in onViewCreated and removed in onDestroyView.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.pui.popwindow.PopWindowUtils
import com.selmetix.lib.pui.popwindow.SmartPopupWindow
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.subtitle.SubtitleCorrectionSheet
import com.selmetix.peacall.live.subtitle.api.data.CorrectionBean
import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import logging.Logger
import ui.highlight.TimedItem
import subtitle.SubtitleParser
import kotlin.math.max

/**
 * Acts as the player's progress listener, as the Handler.Callback for the popup timeout and as the
 * callback for both search fragments.
 */
class LiveAISubtitleFragment : BaseLiveContentFragment(),
  SuperPlayer.PlayProgressCallback,
  Handler.Callback,
  SubtitleSearchCallback {

  private lateinit var footerView: View

  /**
   * Falls back to "live" when there are no arguments or the key is missing; only "live" turns on
   * long-press correction.
   */
  private val subtitleContentType by lazy {
    arguments?.getString("key_content_type", "live")
      ?: "live"
  }

  /**
   * Selecting a search result and user scroll gestures clear this; a cue click or the auto_back
   * button sets it again. While false, scrollToPlayPosition still moves the checked item but does
   * not scroll the list.
   */
  private var autoScrollEnabled = true

  private var popupWindow: SmartPopupWindow? = null
  /**
   * True from showing the correction popup until its dismiss listener runs; while it is true,
   * progress updates do not scroll the list.
   */
  private var popupShowing = false
  private val roomViewModel by activityViewModels<LiveRoomViewModel>()
  private val subtitleViewModel by activityViewModels<SubtitleSearchViewModel>()
  private val subtitleAdapter by lazy {
    LiveAiSubtitleAdapter().also {
      it.setOnSubtitleClickListener(object : LiveAiSubtitleAdapter.OnSubtitleClickListener {
        override fun onSubtitleClick(subtitle: TimedItem) {
          // Seeks 1000 ms past the cue's start, so a cue at 12000 ms seeks to 13000 ms.
          handle?.seekTo(subtitle.timestamp + 1000L)
          autoScrollEnabled = true
          view?.findViewById<LinearLayout>(IdRes2.auto_back)?.visibility = View.GONE
          handle?.reportEvent(
            "922603190523",
            mutableMapOf("Page" to "AI\u6587\u7a3f")
          )
        }
      })
    }
  }

  /**
   * Runs on the main looper and sends messages to handleMessage; message 2 is the 5000 ms popup
   * timeout.
   */
  private val handler = Handler(Looper.getMainLooper(), this)
  /**
   * Wall-clock time of the last scroll report, so onScroll reports at most once per 1000 ms.
   */
  private var lastScrollTime = 0L

  private val gestureDetector by lazy {
    // The list's touch listener feeds events to this detector, and its onUserScroll hook turns
    // auto-scroll off.
    GestureDetector(requireContext(), object : GestureListenerBase() {
      override fun onUserScroll() {
        autoScrollEnabled = false
      }
    })
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutRes2.lib_live_fragment_ai_subtitle, container, false)
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val inflater = LayoutInflater.from(activity)
    val subtitleContent = view.findViewById<ListView>(IdRes2.subtitle_content)

    // Inflated with the list as parent only for layout params; it is added as a non-selectable
    // footer and later filled by the roomInfo observer, which needs footerView to be set first.
    footerView = inflater.inflate(LayoutRes2.lib_live_ai_subtitle_rights, subtitleContent, false)
    subtitleContent.addFooterView(footerView, null, false)
    subtitleContent.adapter = subtitleAdapter
    if (subtitleContentType == "live") {
      // The footer's data is null, so long-pressing it fails the TimedItem check, yet the event is
      // still reported and the press consumed.
      subtitleContent.setOnItemLongClickListener { adapterView, view, position, id ->
        val item = adapterView.adapter.getItem(position)
        if (item is TimedItem) {
          val currentSubtitle = subtitleViewModel.getCurrentSubtitle().value
          if (currentSubtitle != null) {
            // Labels are joined with newlines to form the correction content, and null or empty
            // labels give an empty string; the caption id comes from the current subtitle's key.
            showCorrectionPopup(view, currentSubtitle.key, if (item.labels.isNullOrEmpty()) {
              ""
            } else {
              TextUtils.join("\n", item.labels!!)
            }, item.timestamp, item.duration)
          }
          // The list has no header, so the ListView position is the adapter index; onItemSelected
          // uses item.index the same way.
          subtitleAdapter.setSelectedPosition(position)
        }

        handle?.reportEvent(
          "922603190524",
          mutableMapOf("Page" to "AI\u6587\u7a3f")
        )
        return@setOnItemLongClickListener true
      }
    }

    // Returning false leaves normal ListView touch handling in place; the detector only watches
    // the events.
    subtitleContent.setOnTouchListener { _, event ->
      gestureDetector.onTouchEvent(event);
      false
    }

    subtitleContent.setOnScrollListener(object : AbsListView.OnScrollListener {

      override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // Once scrolling stops, the checked position is compared with the visible range to pick
        // the auto_back arrow.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          updateAutoBackState()
        }
      }

      override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val now = System.currentTimeMillis()
        if (now - lastScrollTime > 1000) {
          handle?.reportClick("922603190615")
          lastScrollTime = now
        }
      }
    })

    view.findViewById<LinearLayout>(IdRes2.auto_back).setOnClickListener {
      it.visibility = View.GONE
      val listView = view.findViewById<ListView>(IdRes2.subtitle_content)
      if (listView != null) {
        val height = view.height
        autoScrollEnabled = true
        // Puts the checked row's top at half the view height minus 22 dp, floored at 0; with a
        // 1000 px view and 22 dp = 66 px, the offset is 434.
        listView.smoothScrollToPositionFromTop(
          listView.checkedItemPosition, max((height / 2 - SizeUtils.dp2px(22f)), 0)
        )
      }
    }
    view.findViewById<ImageView>(IdRes2.search)?.setOnClickListener {
      handle?.reportClick("922603190553")
      // Does nothing if the fragment is detached from its activity.
      activity ?: return@setOnClickListener
      AiSubtitleSearchResultFragment.show(parentFragmentManager, IdRes2.bottom_sheet_container).setCallback(this)
    }
    subtitleViewModel.getCurrentSubtitle().observe(viewLifecycleOwner) {
      if (it != null) {
        subtitleAdapter.setSubtitle(it)
      }
    }
    subtitleViewModel.getSearchResultData().observe(viewLifecycleOwner) {
      if (it != null) {
        // A null or empty result list clears the playing highlight with -1.
        if (it.results.isNullOrEmpty()) {
          subtitleAdapter.setPlayingPosition(-1)
        }
      }
    }
    //设置权利人和免责声明
    roomViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
      val meta = roomInfo?.liveMeta ?: return@observe
      val liveInfo = meta.liveInfo ?: return@observe
      val rightsTextView = footerView.findViewById<TextView>(IdRes2.rights)
      val disclaimerTextView = footerView.findViewById<TextView>(IdRes2.disclaimer)


      val rights = liveInfo.copyright
      if (rights.isNullOrEmpty()) {
        rightsTextView.visibility = View.GONE
      } else {
        applyBoldLabel(rightsTextView, "${getString(StringRes2.lib_live_copyright)}: ", rights)
        rightsTextView.visibility = View.VISIBLE
      }
      val disclaimer = liveInfo.disclaimer
      if (disclaimer.isNullOrEmpty()) {
        disclaimerTextView.visibility = View.GONE
      } else {
        applyBoldLabel(disclaimerTextView, "${getString(StringRes2.lib_live_disclaimer)}: ", disclaimer)
        disclaimerTextView.visibility = View.VISIBLE
      }
    }
    //获取当前播放时间
    handle?.let {
      scrollToPlayPosition(it.playPosition, true)
    }

    handle?.addListener(this)

    // Loads hot tags from the switch state if it already has a value; otherwise it observes and
    // loads again for each later non-null value.
    val switchState = roomViewModel.switchState
    val switchStateValue = switchState.value
    if (switchStateValue != null) {
      subtitleViewModel.loadHotTags(switchStateValue)
    } else {
      switchState.observe(viewLifecycleOwner) {
        if (it != null) {
          subtitleViewModel.loadHotTags(it)
        }
      }
    }
  }

  override fun onPlayProgress(progress: Long, duration: Long) {
    scrollToPlayPosition(progress)
  }

  /**
   * The body is posted to the main looper, so the list work runs on the main thread in a later
   * message; it stops if there is no subtitle, no nearby cue or no view.
   */
  fun scrollToPlayPosition(progress: Long, fast: Boolean = false) {
    Handler(Looper.getMainLooper()).post {
      val currentSubtitle = subtitleViewModel.getCurrentSubtitle().value
      currentSubtitle ?: return@post
      val tagGroup = SubtitleParser.findNearestCue(progress, currentSubtitle) ?: return@post
      val listView = view?.findViewById<ListView>(IdRes2.subtitle_content) ?: return@post
      val currentPosition = listView.checkedItemPosition
      // The cue's level is used directly as the list position.
      val newPosition = tagGroup.level
      // Only a change of cue updates the hover and checked item; fast jumps with
      // setSelectionFromTop, otherwise it scrolls smoothly to the same offset.
      if (currentPosition != newPosition) {
        subtitleAdapter.setHoverPosition(tagGroup.level)
        listView.setItemChecked(newPosition, true)
        if (autoScrollEnabled && !popupShowing) {
          val height = view?.height ?: 0
          if(fast) {
            listView.setSelectionFromTop(newPosition, max((height / 2 - SizeUtils.dp2px(22f)), 0))
          }else {
            listView.smoothScrollToPositionFromTop(newPosition, max((height / 2 - SizeUtils.dp2px(22f)), 0))
          }
        }
      }
    }
  }

  /**
   * Shows the popup below the pressed row and queues message 2 to dismiss it after 5000 ms.
   * Dismissing it by any route removes that message, clears popupShowing and clears the selection.
   */
  private fun showCorrectionPopup(view: View, captionId: Int, content: String, startTime: Long, endTime: Long) {
    val popupView = LayoutInflater.from(context).inflate(LayoutRes2.layout_correct_error, null)
    popupShowing = true
    popupWindow = PopWindowUtils.showBelowCenterPopWindow(activity, view, popupView)
    handler.sendMessageDelayed(handler.obtainMessage(2), 5000)
    popupWindow?.setOnDismissListener {
      handler.removeMessages(2)
      popupShowing = false
      subtitleAdapter.setSelectedPosition(-1)
    }

    // The popup is dismissed before the correction sheet is built from the long-pressed cue and
    // passed as the "correction" parcelable.
    popupView.setOnClickListener {
      popupWindow?.dismiss()
      val bean = CorrectionBean()
      bean.captionId = captionId
      bean.content = content
      bean.startTime = startTime
      bean.endTime = endTime
      val correctionSheet = SubtitleCorrectionSheet()
      val args = Bundle()
      args.putParcelable("correction", bean)
      correctionSheet.arguments = args
      activity?.supportFragmentManager?.let { manager ->
        correctionSheet.show(manager)
      }

      handle?.reportEvent(
        "922603190526",
        mutableMapOf("Page" to "AI\u6587\u7a3f")
      )
    }
  }

  /**
   * Reopens the search result sheet and sends the same click report as the search icon.
   */
  override fun onSearchDismissed() {
    activity ?: return

    handle?.reportClick("922603190553")
    AiSubtitleSearchResultFragment.show(parentFragmentManager, IdRes2.bottom_sheet_container).setCallback(this)
  }

  override fun onNavBarHeightChanged(height: Int) {
    //do nothing
  }

  /**
   * Jumps to the result without animation and turns auto-scroll off so later progress updates
   * don't pull the list back. The bottom search bar is shown in a later main-thread message.
   */
  override fun onItemSelected(item: SubtitleSearchResultItem) {
    subtitleAdapter.setPlayingPosition(item.index)
    val listView = view?.findViewById<ListView>(IdRes2.subtitle_content)
    if (listView != null) {
      autoScrollEnabled = false
      listView.setSelectionFromTop(item.index, max((listView.height / 2 - SizeUtils.dp2px(22f)), 0))
    }

    Handler(Looper.getMainLooper()).post {
      val container = view?.findViewById<FrameLayout>(IdRes2.search_bottom_container)
      if (container != null) {
        SubtitleSearchBottomFragment.show(childFragmentManager, container.id)
          .setCallback(this)
      }
    }
  }

  /**
   * Registered recursively, so nested child fragments are seen too; the pairing with onDestroy
   * ties it to the fragment's lifetime, and the callbacks check view for null.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, true)
  }

  override fun onDestroy() {
    super.onDestroy()
    childFragmentManager.unregisterFragmentLifecycleCallbacks(childLifecycleCallbacks)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    handle?.removeListener(this)
  }

  /**
   * Only what 2 has an effect, dismissing the popup; any other message is ignored but still
   * reported as handled.
   */
  override fun handleMessage(msg: Message): Boolean {
    when (msg.what) {
      2 -> {
        popupWindow?.dismiss()
        return true
      }

      else -> {
      }
    }
    return true
  }

  /**
   * 0 hides the button, 1 shows it with the up icon and 2 with the down icon; any other value
   * leaves it unchanged.
   */
  private fun updateAutoBackIcon(direction: Int) {
    val autoBack = view?.findViewById<LinearLayout>(IdRes2.auto_back)
    autoBack ?: return
    when (direction) {
      0 -> {
        autoBack.visibility = View.GONE
      }

      1 -> {
        autoBack.visibility = View.VISIBLE
        view?.findViewById<ImageView>(IdRes2.auto_back_icon)?.setImageResource(DrawableRes2.lib_live_ai_back_up)
      }

      2 -> {
        autoBack.visibility = View.VISIBLE
        view?.findViewById<ImageView>(IdRes2.auto_back_icon)?.setImageResource(DrawableRes2.lib_live_ai_back_down)
      }
    }
  }

  private fun updateAutoBackState() {
    val listView = view?.findViewById<ListView>(IdRes2.subtitle_content)
    if (listView != null) {
      val first = listView.firstVisiblePosition
      val last = listView.lastVisiblePosition
      val playing = listView.checkedItemPosition
      // With visible rows 5 to 12, a checked row of 3 gives 1, a row of 15 gives 2 and a row of 8
      // hides the button; if nothing is checked the position is -1, which is below any first
      // position and gives 1.
      when {
        playing < first -> {
          updateAutoBackIcon(1)
        }

        playing > last -> {
          updateAutoBackIcon(2)
        }

        else -> {
          updateAutoBackIcon(0)
        }
      }
    }
  }

  companion object {

    /**
     * Bolds only the label characters [0, label.length); for a label "X: " just the first three
     * characters are bold.
     */
    private fun applyBoldLabel(tv: TextView, label: String, content: String) {
      val fullText = label + content
      val boldSpan = StyleSpan(Typeface.BOLD)
      val spannable = SpannableString(fullText).apply {
        setSpan(
          boldSpan, 0, label.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }

      tv.text = spannable
    }
  }

  /**
   * Created lazily on first use in onCreate. Either search fragment hides the search icon when it
   * resumes and shows it again when it pauses.
   */
  private val childLifecycleCallbacks by lazy {
    object : FragmentManager.FragmentLifecycleCallbacks() {

      override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        Logger.log("AI", "onFragmentViewDestroyed: $f")
        when (f) {
          is SubtitleSearchBottomFragment, is AiSubtitleSearchResultFragment -> {
            view?.findViewById<ImageView>(IdRes2.search)?.visibility = View.VISIBLE
          }
        }
      }

      override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        Logger.log("AI", "onFragmentResumed: $f")
        when (f) {
          is SubtitleSearchBottomFragment, is AiSubtitleSearchResultFragment -> {
            view?.findViewById<ImageView>(IdRes2.search)?.visibility = View.GONE
          }
        }
      }
    }
  }
}
