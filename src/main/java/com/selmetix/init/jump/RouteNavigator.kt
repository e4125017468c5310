package com.selmetix.init.jump

/**
 * The jumps to a route path (e.g. "/windinfo/edb") or a function id, under the names the bond
 * module's jump handler uses; both go through JumpRouter's jump factories.
 */
object RouteNavigator {
    /** The jump to path, its postcard set up by configurator. */
    fun routeTo(path: String, configurator: JumpRouter.RouteBuilder.PostcardConfigurator): JumpRouter.Route =
        JumpRouter.build(path, configurator)

    /** The jump to the page of functionId, its postcard set up by configurator. */
    fun routeFunc(functionId: String?, configurator: JumpRouter.RouteBuilder.PostcardConfigurator): JumpRouter.Route =
        JumpRouter.build(functionId.orEmpty(), configurator)
}
