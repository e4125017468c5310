package com.selmetix.shell.constant

/**
 * Names of a bridge call's positional parameters: the n-th argument of a page's call is kept
 * under key(n).
 */
class ParamsKey {
    companion object {
        @JvmStatic
        fun key(index: Int): String = "param$index"

        @JvmStatic
        fun map(vararg values: String?): HashMap<String, String> {
            val params = HashMap<String, String>()
            values.forEachIndexed { index, value -> params[key(index)] = value ?: "" }
            return params
        }
    }
}
