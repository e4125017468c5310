package com.selmetix.base.config.whitepage

import com.selmetix.sky.protocol.processor.RequestBundle

/**
 * The request for the account's type, answered with a WhitePageUserModel.
 */
class SkyRequestBuilder : RequestBundle<WhitePageUserModel>()
