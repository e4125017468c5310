package com.selmetix.scan.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cameracallback.CameraCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.selmetix.scan.config.ScanConfig
import com.selmetix.scan.entity.ScanResult
import com.selmetix.scan.view.CameraControlView
import scancallback.DecodeListener
import scanutil.ScanLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The camera scanner behind the scan container: binds the back camera's preview and frame analysis
 * to the fragment's view, decodes the part of each frame inside the scan frame (frameScale of its
 * shorter side, centred) with ZXing on a decode thread, and tells the callback what it found. A
 * device without a camera, or an app without the camera permission, gets no preview; pictures can
 * still be decoded (camera results carry no picture). Once codes are shown for the user to pick (not serial), scanning pauses until
 * resumeScan.
 */
class CameraXManager(private val config: ScanConfig) {
    private var callback: CameraCallback? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var analysis: ImageAnalysis? = null
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val decodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val waitTasks = AtomicInteger()
    private val codeCount = AtomicInteger()

    @Volatile
    private var paused = false
    private var torchOn = false

    fun setCameraCallback(callback: CameraCallback?) {
        this.callback = callback
    }

    fun bindCamera(fragment: Fragment, previewView: PreviewView, controlView: CameraControlView) {
        val context = fragment.requireContext()
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            ScanLogger.d("no camera or no camera permission: no preview")
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val owner = fragment.viewLifecycleOwnerLiveData.value ?: return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                imageAnalysis.setAnalyzer(analysisExecutor) { analyze(it) }
                provider.unbindAll()
                val bound = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
                cameraProvider = provider
                analysis = imageAnalysis
                camera = bound
                val exposure = bound.cameraInfo.exposureState
                if (exposure.isExposureCompensationSupported) {
                    val range = exposure.exposureCompensationRange
                    controlView.bind(range.lower..range.upper, exposure.exposureCompensationIndex) {
                        bound.cameraControl.setExposureCompensationIndex(it)
                    }
                }
            } catch (e: Exception) {
                ScanLogger.d("bindCamera failed: $e")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /** How many codes the camera has read since the scanner opened. */
    fun getCodeCount(): Int = codeCount.get()

    fun pauseScan() {
        paused = true
    }

    /** Scans again, and clears the codes shown. */
    fun resumeScan() {
        paused = false
        callback?.onDisplayResult(null)
    }

    /** Stops reading frames; the preview stays until the camera is unbound. */
    fun stopScan() {
        paused = true
        analysis?.clearAnalyzer()
    }

    fun unbindCamera() {
        cameraProvider?.unbindAll()
        camera = null
    }

    fun switchFlash() {
        val current = camera ?: return
        if (!current.cameraInfo.hasFlashUnit()) return
        torchOn = !torchOn
        current.cameraControl.enableTorch(torchOn)
    }

    /** Decodes the codes in bitmap, on the calling thread. */
    fun decodeBitmap(bitmap: Bitmap, listener: DecodeListener) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val found = decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels), true)
        if (found.isEmpty()) {
            listener.onDecodeFailed()
            return
        }
        listener.onDecodeSuccess(Array(found.size) {
            toScanResult(found[it], 0, 0, 0, bitmap.width, bitmap.height).apply { originalBitmap = bitmap }
        })
    }

    fun release() {
        stopScan()
        unbindCamera()
        callback = null
        analysisExecutor.shutdown()
        decodeExecutor.shutdownNow()
    }

    /** Copies the frame's luminance inside the scan frame and hands it to the decode thread. */
    private fun analyze(image: ImageProxy) {
        if (paused || waitTasks.get() > 0) {
            image.close()
            return
        }
        val width = image.width
        val height = image.height
        val rotation = image.imageInfo.rotationDegrees
        val plane = image.planes[0]
        val buffer = plane.buffer
        val luminance = ByteArray(width * height)
        for (row in 0 until height) {
            buffer.position(row * plane.rowStride)
            buffer.get(luminance, row * width, width)
        }
        image.close()
        val side = (minOf(width, height) * config.frameScale.coerceIn(0.1f, 1f)).toInt()
        val left = (width - side) / 2
        val top = (height - side) / 2
        callback?.onWaitTaskCountChanged(waitTasks.incrementAndGet())
        decodeExecutor.execute {
            try {
                val source = PlanarYUVLuminanceSource(luminance, width, height, left, top, side, side, false)
                val found = if (paused) emptyList() else decode(source, false)
                if (found.isNotEmpty()) deliver(found, rotation, left, top, width, height)
            } finally {
                callback?.onWaitTaskCountChanged(waitTasks.decrementAndGet())
            }
        }
    }

    private fun deliver(found: List<Result>, rotation: Int, left: Int, top: Int, width: Int, height: Int) {
        val results = Array(found.size) { toScanResult(found[it], rotation, left, top, width, height) }
        codeCount.addAndGet(results.size)
        if (!config.isSerialScan) paused = true
        val target = callback ?: return
        target.onPreviewScanResult(results, maxOf(width, height))
        target.onDisplayResult(results)
    }

    private fun decode(source: LuminanceSource, tryHarder: Boolean): List<Result> {
        val hints = if (tryHarder) mapOf(DecodeHintType.TRY_HARDER to true) else null
        return try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }
    }

    /**
     * The result with where it stands in its picture (width by height), upright: the points that
     * ZXing gives in the decoded part (from left, top) are turned by the frame's rotation.
     */
    private fun toScanResult(result: Result, rotation: Int, left: Int, top: Int, width: Int, height: Int): ScanResult {
        val scanResult = ScanResult(result.text)
        val turned = rotation == 90 || rotation == 270
        scanResult.imageWidth = if (turned) height else width
        scanResult.imageHeight = if (turned) width else height
        val points = result.resultPoints?.filterNotNull().orEmpty()
        if (points.isNotEmpty()) {
            val rect = RectF()
            points.forEachIndexed { i, point ->
                val x = point.x + left
                val y = point.y + top
                val (ux, uy) = when (rotation) {
                    90 -> height - y to x
                    180 -> width - x to height - y
                    270 -> y to width - x
                    else -> x to y
                }
                if (i == 0) rect.set(ux, uy, ux, uy) else rect.union(ux, uy)
            }
            scanResult.rect = rect
        }
        return scanResult
    }
}
