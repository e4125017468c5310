package com.selmetix.init.jump

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard

/**
 * Routes the app's page jumps. init() readies it at start.
 */
object JumpRouter {
    /** This object, under the name the Java callers use. */
    @JvmField
    val instance: JumpRouter = this

    @Volatile
    private var initialized = false

    /** Builds the jumps to the app's pages by function id. */
    @JvmField
    val routeBuilder = RouteBuilder()

    class RouteBuilder {
        /** Sets up the extras of a jump's postcard. */
        fun interface PostcardConfigurator {
            fun configure(postcard: Postcard)
        }

        /** Goes to the page of functionId with no extras; false when no page was opened. */
        fun open(context: Context?, functionId: String): Boolean = route(functionId, null).navigate(context)

        /** The same as route, under the name some callers use. */
        fun createRouter(functionId: String, configurator: PostcardConfigurator?): Route = route(functionId, configurator)

        /** The jump to the page of functionId, its postcard set up by configurator. */
        fun route(functionId: String, configurator: PostcardConfigurator?): Route {
            val request = JumpRequest(functionId)
            configurator?.configure(request.postcard)
            return Route(request)
        }

        companion object {
            /** The same as routeBuilder.route, for the callers that build on the class. */
            @JvmStatic
            fun build(functionId: String, configurator: PostcardConfigurator?): Route =
                routeBuilder.route(functionId, configurator)

            /** The same as build, under the name some callers use. */
            @JvmStatic
            fun create(functionId: String, configurator: PostcardConfigurator?): Route =
                routeBuilder.route(functionId, configurator)

            /** Goes to the page of functionId with no extras; false when no page was opened. */
            @JvmStatic
            fun jump(context: Context?, functionId: String): Boolean = routeBuilder.open(context, functionId)
        }
    }

    /** A jump that is ready to go. */
    class Route(val request: JumpRequest) {
        /** Goes to the page through the jump interceptors; false when no page was opened. */
        fun navigate(context: Context?): Boolean =
            context != null && com.selmetix.init.jump.interceptor.JumpInterceptors.dispatcher.dispatchWithFunction(context, request)

        /** The same as navigate, under the name some callers use. */
        fun start(context: Context?): Boolean = navigate(context)

        /** The same as navigate, under the name some callers use. */
        fun navigation(context: Context?): Boolean = navigate(context)

        /** The same as navigate, under the name some callers use. */
        fun navigateWith(context: Context?): Boolean = navigate(context)

        /** Goes to the page from the application context. */
        fun navigate(): Boolean = navigate(com.blankj.utilcode.util.Utils.getApp())

        /** This jump: it is ready once built; for the callers that prepare it before navigate. */
        fun prepare(): Route = this
    }

    /** The same as routeBuilder.route, under the name some callers use. */
    @JvmStatic
    fun build(functionId: String, configurator: RouteBuilder.PostcardConfigurator?): Route =
        routeBuilder.route(functionId, configurator)

    /** The same as routeBuilder.route, under the name some callers use. */
    fun route(functionId: String, configurator: RouteBuilder.PostcardConfigurator?): Route =
        routeBuilder.route(functionId, configurator)

    /** The same as routeBuilder.route, under the name some callers use. */
    fun buildJump(functionId: String, configurator: RouteBuilder.PostcardConfigurator?): Route =
        routeBuilder.route(functionId, configurator)

    /** Goes to the page of functionId with no extras; false when no page was opened. */
    fun jumpById(context: Context?, functionId: String): Boolean =
        routeBuilder.route(functionId, null).navigate(context)

    /** The same as jumpById, under the name some callers use. */
    @JvmStatic
    fun jump(context: Context?, functionId: String): Boolean = jumpById(context, functionId)

    /**
     * Jumps by an agreement command, a JSON text such as {"operate":"openurl","data":{...}},
     * telling the page where the jump came from (jumpFrom, e.g. "webshell"); false when no page
     * was opened.
     */
    @JvmStatic
    fun jump(context: Context?, command: String?, jumpFrom: String): Boolean =
        JumpHelper.jumpWithSource(context, command, jumpFrom)

    /** Jumps by an agreement command as jump does, func adding the page's extras to the jump's bundle. */
    @JvmStatic
    fun jump(context: Context?, command: String?, jumpFrom: String, func: ti.BundleCallback<android.os.Bundle>): Boolean =
        JumpHelper.jumpByFunction(context, command, jumpFrom, func)

    /** The same as jumpById, under the name some callers use. */
    @JvmStatic
    fun navigate(context: Context?, functionId: String): Boolean = jumpById(context, functionId)

    /** The jump to the page of functionId, its postcard set up by configure. */
    fun buildPage(functionId: String, configure: (Postcard) -> Unit): JumpRequest =
        JumpRequest(functionId).also { configure(it.postcard) }

    /** The jump to a path (a route such as "openurl:123"), its postcard set up by configure. */
    fun buildUrl(path: String, configure: (Postcard) -> Unit): JumpRequest =
        JumpRequest(path).also { configure(it.postcard) }

    fun init() {
        initialized = true
        // Loads the jump factories and interceptors (in the background).
        com.selmetix.init.jump.interceptor.JumpInterceptors.initialize()
    }
}
