/*
 * Holds the registry of model classes and the business classes that serve them. It creates and
 * binds one business per business class when a page observes a model. A static map is pre-filled
 * for the header tab models. Other models are resolved from their BondF5BusinessBinding annotation
 * and cached in the same map. Models with no mapping fall back to the base table.
 */
package com.selmetix.bondf5impl.business

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import melsarel.model.HeaderDiversifiedTradeTabOutModel
import bondf5model.HeaderQuotesTabOutModel
import melsarel.model.HeaderTabOutModel
import com.selmetix.bondf5impl.business.model.BondF5HeaderDiversifiedTradeTabInModel
import com.selmetix.bondf5impl.business.model.BondF5HeaderQuotesTabInModel
import com.selmetix.bondf5impl.business.model.BondF5HeaderTabInModel
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.header.business.F5BusinessTable
import com.selmetix.log.log1.Logger
import app.config.ThreadUtil
import f5business.BaseBusiness
import java.util.concurrent.ConcurrentHashMap

/**
 * @desc: 将所有的Model和对应的Business关系储存在这个表中,需要新加F5类型的时候在这个文件里添加
 */
class BondF5BusinessTable : F5BusinessTable() {
    /**
     * Per-table record of business instances keyed by business class. It lets two models served by
     * the same business share one instance on a page.
     */
    private val instances = ConcurrentHashMap<Class<*>, BaseBusiness>()
    companion object {

        // Shared by every table instance and written to at runtime by observeBusiness, hence the
        // concurrent map.
        private val modelBusinessMap = ConcurrentHashMap<Class<*>, Class<out BaseBusiness>>()

        // Each In and Out model pair maps to the same business. For example, observing both
        // BondF5HeaderTabInModel and HeaderTabOutModel creates a single BondF5HeaderTradeBusiness.
        init {
            modelBusinessMap[BondF5HeaderDiversifiedTradeTabInModel::class.java] =
                BondF5HeaderDiversifiedTradeTradeBusiness::class.java
            modelBusinessMap[HeaderDiversifiedTradeTabOutModel::class.java] =
                BondF5HeaderDiversifiedTradeTradeBusiness::class.java

            modelBusinessMap[BondF5HeaderTabInModel::class.java] = BondF5HeaderTradeBusiness::class.java
            modelBusinessMap[HeaderTabOutModel::class.java] = BondF5HeaderTradeBusiness::class.java

            modelBusinessMap[BondF5HeaderQuotesTabInModel::class.java] = BondF5HeaderQuotesBusiness::class.java
            modelBusinessMap[HeaderQuotesTabOutModel::class.java] = BondF5HeaderQuotesBusiness::class.java

        }


        /***
         * 创建model的Business实例
         * @param clazz
         * @return BaseBusiness
         */
        private fun createBusiness(clazz: Class<*>): BaseBusiness? {
            // Looks the model class up in the map and builds the business through its no-argument
            // constructor. It returns null if the class is unmapped or construction throws.
            try {
                var clazzBusiness: Class<out BaseBusiness>? = null
                try {
                    clazzBusiness = modelBusinessMap[clazz]
                    if (clazzBusiness != null) {
                        return clazzBusiness.newInstance()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(BondF5BusinessTable::class.java.name, e)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5BusinessTable\$Companion", e)
            }
            return null
        }
    }

    @SuppressLint("RestrictedApi")
    override fun observeBusiness(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseViewModel,
        clazz: Class<*>
    ) {
        try {
            // The static map is checked first, so each annotation is read by reflection only once
            // per model class.
            var businessClass: Class<out BaseBusiness>? = modelBusinessMap[clazz] // 先取缓存
            if (businessClass == null) {
                val binding = clazz.getAnnotation(BondF5BusinessBinding::class.java)
                businessClass = binding?.value?.java
                if (businessClass != null) {
                    // Caching here also guarantees that createBusiness below finds an entry for
                    // this model class.
                    modelBusinessMap[clazz] = businessClass
                }
            }
            if (businessClass == null) {
                // Neither the map nor an annotation names a business, so the model is left to the
                // base table.
                super.observeBusiness(lifecycleOwner, viewModel, clazz)
            } else {
                // 一个Business在一个页面中只存在一次
                if (instances[businessClass] == null) {
                    // The model class, not the business class, is passed in, because the map is
                    // keyed by model.
                    val business = createBusiness(clazz)
                    if (business != null) {
                        // The instance is recorded before binding is posted, so a second model of
                        // the same business does not create another one.
                        instances[businessClass] = business
                        // bind runs later through ThreadUtil.post, outside the outer try. It
                        // therefore catches and logs its own errors.
                        ThreadUtil.post {
                            try {
                                business.bind(lifecycleOwner, viewModel)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5BusinessTable", e)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5BusinessTable", e)
        }
    }
}
