/*
 * Load contract; onLoadStart accepts a null wind code, while reloadData does not.
 */
package f5api

interface F5LoadHandler : ConfigIds {
    fun onLoadStart(windCode: String?)
    fun reloadData(windCode: String)
}
