/*
 * Contract for saving a named file and loading one tab's data.
 */
package f5api

import android.content.Context

interface F5ExportHandler : ConfigIds {
    fun saveFile(name: String, filename: String, context: Context?)
    fun loadTabData(windCode: String, tabIndex: Int)
}
