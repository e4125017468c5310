/*
 * Stand-in for the safety plug-in of the maker's sky login engine (the app registers it with two
 * switches, both on). The engine that runs login plug-ins, and the checks this one makes, are not
 * part of this build: it keeps its switches and leaves every ILoginPlugin hook at its default.
 */
package com.selmetix.sky.login.plug

import com.selmetix.sky.iface.ILoginPlugin

class SafeLoginPlugin(val firstCheck: Boolean, val secondCheck: Boolean) : ILoginPlugin
