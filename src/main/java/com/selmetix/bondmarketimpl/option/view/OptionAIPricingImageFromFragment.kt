/*
 * Shows a bottom sheet that lets the user take a photo or pick images, and passes the resulting
 * URIs to a view model shared at activity scope. The caller can set the sheet's peek height
 * through the "Height" int argument. The button listeners set in onCreateView start requestCamera
 * or requestAlbum, and each of their callbacks ends in one setPhotos call; success sends URIs,
 * while cancellation and permission denial send an empty array. Failures are caught and logged
 * under TAG rather than thrown.
 */
package com.selmetix.bondmarketimpl.option.view

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel
import com.selmetix.explorer.FileSelectCallback
import com.selmetix.explorer.GroupReportService
import com.selmetix.explorer.MediaType
import com.selmetix.explorer.RequestInfo
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import app.config.ToastUtils2
import welmevan.bridge.StringRes2
import welmevan.databinding.OptionAiPricingImageBinding

class OptionAIPricingImageFromFragment: BottomSheetDialogFragment() {

    /**
     * Resolved once, on first use, from the host activity's ViewModelProvider, so other fragments
     * of that activity share this instance; if the lookup throws it stays null, and the !! in the
     * callbacks then throws inside their own try blocks, where it is only logged.
     */
    private val sharedViewModel by lazy {
        try{
            ViewModelProvider(requireActivity()).get(BondOptionSharedViewModel::class.java)
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("$TAG\$sharedViewModel\$2", t)
            null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {
        return try {
            val dg = super.onCreateDialog(savedInstanceState)
            val bd = dg as? BottomSheetDialog
            if (bd != null) {
                // A missing argument and an explicit -1 both keep the default peek height; for
                // example, Height=600 sets peekHeight to 600 px.
                val h = arguments?.getInt("Height", -1) ?: -1
                if (h != -1) {
                    bd.behavior.peekHeight = h
                }
            }
            dg
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog(TAG, t)
            null
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            // attachToParent is false because the root is returned and the framework attaches it.
            val binding = OptionAiPricingImageBinding.inflate(inflater, container, false)
            binding.cameraButton.setOnClickListener {
                requestCamera()
            }
            binding.albumButton.setOnClickListener {
                requestAlbum()
            }
            binding.closeButton.setOnClickListener {
                dismiss()
            }
            binding.root
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog(TAG, t)
            null
        }
    }

    private fun requestCamera(){
        try {
            GroupReportService.takePhoto(requireActivity(), object : FileSelectCallback{
                override fun onPicked(uri: Uri, path: String) {
                    try {
                        // A capture gives one URI, wrapped in a one-element array so both sources
                        // use the same setPhotos shape.
                        sharedViewModel!!.setPhotos(arrayOf(uri))
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestCamera\$1", t)
                    }
                }

                override fun onCanceled() {
                    try {
                        // Cancelling still sends an empty array, so the view model receives a
                        // value on every outcome.
                        sharedViewModel!!.setPhotos(arrayOf())
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestCamera\$1", t)
                    }
                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    try {
                        sharedViewModel!!.setPhotos(arrayOf())
                        // Denial clears the photos first, then shows the camera permission string
                        // as a toast.
                        ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_rationale_camera))
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestCamera\$1", t)
                    }

                }
            })
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog(TAG, t)
        }

    }

    private fun requestAlbum(){
        try {
            GroupReportService.pickMedia(requireActivity(), MediaType.IMAGE, ResourceUtils2.getString(StringRes2.bond_option_ai_permission_tip), 9, object : RequestInfo {
                override fun onSelected(uris: Array<out Uri>) {
                    try {
                        // The spread copies the received Array<out Uri> into a new array holding
                        // every chosen URI; an empty selection gives an empty array.
                        sharedViewModel!!.setPhotos(arrayOf(*uris))
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestAlbum\$1", t)
                    }
                }

                override fun onCanceled() {
                    try {
                        sharedViewModel!!.setPhotos(arrayOf())
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestAlbum\$1", t)
                    }
                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    try {
                        sharedViewModel!!.setPhotos(arrayOf())
                        ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.permission_picture_storage_refuse))
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("$TAG\$requestAlbum\$1", t)
                    }
                }
            })
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    companion object{
        private const val TAG = "com.selmetix.bondmarketimpl.option.view.OptionAIPricingImageFromFragment"
    }
}
