package com.selmetix.news.content.model

/** The web server's answer to a news share code request: the code is its data. */
class ShareCodeResponse {
    var data: String? = null
}
