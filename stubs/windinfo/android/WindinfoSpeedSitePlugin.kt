/*
 * Stand-in for the app's login plug-in that fits the quote (speed) connection's site to the site
 * the sky login went to (registered switched on). The engine that runs login plug-ins is not part
 * of this build: it keeps its switch and leaves every ILoginPlugin hook at its default.
 */
package windinfo.android

import com.selmetix.sky.iface.ILoginPlugin

class WindinfoSpeedSitePlugin(val enabled: Boolean) : ILoginPlugin
