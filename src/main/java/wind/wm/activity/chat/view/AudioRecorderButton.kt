package wind.wm.activity.chat.view

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import com.selmetix.log.log1.Logger
import java.io.File

/**
 * The hold-to-talk button of the chat input bar: pressing starts recording the microphone into an
 * AAC file in the app's cache, releasing stops it and reports the length (seconds) and the file. A
 * recording shorter than one second, or one cancelled by sliding off the button, is thrown away.
 */
class AudioRecorderButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var finishListener: ((Float, String) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime = 0L

    fun setAudioFinishRecorderListener(listener: (seconds: Float, filePath: String) -> Unit) {
        finishListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                startRecording()
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                val inside = event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()
                stopRecording(keep = inside)
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                stopRecording(keep = false)
            }
        }
        return true
    }

    private fun startRecording() {
        try {
            val dir = File(context.cacheDir, "voice").apply { mkdirs() }
            val file = File(dir, "voice_${System.currentTimeMillis()}.m4a")
            @Suppress("DEPRECATION")
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            outputFile = file
            startTime = System.currentTimeMillis()
        } catch (e: Throwable) {
            // No microphone or no permission yet: nothing is recorded.
            releaseRecorder()
            outputFile?.delete()
            outputFile = null
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.AudioRecorderButton", e)
        }
    }

    private fun stopRecording(keep: Boolean) {
        val file = outputFile ?: return
        val stopped = try {
            recorder?.stop()
            true
        } catch (e: Throwable) {
            false
        }
        releaseRecorder()
        outputFile = null
        val seconds = (System.currentTimeMillis() - startTime) / 1000f
        if (keep && stopped && seconds >= 1f && file.exists()) {
            finishListener?.invoke(seconds, file.absolutePath)
        } else {
            file.delete()
        }
    }

    private fun releaseRecorder() {
        try {
            recorder?.release()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.AudioRecorderButton", e)
        }
        recorder = null
    }

    override fun onDetachedFromWindow() {
        stopRecording(keep = false)
        super.onDetachedFromWindow()
    }
}
