package com.selmetix.lib.active.mine.api.data

/**
 * The user's permission switches, as user.permission.PermissionApi's query answers them; the
 * first commit reads none of its fields.
 */
class SettingsSwitch
