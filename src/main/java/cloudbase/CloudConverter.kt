package cloudbase

import com.selmetix.sky.SkyLogInfo

/**
 * A request of the F5 page that asks the sky server one report (its command text) and turns the
 * report's rows of text into its response.
 *
 * @param I the input model
 * @param O the output model inside the response
 * @param R the response
 */
abstract class CloudConverter<I, O, R>(val inModel: I) {

    /** How the request shows in the sky log. */
    abstract fun getLogInfo(): SkyLogInfo

    /** The report command asked of the server; null when there is nothing to ask. */
    abstract fun getRequestCommand(): String?

    /** The response made from the report's rows. */
    abstract fun convert(dataList: List<List<String>>): R
}
