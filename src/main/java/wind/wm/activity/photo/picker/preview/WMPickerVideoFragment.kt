/*
 * Previews one picked video in a VideoView with a play button overlay, reading the file info that
 * newInstance stores in the arguments bundle. After the view is created, the parsed URI goes to
 * playVideo, which only sets the source and listeners. Once the player is prepared, it shows the
 * first frame, the play button starts playback and a tap on the video pauses it. Completion and
 * onPause both stop playback and show the button again, and onDestroyView stops playback before
 * dropping the binding. Every method catches and logs any Throwable instead of letting it
 * propagate.
 */
package wind.wm.activity.photo.picker.preview

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmetix.log.log1.Logger
import databinding.PickerVideoBinding
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo

class WMPickerVideoFragment : Fragment() {

    private var _binding: PickerVideoBinding? = null

    /**
     * Read once and cached, null included: with no arguments the cast of null fails, is logged and
     * yields null, so fileInfo!! in onViewCreated then throws and no video source is set.
     */
    private val fileInfo: WMMediaPickerFileInfo? by lazy {
        try {
            arguments?.getSerializable("arg_picker_file_info") as WMMediaPickerFileInfo
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment\$fileInfo\$2", e)
            null
        }
    }

    /**
     * Turns a missing binding into null by catching the exception from !!, so the ?. chains below
     * do nothing after onDestroyView, though each such access logs an error.
     */
    val binding: PickerVideoBinding?
        get() = try {
            _binding!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
            null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            _binding = PickerVideoBinding.inflate(inflater, container, false)
            binding?.root
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
            null
        }
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
            // Must run before _binding is cleared, since afterwards binding returns null and the
            // VideoView can no longer be reached.
            binding?.videoView?.stopPlayback()
            _binding = null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // The class has no onResume override to restart the video, so the visible button
            // leaves the user to tap play again.
            binding?.videoView?.pause()
            binding?.playButton?.visibility = View.VISIBLE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            val uri = Uri.parse(fileInfo!!.uri)
            playVideo(uri)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    /**
     * Does not start playback; playback starts only through onPlayClick.
     */
    fun playVideo(mediaUri: Uri) {
        try {
            binding?.videoView?.setVideoURI(mediaUri)

            binding?.videoView?.setOnPreparedListener { player ->
                onPrepared(player)
            }

            binding?.videoView?.setOnCompletionListener { player ->
                onPlaybackCompleted(player)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        try {
            // Show the first frame instead of a blank view
            binding?.videoView?.seekTo(1)

            // Click handlers are attached only once the player is prepared, so taps before that do
            // nothing.
            binding?.playButton?.setOnClickListener {
                onPlayClick(player)
            }

            // A tap on the video only pauses; while paused, the play button is the only way to
            // start.
            binding?.videoView?.setOnClickListener {
                onPauseClick(player)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    private fun onPlaybackCompleted(player: MediaPlayer) {
        try {
            binding?.playButton?.visibility = View.VISIBLE
            // Rewinding and then pausing means the next tap on play starts from the beginning.
            binding?.videoView?.seekTo(0)
            binding?.videoView?.pause()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    private fun onPauseClick(player: MediaPlayer) {
        try {
            if (player.isPlaying) {
                binding?.videoView?.pause()
                binding?.playButton?.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    private fun onPlayClick(player: MediaPlayer) {
        try {
            if (!player.isPlaying) {
                binding?.videoView?.start()
                binding?.playButton?.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment", e)
        }
    }

    companion object {

        /**
         * Returns null if building fails; the key must match the one fileInfo reads.
         */
        fun newInstance(fileInfo: WMMediaPickerFileInfo): WMPickerVideoFragment? {
            return try {
                WMPickerVideoFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("arg_picker_file_info", fileInfo)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.photo.picker.preview.WMPickerVideoFragment\$Companion", e)
                null
            }
        }
    }

}
