package com.selmetix.bondmarketimpl.gcb.viewmodel

/**
 * One of the central bank's statements in the fixed-income data server's list (newest first): the
 * id its text is asked by and its date as shown.
 */
class BondGCBImportDocumentChildModel(
    var idFirst: String = "",
    var formatDate: String = ""
)
