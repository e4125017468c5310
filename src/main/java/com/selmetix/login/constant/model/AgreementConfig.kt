package com.selmetix.login.constant.model

/**
 * The agreements the login pages show; the host app changes it through
 * LoginApi.changeAgreementConfig.
 */
class AgreementConfig
