package views

import wind.android.f9.model.InvestorQaModel

/** What shows the investor Q&A list: its first page, a further page, or a failed page. */
interface InvestorQaView {
    fun setData(data: MutableList<InvestorQaModel>)

    fun appendData(data: MutableList<InvestorQaModel>)

    fun showFirstPageError()

    fun showLoadMoreError()
}
