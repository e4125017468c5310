package com.selmetix.f5.landscape

/** The landscape page of a US stock: the detail page of F5LandscapeStockFragment for its code. */
class F5LandscapeUSStockFragment : F5LandscapeStockFragment()
