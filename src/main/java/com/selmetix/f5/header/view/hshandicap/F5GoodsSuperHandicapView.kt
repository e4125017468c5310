package com.selmetix.f5.header.view.hshandicap

import android.content.Context

/**
 * The super handicap panel for a commodity future (F5SuperHandicapLayout's type 3): the same panel
 * as the Shanghai/Shenzhen one, named after the future's code. No request in the code gives the
 * institutions' positions it is opened for, so below the tab it shows "no data".
 */
class F5GoodsSuperHandicapView(context: Context) : F5HsSuperHandicapView(context, null)
