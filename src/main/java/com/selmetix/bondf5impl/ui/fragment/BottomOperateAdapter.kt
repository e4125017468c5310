package com.selmetix.bondf5impl.ui.fragment

/**
 * The chart view factory that the CFETS daily chart hands the chart module it opens (argument
 * arg_chart_view_factory), naming the chart the module is to show.
 */
class BottomOperateAdapter
