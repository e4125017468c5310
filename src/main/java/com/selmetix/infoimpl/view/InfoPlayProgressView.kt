/*
 * Shows a playback control card for a WindInfoModel, with a title, elapsed and total time, a seek
 * bar, a play/pause toggle and a close button. It gets a BondStockDistributionViewModel from
 * ServiceLocator and registers itself as that player's MessageParser listener. Its progress,
 * status, total-length and completion callbacks then update the bar, the times and the toggle
 * icon. User actions flow back the other way: the toggle and the seek bar push the current model,
 * play toggles and seek positions into the player. The listener is removed on detach and
 * registered again on attach, and most entry points catch failures and log them to Logger.
 */
package com.selmetix.infoimpl.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.selmetix.info.model.WindInfoModel
import com.selmetix.log.log1.Logger
import info.utils.InfoStyleUtils
import app.config.ResourceUtils
import lh.ServiceLocator
import sh.BondStockDistributionViewModel
import sh.MessageParser
import uh.AnimIds
import uh.AxisTextLabels
import uh.BottomOperateAdapter
import uh.LayoutIds
import uh.ViewIds

class InfoPlayProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), MessageParser {

    /**
     * Null until ServiceLocator provides one and reset to null on detach, so every use checks it
     * first.
     */
    private var player: BondStockDistributionViewModel? = null
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView
    private lateinit var timeView: TextView
    private lateinit var toggleButton: ImageView
    private lateinit var totalTimeView: TextView
    private lateinit var playSeekBar: SeekBar
    /**
     * Non-null only while the loading spin runs; showLoading and hideLoading use it as the flag
     * that a spin is active.
     */
    private var loadingAnimation: Animation? = null
    /**
     * The last model accepted by setInfoModel; togglePlayback hands it to the player and
     * setInfoModel compares against it to skip repeats.
     */
    private var infoModel: WindInfoModel? = null
    /**
     * True while the user drags the thumb, so onPlayProgress stops moving the bar under the
     * finger.
     */
    private var isSeeking: Boolean = false

    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                runCatching {
                    isSeeking = true
                }.onFailure {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.infoimpl.view.InfoPlayProgressView\$seekBarChangeListener\$1", it)
                }
            }

            // The bar's position is sent to the player once, on release, so dragging itself sends
            // no intermediate seeks.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                runCatching {
                    isSeeking = false
                    val progress = playSeekBar.progress
                    player?.setProgress(progress)
                }.onFailure {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.infoimpl.view.InfoPlayProgressView\$seekBarChangeListener\$1", it)
                }
            }
        }

    init {
        orientation = VERTICAL
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the lookups below resolve against it.
        LayoutInflater.from(context).inflate(LayoutIds.info_play_progress_view, this, true)
        titleView = findViewById(ViewIds.playTitle)
        closeButton = findViewById(ViewIds.playClose)
        timeView = findViewById(ViewIds.playTime)
        toggleButton = findViewById(ViewIds.playToggle)
        totalTimeView = findViewById(ViewIds.playTotalTime)
        playSeekBar = findViewById(ViewIds.seekBar)
        playSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        setBackgroundColor(
            ResourceUtils.getThemeColor(
                BottomOperateAdapter.default_card_b,
                BottomOperateAdapter.default_card_w
            )
        )
        // Runs last because it sets listeners on the views found above.
        initialize()
    }

    /**
     * Reapplies the card colours, then styles the three text views in the callback applyCardStyle
     * takes; a failure inside the callback is logged under its own tag.
     */
    fun changeStyle() {
        runCatching {
            InfoStyleUtils.applyCardStyle(
                this,
                BottomOperateAdapter.default_card_b,
                BottomOperateAdapter.default_card_w
            ) {
                runCatching {
                    InfoStyleUtils.applyTextStyle(titleView)
                    InfoStyleUtils.applyTextStyle(timeView)
                    InfoStyleUtils.applyTextStyle(totalTimeView)
                }.onFailure {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.infoimpl.view.InfoPlayProgressView\$changeStyle\$1", it)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * The view is set to GONE only when the fade ends, so it stays drawn while fading out.
     */
    fun hide() {
        runCatching {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    android.R.anim.fade_out
                ).apply {
                    setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) = Unit

                        override fun onAnimationEnd(animation: Animation?) {
                            runCatching {
                                visibility = GONE
                            }.onFailure {
                                Logger.getInstance()
                                    .tryCatchLog("com.selmetix.infoimpl.view.InfoPlayProgressView\$hide\$1", it)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    })
                })
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * Uses infoWebTitle when title is null or empty, and resets both times to "00:00" and the bar
     * to zero until the player reports new values.
     */
    fun bindInfo(model: WindInfoModel?) {
        runCatching {
            val title = if (TextUtils.isEmpty(model?.title)) {
                model?.infoWebTitle
            } else {
                model?.title
            }
            titleView.text = title
            timeView.text = formatTime(0)
            totalTimeView.text = formatTime(0)
            playSeekBar.progress = 0
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * Gives MM:SS below an hour and HH:MM:SS from an hour up, and "00:00" for zero or negative
     * input. For example, 65000 gives 1 minute and 5 seconds, "01:05", while 3725000 gives 62
     * minutes, so hours 1, rest 2 and seconds 5, "01:02:05".
     */
    private fun formatTime(milliseconds: Int): String {
        var result = ""
        if (milliseconds <= 0) {
            result = "00:00"
        } else {
            val minutes = milliseconds / 60 / 1000
            if (minutes < 60) {
                val seconds = milliseconds / 1000 % 60
                result = twoDigits(minutes) + ":" + twoDigits(seconds)
            } else {
                val hours = minutes / 60
                val restMinutes = minutes % 60
                val seconds = milliseconds / 1000 % 60
                result =
                    twoDigits(hours) + ":" + twoDigits(restMinutes) + ":" + twoDigits(
                        seconds
                    )
            }
        }
        return result
    }

    private fun initialize() {
        runCatching {
            // Registers as a listener as soon as a player is found; onAttachedToWindow repeats
            // this only while player is still null, so the view is not added twice.
            player = ServiceLocator.getService(BondStockDistributionViewModel::class.java)
                ?.also { it.addPlayListener(this) }
            closeButton.setOnClickListener {
                runCatching {
                    hide()
                }.onFailure {
                    Logger.getInstance().tryCatchLog(LOG_TAG, it)
                }
            }
            toggleButton.setOnClickListener {
                runCatching {
                    togglePlayback()
                }.onFailure {
                    Logger.getInstance().tryCatchLog(LOG_TAG, it)
                }
            }
            // An empty click listener makes the card clickable, so taps on its background are
            // consumed and do not reach views behind it.
            setOnClickListener { }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    override fun onAttachedToWindow() {
        runCatching {
            super.onAttachedToWindow()
            if (player == null) {
                player = ServiceLocator.getService(BondStockDistributionViewModel::class.java)
                    ?.also { it.addPlayListener(this) }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    override fun onDetachedFromWindow() {
        runCatching {
            super.onDetachedFromWindow()
            player?.removePlayListener(this)
            // The player stays null until the view is attached again, when onAttachedToWindow()
            // looks it up and registers this listener.
            player = null
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * On completion the spin stops and the icon returns to the not-playing state.
     */
    override fun onPlayComplete() {
        runCatching {
            hideLoading()
            updateToggleIcon(false)
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    override fun onPlayProgress(seconds: Long) {
        runCatching {
            super.onPlayProgress(seconds)
            // Skipped while dragging; the bar catches up on the first report after release.
            if (!isSeeking) {
                val progress = seconds.toInt()
                playSeekBar.progress = progress
                timeView.text = formatTime(progress)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    override fun onPlayStatus(isPlaying: Boolean, isLoading: Boolean) {
        runCatching {
            super.onPlayStatus(isPlaying, isLoading)
            // While loading only the spin shows. The icon is set once loading ends, because
            // showLoading replaced it with the loading image.
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
                updateToggleIcon(isPlaying)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    override fun onTotalSeconds(seconds: Long) {
        runCatching {
            super.onTotalSeconds(seconds)
            val total = seconds.toInt()
            // SeekBar clamps its progress to the new max, so the elapsed text is redrawn from the
            // bar's current, possibly clamped value.
            playSeekBar.max = total
            val progress = playSeekBar.progress
            timeView.text = formatTime(progress)
            totalTimeView.text = formatTime(total)
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    fun setInfoModel(model: WindInfoModel?, userClick: Boolean) {
        runCatching {
            // Calls with userClick false are ignored until a user click has set the first model.
            if (infoModel == null && !userClick) {
                return
            }
            // An equal model means no rebind and no restart.
            if (infoModel == model) {
                return
            }
            infoModel = model
            // The model is stored even when no player is available, but nothing is bound or played
            // until one is.
            player ?: return
            bindInfo(model)
            // Switches playback to the new model only if the player is already playing; otherwise
            // playback waits for the toggle.
            startPlaybackIfPlaying(model)
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * Visibility is set at the start of the fade-in, so the view is drawn while it fades in.
     */
    fun show() {
        runCatching {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    android.R.anim.fade_in
                ).apply {
                    setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            runCatching {
                                visibility = VISIBLE
                            }.onFailure {
                                Logger.getInstance()
                                    .tryCatchLog("com.selmetix.infoimpl.view.InfoPlayProgressView\$show\$1", it)
                            }
                        }

                        override fun onAnimationEnd(animation: Animation?) = Unit

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    })
                })
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    private fun showLoading() {
        runCatching {
            // The guard keeps repeated loading reports from restarting the spin, and the icon is
            // swapped to the loading image once per spin.
            if (loadingAnimation == null) {
                toggleButton.setImageResource(AxisTextLabels.info_ic_play_loading)
                loadingAnimation =
                    AnimationUtils.loadAnimation(
                        context,
                        AnimIds.info_play_loading_animation
                    )
                toggleButton.startAnimation(loadingAnimation)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    private fun hideLoading() {
        runCatching {
            // Cancels the spin and clears the field so the next showLoading starts a fresh one;
            // setting the toggle icon is left to the caller.
            if (loadingAnimation != null) {
                loadingAnimation!!.cancel()
                loadingAnimation = null
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * Hands the player this view's model before toggling, so the toggle acts on the shown item;
     * nothing happens without a model.
     */
    private fun togglePlayback() {
        runCatching {
            val model = infoModel
            if (model != null) {
                player?.setInfoModel(model)
                player?.togglePlay()
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    private fun startPlaybackIfPlaying(model: WindInfoModel?) {
        runCatching {
            // player!! relies on setInfoModel having returned early when player was null; if it is
            // null here, the exception is caught and logged.
            if (player!!.isPlaying && model != null) {
                player?.setInfoModel(model)
                player?.startPlay()
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    /**
     * Only 0 to 9 get a leading zero: 7 gives "07", 42 gives "42", and negative values are printed
     * unpadded.
     */
    private fun twoDigits(value: Int): String {
        return if (value in 0..9) "0$value" else "" + value
    }

    private fun updateToggleIcon(isPlaying: Boolean) {
        runCatching {
            toggleButton.setImageResource(if (isPlaying) AxisTextLabels.info_play_playing else AxisTextLabels.info_play_pause)
        }.onFailure {
            Logger.getInstance().tryCatchLog(LOG_TAG, it)
        }
    }

    private companion object {
        /**
         * Tag sent with failures logged by this class's methods; the anonymous listeners use their
         * own longer tags.
         */
        const val LOG_TAG = "com.selmetix.infoimpl.view.InfoPlayProgressView"
    }
}
