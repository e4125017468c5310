/*
 * Adds two login checks. checkIsNeedToReconnected first asks a web endpoint for the user's region
 * when AppEnv requires it. It then verifies that the client's current server block is in the sky
 * server pool, and if it is not, logs in again through the pool. afterSafeLogin, after a
 * successful login and only for site code "S12", loads the account's key/value data from
 * AccountDataCache or through a GetAccountDataReq and applies the overseas login limit to
 * AMTGLinkViewModel. State is shared through the LoginClient's auth data and skyServerBlock,
 * AppEnv and AccountDataCache.
 */
package com.selmetix.sky.login.plug

import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.api.protocol.request.GetAccountDataReq
import com.selmetix.sky.api.protocol.response.GetAccountDataRes
import com.selmetix.sky.iface.ILoginPlugin
import env.AMTGLinkViewModel
import env.AppEnv
import http.MiddlewareResourceIds
import app.login2.LoginTrace
import app.login2.LoginWrapper
import meta.BottomOperateAdapter
import meta.LoginMeta
import sky.LoginClient
import app.config.JsonUtils2
import app.config.ThreadUtil
import java.util.concurrent.TimeUnit

open class RegionLoginPlugin : ILoginPlugin {

    interface Listener {
    }

    var listener: Listener?
        get() = null
        set(value) {}

    /**
     * Returns 0 when the check is skipped, when there is no auth data, when the pool is empty or
     * when the current block is in the pool. Returns the result of a re-login when the block is
     * not in the pool, and -1 when the auth data has no session id.
     */
    private fun checkSkyAddress(
        skyClient: LoginClient, loginWrapper: LoginWrapper,
        currentBlock: SkyServerBlock, loginMeta: LoginMeta
    ): Int {
        // 连接类型为 1、2 或环境要求跳过时，不校验 sky 地址池
        if (loginMeta.getConnectType() == 2
            || loginMeta.getConnectType() == 1
            || SkyInitApi.getEnvConfig().isSkyPoolCheckDisabled()
            || AppEnv.isSkyCheckSkipped()
        ) {
            return 0
        }

        val authData: AuthData = skyClient.getAuthData() ?: return 0
        if (!TextUtils.isEmpty(authData.sessionId)) {
            // The pool is looked up from the server node whose name matches
            // ServerConfig.SKY_SERVER_NAME, ignoring case. When there is no such node, a null
            // address and port 0 are passed.
            val serverNode = authData.ServerNodes.firstOrNull { ServerConfig.SKY_SERVER_NAME.equals(it.ServerName, true) }

            val blocks: List<SkyServerBlock>? = AMTGLinkViewModel.getPoolBlocks(
                serverNode?.Address,
                serverNode?.Port ?: 0,
                currentBlock
            )

            if (blocks.isNullOrEmpty()) {
                return 0
            }

            // Only the IP is compared, ignoring case, so a pool block on another port still counts
            // as a match.
            val skyblock = blocks.firstOrNull { StringUtils.equalsIgnoreCase(it.ip, currentBlock.ip) }
            if (skyblock != null) {
                return 0
            }

            LoginTrace.postMessage("当前登录不在 sky pool 中，重新登录")

            // The re-login reuses the existing session id, together with the user name and client
            // type from loginMeta.
            val info = BottomOperateAdapter()
            info.setSessionId(authData.sessionId)
            info.setUserName(loginMeta.getLoginParams().getUserName())
            info.setClientType(loginMeta.getLoginParams().getClientType())

            var result = -1
            // Before being tried, each pool block takes the current block's ISP, takes its IDC
            // when it has none, and records the current "ip:port" as its father node. The loop
            // stops at the first login that returns 0.
            for (block in blocks) {
                if (block.getIdc() == null || block.getIdc()?.length == 0) {
                    block.setIdc(currentBlock.getIdc())
                }
                block.setFatherNode(currentBlock.ip + ":" + currentBlock.port)
                block.setIsp(currentBlock.getIsp())

                // The client's block is replaced before each attempt, so after a success the
                // client stays on the pool block that worked.
                skyClient.skyServerBlock = block
                result = loginWrapper.login(skyClient, info)
                if (result == 0) break
            }
            // If every pool block fails, the original block is restored and one last login is
            // tried there, and its result is returned as is.
            if (result != 0) {
                skyClient.skyServerBlock = currentBlock
                result = loginWrapper.login(skyClient, info)
            }
            return result
        }

        return -1
    }

    /**
     * Returns true with a filled cache only when the reply parses, retCode is 1, and keys and
     * values are non-empty and of equal length. Otherwise it returns false with an empty cache.
     */
    private fun getAccountDataRes(skyClient: LoginClient): Pair<Boolean, AccountDataCache> {
        val req = GetAccountDataReq()
        val cache = AccountDataCache()
        req.setUserid(skyClient.getUserId())
        req.setKeys(AccountDataCache.ACCOUNT_KEYS)
        // Waits up to 10000 ms for a reply, and a null message means no reply came.
        val message = skyClient.sendRequest(req, 10000L, false)

        if (null != message) {
            val res = GetAccountDataRes()

            return if (res.unSerialize(
                    message.getSerializedData(),
                    message.getLength()
                ) && res.retCode == 1
            ) {
                if (res.keys.isEmpty() || res.values.isEmpty() || res.keys.size != res.values.size) {
                    false to cache
                } else {
                    // Keys and values are paired by position: keys [IsBuy, AccountStage] with
                    // values [1, 2] give IsBuy=1 and AccountStage=2. A repeated key keeps the
                    // later value.
                    var idx = 0
                    for (str in res.keys) {
                        cache.accountDateMap[str] = res.values[idx++]
                    }
                    true to cache
                }
            } else false to cache
        } else {
            return false to cache
        }
    }

    private fun requestAccountRegion(skyClient: LoginClient) {
        LoginTrace.postMessage("进入 >>> 内外资校验")
        if (skyClient.getAuthData() == null) {
            LoginTrace.postMessage("退出 >>> 内外资校验 authdata 为null")
            return
        }

        val cache = AccountDataCache.getAccountDataCache(skyClient.getUserId())
        // A missing or outdated cache triggers a request right away, and the result is applied and
        // saved only when the request succeeds.
        if (cache == null || cache.isOutDate()) {
            getAccountDataRes(skyClient).let {
                if (it.first) {
                    //取出来设置
                    val oversea = it.second.getValue(AccountDataCache.OVERSEALOGINLIMIT)
                    if (!oversea.isNullOrEmpty()) {
                        AMTGLinkViewModel.setOverseaLoginLimit(oversea)
                    }
                    AccountDataCache.saveAccountDataCache(skyClient.getUserId(), it.second)
                    LoginTrace.postRecord("资金账号类型-查询部分权限", "result=${it.second}")
                }
            }
        } else {
            // With a current cache, its overseas limit is applied at once. The refresh 10 seconds
            // later only updates the stored cache and does not set the limit again.
            val oversea = cache.getValue(AccountDataCache.OVERSEALOGINLIMIT)
            if (!oversea.isNullOrEmpty()) {
                AMTGLinkViewModel.setOverseaLoginLimit(oversea)
            }
            LoginTrace.postMessage("内外资校验 >>> 缓存 result $cache")

            // 先用缓存，10 秒后再向服务端刷新
            ThreadUtil.schedule({
                val resInfo = getAccountDataRes(skyClient)
                if (resInfo.first) {
                    var localCache = AccountDataCache.getAccountDataCache(skyClient.getUserId())
                    // The stored cache is replaced when it is gone, outdated or different from the
                    // server's values. Otherwise it keeps its old date.
                    if (localCache == null || localCache.isOutDate() || !resInfo.second.equalsValue(localCache)) {
                        AccountDataCache.saveAccountDataCache(skyClient.getUserId(), resInfo.second)
                    }
                }
            }, 10, TimeUnit.SECONDS)
        }
    }

    /**
     * When AppEnv.needRequestRegion agrees, calls the baseweb region endpoint for the user id and
     * stores the returned integer region and the user id in AppEnv.
     */
    private fun requestUserRegion(client: LoginClient, authData: AuthData?) {
        LoginTrace.postMessage(" 尝试获取用户是否处于海外地区 ")

        if (authData == null) {
            LoginTrace.postMessage(" 离开requestUserRegion authData is null")
            return
        }

        val appEnv = AppEnv

        if (appEnv.needRequestRegion(authData.UserID)) {
            var urlIP = ServerConfig.BASEWEB_HOST

            urlIP = ServerConfig.getInstance().buildUrl(urlIP)

            val url = "$urlIP/baseweb/api/region?accid=${authData.UserID}"

            val requestIdCenter = MiddlewareResourceIds(url)

            val data = requestIdCenter.requestGet(url)
            // An empty reply, or a null parse result, leaves AppEnv's region unchanged.
            if (!TextUtils.isEmpty(data)) {
                val res = JsonUtils2.parseJsonObject(data)
                if (res != null) {
                    val region = res.getIntValue("region")
                    appEnv.resetRegion()
                    appEnv.setRegion(region)

                    appEnv.setRegionUserId(authData.UserID)
                    LoginTrace.postRecord("IP区域检测", "用户地域 region=$region")
                }
            }
        } else {
            LoginTrace.postMessage(" 跳过区域ip获取 ")
        }
        LoginTrace.postMessage(" 离开requestUserRegion ")
    }

    override fun beforeSafeLogin() {

    }

    override fun afterSafeLogin(resultCode: Int, client: LoginClient, loginMeta: LoginMeta) {
        // Account data is requested only after a successful login (0) and only when the
        // environment's site code is "S12".
        if (resultCode == 0) {
            val site = SkyInitApi.getEnvConfig().getSiteCode()
            if (StringUtils.equals(site, "S12")) {
                requestAccountRegion(client)
            }
        }
    }

    companion object {
        const val V6_IP = "203.0.113.23"

        @JvmField
        var GET_REGION_AND_IP = "https://${ServerConfig.BASEWEB_HOST}/baseweb/api/region/"
        const val GET_REGION_AND_IP_V6 = "https://[$V6_IP]/baseweb/api/region/"
    }

    override fun checkIsNeedToReconnected(
        client: LoginClient,
        loginWrapper: LoginWrapper,
        loginMeta: LoginMeta
    ): Int {

        // The region lookup runs before the pool check, whose result is the return value, and the
        // pool check may log in again.
        requestUserRegion(client, client.getAuthData())

        // skyServerBlock must be set before this call, because a null value throws here.
        return checkSkyAddress(client, loginWrapper, client.skyServerBlock!!, loginMeta)
    }
}
