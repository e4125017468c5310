package infohost

/**
 * A screen that shows a PDF document: the bottom bar's buttons call it to show a page, save the
 * file or share it.
 */
interface PdfHost {
    fun jumpToPage(pageIndex: Int)

    fun doDownload()

    fun doShare()
}
