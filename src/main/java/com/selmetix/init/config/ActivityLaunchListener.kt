package com.selmetix.init.config

/**
 * The app config's listener of page launches ([BaseConfig.getNetworkConfig]): an
 * [com.selmetix.init.component.ActivityLaunchListener] under the package the app's config names.
 */
interface ActivityLaunchListener : com.selmetix.init.component.ActivityLaunchListener
