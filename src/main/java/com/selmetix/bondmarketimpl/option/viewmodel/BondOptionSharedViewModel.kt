/*
 * Keeps a text value, a URI, an array of photo URIs and a boolean flag in LiveData, so every
 * component holding the same ViewModel instance can publish and observe them. Writers use the set
 * methods, which assign synchronously. Readers use the get methods, which return the same objects
 * typed as read-only LiveData. The @JvmField fields also give Java callers direct write access.
 */
package com.selmetix.bondmarketimpl.option.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selmetix.log.log1.Logger

/**
 * As a ViewModel, one instance outlives configuration changes of the screens that obtain it, so
 * stored values survive their recreation.
 */
class BondOptionSharedViewModel : ViewModel() {
    /**
     * Each LiveData starts with no value, so observers are not called until the first write.
     */
    @JvmField
    val textLiveData = MutableLiveData<String>()
    @JvmField
    val uriLiveData = MutableLiveData<Uri>()

    @JvmField
    val photosLiveData = MutableLiveData<Array<Uri>>()
    @JvmField
    val flagLiveData = MutableLiveData<Boolean>()

    /**
     * Returns the same object held in textLiveData, upcast so holders of this reference cannot
     * write to it; the other getters follow the same pattern.
     */
    fun getTextLiveData(): LiveData<String>? {
        try {
            return textLiveData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
        return null
    }

    fun getFlagLiveData(): LiveData<Boolean>? {
        try {
            return flagLiveData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
        return null
    }

    fun getUriLiveData(): LiveData<Uri>? {
        try {
            return uriLiveData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
        return null
    }

    fun getPhotosLiveData(): LiveData<Array<Uri>>? {
        try {
            return photosLiveData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
        return null
    }

    /**
     * setValue must run on the main thread; from another thread it throws IllegalStateException,
     * which is logged here, and the value is not stored. Passing null delivers null to observers.
     */
    fun setText(data: String?) {
        try {
            textLiveData.value = data

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
    }

    /**
     * Observers are notified on every call, even when data equals the current value.
     */
    fun setFlag(data: Boolean) {
        try {
            flagLiveData.value = data

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
    }

    /**
     * Only this call notifies observers; changing the array's elements afterwards is not
     * announced.
     */
    fun setPhotos(photos: Array<Uri>) {
        try {
            photosLiveData.value = photos
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel", e)
        }
    }
}
