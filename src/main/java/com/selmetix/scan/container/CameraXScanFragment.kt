/*
 * A fragment shows a CameraX preview with a scan overlay, builds a CameraXManager from the
 * ScanConfig passed under "CONFIG", and forwards decoded codes to a ScanCallback. showScanner
 * creates it, stores the config and callback, and adds it to a container; onCreateView then
 * creates the manager and binds the camera. Results arrive through CameraCallback from the live
 * preview, or from a picked gallery image through onActivityResult. The display and album paths
 * pass one chosen result into handleResult. The companion fields are static, so companion helpers
 * act on the manager of the most recently created fragment until onDestroy clears it.
 */
package com.selmetix.scan.container

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.scan.R
import com.selmetix.scan.camera.CameraXManager
import com.selmetix.scan.config.ScanConfig
import com.selmetix.scan.entity.ScanResult
import com.selmetix.scan.view.CameraControlView
import com.selmetix.scan.view.ResultAlertView
import com.selmetix.scan.view.ScanView

import cameracallback.CameraCallback

import scancallback.DecodeListener
import scancallback.ScanCallback
import scancallback.ScanResultCallback

import scanutil.BitmapLoader
import scanutil.PermissionHelper
import scanutil.ResultMapper
import scanutil.ScanLogger

/**
 * CameraX二维码扫描
 */
internal class CameraXScanFragment : Fragment(), CameraCallback{

    private lateinit var manager: CameraXManager
    private lateinit var scanView: ScanView
    private lateinit var resultSnapshot: ImageView
    private lateinit var scanResultView: ResultAlertView

    private lateinit var scanConfig: ScanConfig

    companion object {
        /**
         * Shared by all instances. It is set while a dynamic code has paused scanning, and
         * handleResult ignores further results until resetScanner or onPreviewScanResult clears
         * it.
         */
        private var isScanning = false
        /**
         * Assigned in initData and cleared in onDestroy, so companion calls do nothing, or return
         * 0, when no fragment is alive.
         */
        private var currentManager: CameraXManager? = null
        private val TAG: String = CameraXScanFragment::class.java.name

        /**
         * 展示扫码布局
         *
         * @param containerId   父布局id
         * @param config        扫码配置
         * @param callback      扫描结果返回
         */
        fun showScanner(
            manager: FragmentManager,
            containerId: Int,
            config: ScanConfig,
            callback: ScanCallback,
        ) {
            val fragment = CameraXScanFragment()
            val bundle = Bundle()
            bundle.putParcelable("CONFIG", config)
            fragment.arguments = bundle
            // The callback is kept only in this field, not in the arguments bundle, and every use
            // of it is null-safe.
            fragment.callback = callback
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state.
            manager.beginTransaction().add(containerId, fragment, TAG).commitAllowingStateLoss()
        }

        fun getManager(): CameraXManager? = currentManager

        /**
         * 获取扫描数量
         */
        fun getCodeCount(): Int {
            return getManager()?.getCodeCount() ?: 0
        }

        /**
         * Leaves isScanning unchanged, so a paused dynamic-code state persists until resetScanner.
         */
        fun stopScanning() {
            getManager()?.stopScan()
            getManager()?.unbindCamera()
        }

        /**
         * 重新开启扫码
         */
        fun resetScanner() {
            // Resumes the manager first, then clears the flag so that the next result reaches the
            // callback again.
            getManager()?.resumeScan()
            isScanning = false
        }

        /** 打开相册 */
        private fun onAlbumClicked(fragment: CameraXScanFragment, it: View) {
            if (fragment.isAdded.not() || fragment.isDetached) return

            // Return codes 0 and 1 both open the album directly. Code 2 takes the denial path, in
            // which the callback can take over before the default action runs.
            when (PermissionHelper.checkPermission(fragment.requireContext())) {
                0 -> fragment.openAlbum()

                1 -> fragment.openAlbum()

                2 -> {
                    // The callback returning true suppresses opening the settings screen.
                    if (PermissionHelper.isPermanentlyDenied(fragment.requireActivity())) {
                        //去自定义处理权限被拒绝下的弹框
                        val callBackTip1 = fragment.callback
                        if (callBackTip1 != null && callBackTip1.onPermissionDenied()) return
                        PermissionHelper.openSettings(fragment.requireContext())
                    } else {
                        //去自定义处理权限被拒绝下的弹框
                        val callBackTip1 = fragment.callback
                        // The callback receives permissionRequestAction to run whenever it
                        // chooses. Returning true means it handles the request itself.
                        if (callBackTip1 != null && callBackTip1.onRequestPermission(fragment.permissionRequestAction)) return
                        // Request code 1001 is matched in onRequestPermissionsResult, which opens
                        // the album on grant.
                        PermissionHelper.requestPermission(fragment.requireActivity(), 1001)
                    }
                }
            }
        }

        /** 曝光 */
        private fun onExposureClicked(fragment: CameraXScanFragment, cameraControlView: CameraControlView, it: View) {
            // Each tap on the exposure button also counts toward the five-tap listener, so rapid
            // taps additionally flip the BitmapLoader flag.
            fragment.flashToggleListener.onClick(it)
            cameraControlView.toggle()
        }

        /** 切换闪光灯 */
        private fun onFlashClicked(fragment: CameraXScanFragment, it: View) {
            fragment.manager.switchFlash()
        }
    }

    private var callback: ScanCallback? = null

    private val permissionRequestAction = Runnable {
        PermissionHelper.requestPermission(requireActivity(), 1001)
    }

    private val flashToggleListener = FlashToggleListener()

    // 连续点击5次后触发切换
    private class FlashToggleListener :
        ClickUtils.OnMultiClickListener(5) {

        override fun onTriggerClick(v: View?) {
            // Flips the global BitmapLoader enabled flag each time the fifth quick tap lands.
            BitmapLoader.setEnabled(BitmapLoader.isEnabled().not())
        }

        override fun onBeforeTriggerClick(v: View?, count: Int) {

        }
    }

    private fun initData() {
        // Falls back to a default ScanConfig when the fragment was added without arguments.
        scanConfig = arguments?.getParcelable<ScanConfig>("CONFIG") ?: ScanConfig()
        // Also publishes the manager to the companion, so the static helpers reach this instance.
        manager = CameraXManager(scanConfig).also { currentManager = it }
    }

    private fun initView(view: View){
        val cameraControl: CameraControlView = view.findViewById(R.id.camera_control_view)
        val previewView: PreviewView = view.findViewById(R.id.camerax_scan_preview)
        // Needs manager from initData, so initData must run first.
        manager.bindCamera(this, previewView, cameraControl)
        manager.setCameraCallback(this)
        scanView = view.findViewById(R.id.camera_scan_view_scan)
        scanResultView = view.findViewById(R.id.camera_scan_result_view)
        scanResultView.setShowText(scanConfig.shouldShowContent)
        resultSnapshot = view.findViewById(R.id.camera_scan_iv_result_display)
        scanView.setScanStyle(scanConfig.scanViewMode)
        scanView.setScanColor(scanConfig.scanViewColor)
        scanView.setDrawBoundary(scanConfig.drawBoundary)
        scanView.setFrameScale(scanConfig.frameScale)
        scanResultView.setThemeColor(scanConfig.scanViewColor)
        val albumView = view.findViewById<ImageView>(R.id.camera_scan_iv_album)
        if (scanConfig.shouldShowLocalScan) {
            albumView.visibility = View.VISIBLE
            albumView.setOnClickListener { onAlbumClicked(this, it) }
        } else {
            albumView.visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.camera_scan_iv_exposure).setOnClickListener {
            onExposureClicked(this, cameraControl, it)
        }
        val flashModeView = view.findViewById<ImageView>(R.id.camera_scan_iv_flash)
        if (scanConfig.shouldShowFlashSwitch) {
            flashModeView.visibility = View.VISIBLE
            flashModeView.setOnClickListener{ onFlashClicked(this, it) }
        } else {
            flashModeView.visibility = View.GONE
        }
    }

    /**
     * @param waitTaskCount 扫描等待的任务数量，较大时表明需要处理的数据较多，可以通过停止扫描或者显示loading提醒用户等待
     */
    override fun onWaitTaskCountChanged(waitTaskCount: Int) {
        callback?.onWaitTaskCount(waitTaskCount)
    }

    /**
     * Example: with isScanning false, if callback.onDynamicCode returns true, the flag is set and
     * scanning pauses, and later results are only logged. If it returns false, or the callback is
     * null, onSingleCode receives the result instead.
     */
    fun handleResult(result: ScanResult) {
        when {
            isScanning -> {
                ScanLogger.d("DynamicCode")
            }

            else -> {
                if (callback?.onDynamicCode(result) == true) {
                    ScanLogger.d("DynamicCode")
                    isScanning = true
                    manager.pauseScan()
                } else {
                    ScanLogger.d("SingleCode")
                    callback?.onSingleCode(result)
                }
            }
        }
    }

    fun openAlbum() {
        // Request code 0x1113 is what onActivityResult checks before decoding the picked image.
        startActivityForResult(Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
            val data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            setDataAndType(data, "image/*")
        }, 0x1113)
    }

    /**
     * 相机预览数据的扫码处理结果返回
     *
     * @param scanResult 扫码结果信息
     * @param imageSize  扫码时相机预览图像的尺寸
     */
    override fun onPreviewScanResult(scanResult: Array<out ScanResult>, imageSize: Int) {
        callback?.onScanResults(scanResult.toList(), imageSize)
        // Clearing the flag after each preview batch re-enables handleResult even without
        // resetScanner.
        isScanning = false
    }

    override fun onDisplayResult(scanResult: Array<out ScanResult>?) {
        when {
            // A null array means the results were cleared. The overlay and snapshot are hidden on
            // the UI thread because views are touched.
            scanResult == null -> {
                ThreadUtils.runOnUiThread {
                    scanResultView.reset()
                    scanResultView.visibility = View.GONE
                    resultSnapshot.visibility = View.GONE
                }
            }

            // Non-serial mode always shows the results over the frozen frame. With exactly one
            // result, handleResult delivers it after 1000 ms. With several, the user picks one
            // through ResultSelectListener.
            !scanConfig.isSerialScan -> {
                val showMixedResult =
                    Runnable {
                        scanResultView.setSelectCallback(ResultSelectListener(this))
                        scanResultView.showResults(
                            scanResult,
                            SizeF(
                                scanResultView.width.toFloat(),
                                scanResultView.height.toFloat()
                            )
                        )
                        scanResultView.visibility = View.VISIBLE
                        resultSnapshot.setImageBitmap(scanResult[0].originalBitmap)
                        resultSnapshot.visibility = View.VISIBLE
                        scanView.visibility = View.GONE
                    }
                val showUniqueResult =
                    Runnable {
                        handleResult(scanResult[0])
                    }
                ThreadUtils.runOnUiThread(showMixedResult)
                if (scanResult.size == 1) ThreadUtils.runOnUiThreadDelayed(
                    showUniqueResult,
                    1000
                )
            }

            else -> {
                // Serial mode skips the overlay and handles only the first result, on the calling
                // thread.
                handleResult(scanResult[0])
            }
        }

    }

    /**
     * Routes a user's tap on one of several shown results into handleResult.
     */
    class ResultSelectListener(private val fragment: CameraXScanFragment) : ScanResultCallback {
        override fun onResultSelected(result: ScanResult) {
            fragment.handleResult(result)
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_camerax_scan, container, false)
        // Order matters: initView reads scanConfig and manager, which initData assigns.
        initData()
        initView(rootView)
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val contentResolver = context?.contentResolver
        // A cancelled pick or missing data is ignored.
        if (requestCode == 0x1113 && resultCode == Activity.RESULT_OK && data != null) {
            // An image that fails to load ends the flow silently.
            val bitmap = BitmapLoader.loadBitmap(
                contentResolver,
                data.data
            ) ?: return
            manager.decodeBitmap(bitmap, object : DecodeListener {
                override fun onDecodeSuccess(results: Array<out ScanResult>) {
                    when {
                        // More than one code lets the user choose over the picked image. Otherwise
                        // the first result goes straight to handleResult.
                        results.size > 1 -> {
                            scanResultView.setSelectCallback(ResultSelectListener(this@CameraXScanFragment))
                            scanResultView.displayResults(
                                results,
                                ResultMapper.mapSize((results[0]), scanResultView),
                                false
                            )
                            resultSnapshot.setImageBitmap(results[0].originalBitmap)
                            resultSnapshot.visibility = View.VISIBLE
                            scanView.visibility = View.GONE
                        }

                        else -> {
                            this@CameraXScanFragment.handleResult(results[0])
                        }
                    }
                }

                override fun onDecodeFailed() {
                    ToastUtils.showShort("未检测到二维码！")
                }

            })
        }
    }

    override fun onDestroy() {
        // The static reference is dropped before release, so companion helpers never reach a
        // released manager.
        currentManager = null
        manager.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // An empty grantResults array, which can occur when the request is interrupted, is
            // treated as a denial and shows the storage-permission toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum()
            } else {
                ToastUtils.showShort(getString(R.string.scan_no_permission_tip,getString(R.string.file_storage_permissions)))
            }
        }
    }

}
