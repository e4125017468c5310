package com.selmetix.sky.iface

/**
 * A plug-in of the sky connection: a hook that the sky client calls at one of its steps; the
 * sub-interfaces (ILoginPlugin, IRefreshLoginMetaPlugin, IProxySkyPlugin, LoginRequestPlugin)
 * name the step.
 */
interface ISkyPlugin
