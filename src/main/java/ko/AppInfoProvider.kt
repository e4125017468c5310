/*
 * Supplies the channel, key and config names from ToolBarCache and the feature flag from
 * NewsFeatureHelper to the InfoSource service, and is registered with AutoService so ServiceLoader
 * can find it.
 */
package ko

import com.google.auto.service.AutoService
import com.selmetix.base.cache.ToolBarCache
import gv.InfoSource
import v6.NewsFeatureHelper

/**
 * Application specified provider with this framework.
 */
@AutoService(InfoSource::class)
class AppInfoProvider : InfoSource {

    /**
     * Each property is a getter, so every read returns the current value instead of one saved when
     * the object was built.
     */
    override val channelName: String
        get() = ToolBarCache.getChannelName()

    override val appKey: String
        get() = ToolBarCache.appKey

    override val featureEnabled: Boolean
        get() = NewsFeatureHelper.isFeatureEnabled()

    override val configName: String
        get() = ToolBarCache.configName
}
