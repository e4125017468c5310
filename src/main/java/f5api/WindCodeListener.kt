/*
 * Callback that receives the wind code the user selected.
 */
package f5api

interface WindCodeListener {
    fun onWindCodeSelected(windCode: String)
}
