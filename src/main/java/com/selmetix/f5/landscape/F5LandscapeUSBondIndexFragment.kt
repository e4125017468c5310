package com.selmetix.f5.landscape

/**
 * The landscape page of a US treasury (wb.BondIndexChecker.isUsBondIndex): the detail page of
 * F5LandscapeStockFragment for its code.
 */
class F5LandscapeUSBondIndexFragment : F5LandscapeStockFragment()
