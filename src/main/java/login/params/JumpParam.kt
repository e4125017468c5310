package login.params

import android.os.Bundle

/**
 * The parameters handed along a jump into or through the login pages, kept in a Bundle so they
 * can go into an Intent's extras. param.JumpParam and loginparam.JumpParam name this same class,
 * and navigation.JumpParam extends it for Java callers.
 */
open class JumpParam {
    private val args = Bundle()

    /** Marks the jump as coming from the 99 code ("login required") path. */
    fun from99H(value: Boolean): JumpParam {
        args.putBoolean("from99H", value)
        return this
    }

    /** The code of the page or action that asked for the login. */
    fun jumpCode(code: Int): JumpParam {
        args.putInt("jumpCode", code)
        return this
    }

    /** The result code that is reported with the login. */
    fun reportType(type: Int): JumpParam {
        args.putInt("reportType", type)
        return this
    }

    /** The login type used last, for the login page to open on. */
    fun from99(lastLoginType: Int): JumpParam {
        args.putInt("from99", lastLoginType)
        return this
    }

    /** Adds the app's own login parameters (e.g. "specificusertype"), each under its name. */
    fun addParams(params: Map<String, String>): JumpParam {
        for ((key, value) in params) {
            args.putString(key, value)
        }
        return this
    }

    /** A copy of the parameters, for an Intent's extras. */
    fun toBundle(): Bundle = Bundle(args)
}
