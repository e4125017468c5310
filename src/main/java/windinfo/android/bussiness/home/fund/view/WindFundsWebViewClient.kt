package windinfo.android.bussiness.home.fund.view

import android.webkit.WebViewClient

/**
 * The hot-funds card's web client: the page and the links it opens load in the card's web view.
 */
class WindFundsWebViewClient : WebViewClient()
