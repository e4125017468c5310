package app.env

import env.AppEnv as AccountEnv

/**
 * The account's environment ({@link env.AppEnv}) under the name some callers reach it by:
 * AppEnv.env.isTestEnv() and so on.
 */
object AppEnv {
    @JvmStatic
    val env: AccountEnv
        get() = AccountEnv
}
