package com.selmetix.bondbase.util

import com.google.gson.Gson

/** Writes a bond request's input into a log line. */
object BondLoggerExtension {
    private val gson = Gson()

    /** The value as JSON; its text where it is not one. */
    fun format(value: Any?): String = try {
        gson.toJson(value)
    } catch (e: Throwable) {
        value.toString()
    }
}
