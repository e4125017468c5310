package com.milerix.android

/** Values of the report service's common parameters. */
object CommonServiceConstants {
    /** referType: the set refers to the security by its wind code. */
    const val configWindCode = "windCode"
}
