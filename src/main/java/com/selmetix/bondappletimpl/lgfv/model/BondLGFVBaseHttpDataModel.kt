package com.selmetix.bondappletimpl.lgfv.model

/**
 * The fixed-income server's JSON reply to an LGFV data query: its data (a list of rows for the
 * table queries).
 */
class BondLGFVBaseHttpDataModel<T> {
    var data: T? = null
}
