/*
 * Relays model and parameter updates from the shared SubscriptionManager into LiveData that the UI
 * can observe. After register() adds this ViewModel as a listener, each callback posts the new
 * list or map. unregister() removes the listener so updates stop. The visible fields and the
 * getters hand out the same LiveData objects that the callbacks post into.
 */
package windinfo.android.bussiness.home.esg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger

class WindEsgViewModel : ViewModel(), SubscriptionManager.SubscriptionListener {
    @JvmField
    val modelsLiveData: MutableLiveData<List<WindEsgModel>> =
        MutableLiveData<List<WindEsgModel>>()
    /**
     * This is the same instance as modelsLiveData, so an observer of either one sees every post.
     */
    @JvmField
    val visibleModelsLiveData: MutableLiveData<List<WindEsgModel>> =
        modelsLiveData
    @JvmField
    val paramsLiveData: MutableLiveData<HashMap<String, Any>> =
        MutableLiveData<HashMap<String, Any>>()
    /**
     * This is the same instance as paramsLiveData.
     */
    @JvmField
    val visibleParamsLiveData: MutableLiveData<HashMap<String, Any>> =
        paramsLiveData
    @JvmField
    val dataManager: SubscriptionManager = SubscriptionManager.getInstance()

    override fun onParamsChanged(params: HashMap<String, Any>) {
        try {
            // postValue lets the manager call this from any thread. If several posts arrive before
            // the main thread runs, observers receive only the last value.
            paramsLiveData.postValue(params)
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
        }
    }

    override fun onModelsChanged(models: List<WindEsgModel>) {
        try {
            modelsLiveData.postValue(models)
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
        }
    }

    fun getModelsLiveData(): MutableLiveData<List<WindEsgModel>>? {
        try {
            return visibleModelsLiveData
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
            return null
        }
    }

    fun getParamsLiveData(): MutableLiveData<HashMap<String, Any>>? {
        try {
            return visibleParamsLiveData
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
            return null
        }
    }

    /**
     * 注册数据更新
     */
    fun register() {
        try {
            // No callbacks arrive until this runs. Pair it with unregister so the manager stops
            // calling this ViewModel once it is no longer in use.
            dataManager.addListener(this)
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
        }
    }

    /**
     * 反注册数据更新
     */
    fun unregister() {
        try {
            // Calling this without a prior register is passed straight to the manager.
            dataManager.removeListener(this)
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgViewModel", th)
        }
    }
}
