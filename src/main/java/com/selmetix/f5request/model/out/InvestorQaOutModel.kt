package com.selmetix.f5request.model.out

/** The answer of the investor Q&A search: the bytes the server sent and the hits read from them. */
class InvestorQaOutModel {
    var returnByte: ByteArray = ByteArray(0)
    val modelList: MutableList<InvestorModel> = ArrayList()

    /** One hit (a question and its answer) as the server sends it. */
    class InvestorModel
}
