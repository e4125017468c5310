package com.selmetix.f5.bottom.model

/**
 * The announcements tab's request (F5BulletFragment to F5BulletBusiness): the page (from 1) of the
 * announcements of the security [windCode]; [regular] asks for its periodic reports only.
 */
data class F5BulletInModel(val windCode: String, val page: Int, val regular: Boolean)
