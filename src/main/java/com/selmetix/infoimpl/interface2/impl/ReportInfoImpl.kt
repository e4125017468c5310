package com.selmetix.infoimpl.interface2.impl

/**
 * The reading report of an info detail page: once the item is on show, its host (WindInfoActivity)
 * tells the page (ReportInfoListener), which reports the reading.
 */
object ReportInfoImpl {

    interface ReportInfoListener {
        /** The item is on show; the page reports what it shows. Nothing more by default. */
        fun onReportInfo() {
        }
    }
}
