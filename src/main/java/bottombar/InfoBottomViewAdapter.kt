package bottombar

import com.selmetix.infoimpl.view.InfoBottomNavigationBar
import infohost.PdfHost
import windinfo.android.brimelin.R

/**
 * The buttons of a PDF page's bottom bar: save the document and share it, each handed to the page
 * (PdfHost), which refuses both for a read-only document. refresh() shows them on the bar.
 */
class InfoBottomViewAdapter(private val host: PdfHost) {

    class Button(val id: String, val textRes: Int, val enabled: Boolean, val onClick: () -> Unit)

    private var bar: InfoBottomNavigationBar? = null

    fun attach(bar: InfoBottomNavigationBar) {
        this.bar = bar
    }

    fun buttons(): List<Button> = listOf(
        Button("download", R.string.info_btn_download, true) { host.doDownload() },
        Button("share", R.string.info_btn_share, true) { host.doShare() }
    )

    fun refresh() {
        bar?.showButtons(buttons())
    }
}
