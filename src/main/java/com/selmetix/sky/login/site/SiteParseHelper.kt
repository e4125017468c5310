package com.selmetix.sky.login.site

import app.config.ThreadUtil
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.api.SkyInitApi
import env.AMTGLinkViewModel

/**
 * The sky server sites that a login can connect to, by site tag (0 the main site, 1 test, 2
 * development, 4 trial), as the server list names them: its sky server pool (a list of
 * "host:port") is the main site's. The server list of this build names no other site's pool.
 */
object SiteParseHelper {

    /** The sites of siteTag that the server list gives (main: the app's own config, else the recommended one; the list is both). */
    @JvmStatic
    fun getConfigSites(siteTag: Int, main: Boolean): MutableList<SkyServerBlock> {
        if (siteTag != 0) {
            return mutableListOf()
        }
        val address = ServerConfig.getInstance().getServerAddress(ServerConfig.SKY_SERVER_POOL)
        val port = SkyInitApi.getConfig()?.port ?: 0
        return AMTGLinkViewModel.getPoolBlocks(address, port, null)?.toMutableList() ?: mutableListOf()
    }

    /** Reads the recommended sites of siteTag off the calling thread, and hands them to callback there. */
    @JvmStatic
    fun requestRecommendSites(siteTag: Int, callback: (List<SkyServerBlock>) -> Unit) {
        ThreadUtil.runOnBackground { callback(getConfigSites(siteTag, false)) }
    }
}
