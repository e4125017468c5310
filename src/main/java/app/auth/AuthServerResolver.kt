/*
 * Looks up auth server node info by a possibly null name.
 */
package app.auth

import com.selmetix.sky.api.data.AuthData

interface AuthServerResolver {
    fun findServerNode(name: String?): AuthData.AuthServerNodeInfo?
}
