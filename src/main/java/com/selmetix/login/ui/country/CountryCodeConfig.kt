package com.selmetix.login.ui.country

/**
 * The country calling codes the phone login offers; LoginApi keeps one.
 */
class CountryCodeConfig
