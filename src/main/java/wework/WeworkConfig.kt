/*
 * Supplies the app id for native init and a user id.
 */
package wework

interface WeworkConfig {
    fun getAppId(): String?

    fun getUserId(): Long
}
