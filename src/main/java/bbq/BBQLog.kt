package bbq

import com.selmetix.bondbase.util.BondLogger

/** The older BBQ list's log: its parts joined into one debug line of the bond log. */
object BBQLog {
    fun log(vararg parts: Any?) {
        BondLogger.logger().debug(*parts)
    }
}
