/*
 * Fills a caller-supplied map of named address entries from a JSON server list. The file is read
 * fully into memory, then shared addresses are applied, followed by those listed for the current
 * site id, each through parseAddress. Any exception is printed and ends loading, keeping the
 * entries already added.
 */
package app.config

import com.alibaba.fastjson.JSONObject
import com.selmetix.sky.serverconfig.AddressEntry
import bridge.Bridge
import java.io.ByteArrayOutputStream
import env.AppEnv

object ServerListLoader {

    @JvmStatic
    fun loadServerAddresses(addressMap: MutableMap<String, AddressEntry>) {
        try {
            // A file path in the server_list system property takes precedence over the bundled
            // server_list.json asset.
            val inputStream = System.getProperty("server_list")?.let { java.io.FileInputStream(it) } ?: Bridge.context.assets.open("server_list.json")
            // 使用输入流读取文件内容
            val byteStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var bytesRead: Int
            inputStream.use { stream ->
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    byteStream.write(buffer, 0, bytesRead)
                }
            }
            val content = byteStream.toByteArray().toString(Charsets.UTF_8)

            // 解析 JSON 数据
            val jsonObject = JsonUtils2.toJsonObject(content) ?: return

            // 解析 SharedAddress
            val sharedAddressObject = jsonObject.getJSONObject("SharedAddress")
            val sharedAddressesArray = sharedAddressObject?.getJSONArray("addresses")
            sharedAddressesArray?.forEach { element ->
                val addressObj = element as JSONObject
                parseAddress(addressObj, addressMap)
            }

            // 解析 SiteAddress
            val siteCode = AppEnv.siteId()
            val siteAddressObject = jsonObject.getJSONObject("SiteAddress")
            val siteAddressesObject = siteAddressObject?.getJSONObject("addresses")
            // Site lists are keyed by the site id as text, e.g. site 3 reads addresses["3"].
            val siteAddressesArray = siteAddressesObject?.getJSONArray(siteCode.toString())
            siteAddressesArray?.forEach { element ->
                val addressObj = element as JSONObject
                parseAddress(addressObj, addressMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseAddress(addressObj: JSONObject, addressMap: MutableMap<String, AddressEntry>) {
        // Names are lowercased and trimmed, so " Api " and "api" share one entry.
        val name = addressObj.getString("name").lowercase().trim()
        val address = addressObj.getString("address").trim()
        val siteFlag = if (addressObj.containsKey("siteFlag")) addressObj.getString("siteFlag") else null

        // An existing entry is updated rather than replaced; a later address overwrites the
        // earlier one, and a non-empty siteFlag also records the address under that flag.
        val entry = addressMap.getOrPut(name) { AddressEntry() }
        entry.address = address
        if (!siteFlag.isNullOrEmpty()) {
            entry.localSiteMap[siteFlag] = address
        }
    }
}
