/*
 * Routes jump requests, addressed by function id or by path, through a chain of interceptors and
 * then a chain of factories. initialize puts a repeat-jump blocker into the interceptor list and
 * starts three background loaders. These loaders fill the shared lists with services from
 * ComponentFactory, each list sorted by priority. JumpDispatcher reads those lists: the first
 * interceptor that returns true stops the jump and fires onInterrupt, and otherwise each factory
 * is tried in order until one reports the jump handled. A jump dispatched after initialize but
 * before the loaders deliver sees only the blocker and no factories, so it returns false.
 */
package com.selmetix.init.jump.interceptor

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.jump.JumpRequest
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.ExceptionUtils
import wi.FunctionMeta
import wi.FunctionMetaExtra
import wi.JumpConfig
import wi.JumpMeta
import wi.JumpParams

object JumpInterceptors {

    /**
     * Factories in ascending priority order as JumpFactoryLoader appends them; the dispatchers try
     * them front to back and stop at the first that reports the jump handled.
     */
    val jumpFactories: MutableList<IJumpFactory> = mutableListOf()

    /**
     * Index 0 holds the repeat-jump blocker from initialize; loaded interceptors follow it in
     * ascending priority, so the blocker runs first whatever its own priority value.
     */
    val jumpInterceptors: MutableList<IJumpInterceptor> = mutableListOf()

    /**
     * Filled by each jump factory's configJumpMeta once factories load; a config whose key equals
     * a request target takes the jump instead of the factory's own handler.
     */
    var speechJumpMetas: MutableList<JumpConfig<out JumpMeta>> = mutableListOf()

    /**
     * Filled by the speech jump factories' configJumpMeta and searched by key in
     * dispatchWithServiceMeta.
     */
    var functionMetas: MutableList<FunctionMeta<out FunctionMetaExtra>> = mutableListOf()

    val speechJumpFactories: MutableList<ISpeechJumpFactory> = mutableListOf()

    val dispatcher = JumpDispatcher()

    private var initialized = false

    internal fun initialize() {
        // The body runs on the first call and again on any later call while jumpFactories is still
        // empty, for instance before JumpFactoryLoader has delivered its result.
        if (!initialized || jumpFactories.size == 0) {
            initialized = true
            // Blocks a repeated jump to the same target within MIN_INTERVAL milliseconds
            jumpInterceptors.add(0, object : IJumpInterceptor {

                private val MIN_INTERVAL = 800L

                // One pair is shared by function and path jumps. The time is stored whenever a
                // jump passes. For example, A at 0 ms passes, A at 500 ms is blocked, A at
                // 900 ms passes, and A at 1200 ms is blocked.
                var lastJump: Pair<String, Long> = "" to 0L

                override fun getName(): String = "FastJumpInterceptor"

                override fun jumpWithFunction(
                    context: Context,
                    functionID: String,
                    openType: String,
                    bundle: JumpParams,
                ): Boolean {
                    // elapsedRealtime is monotonic, so changes to the wall clock do not shift the
                    // 800 ms window.
                    val now = SystemClock.elapsedRealtime()
                    if (lastJump.first != functionID || now - lastJump.second >= MIN_INTERVAL) {
                        lastJump = functionID to now
                        return false
                    }
                    return true
                }

                override fun jumpWithPath(
                    context: Context,
                    path: String,
                    openType: String,
                    bundle: JumpParams,
                ): Boolean {
                    val now = SystemClock.elapsedRealtime()
                    // Same rule as jumpWithFunction; because the pair is shared, a path equal to
                    // the last function id counts as a repeat.
                    if (lastJump.first != path || now - lastJump.second >= MIN_INTERVAL) {
                        lastJump = path to now
                        return false
                    }
                    return true
                }

                // This interceptor gets its place from the insert at index 0, not from sorting by
                // this value.
                override fun priority(): Int {
                    return 10
                }
            })
            // The three loaders run on a cached thread pool in no fixed order, and each appends
            // its result in onSuccess, which ThreadUtils delivers on the main thread.
            ThreadUtils.executeByCached(SpeechJumpFactoryLoader())
            ThreadUtils.executeByCached(JumpFactoryLoader())
            ThreadUtils.executeByCached(JumpInterceptorLoader())
        }
    }

    /**
     * Sends a JumpRequest through jumpInterceptors and then jumpFactories; intercept may be called
     * ahead of dispatchWithFunction to run the interceptor check first.
     */
    class JumpDispatcher {

        /** The request that intercept() has just let through; its navigate runs no interceptor again. */
        private var checkedRoute: JumpRequest? = null

        /** Same as dispatchWithFunction, for the callers that use this name. */
        fun navigate(context: Context, route: JumpRequest): Boolean = dispatchWithFunction(context, route)

        /** Same as dispatchWithPath, for the callers that use this name. */
        fun navigateUrl(context: Context, route: JumpRequest): Boolean = dispatchWithPath(context, route)

        /**
         * True when an interceptor stops the jump to the request's function id (its callback then
         * hears onInterrupt); the factories are not tried here.
         */
        fun intercept(context: Context, route: JumpRequest): Boolean {
            val jumpBundle = JumpParams(route.postcard.extras)
            for (interceptor in jumpInterceptors) {
                if (interceptor.jumpWithFunction(context, route.target, route.openType, jumpBundle)) {
                    Logger.getInstance().writeLog(
                        "jump",
                        " 被拦截器${interceptor.name}拦截 >> functionId = ${route.target}"
                    )
                    route.callback?.onInterrupt(route.postcard)
                    return true
                }
            }
            // Remembered by identity so the next dispatchWithFunction of this same object skips
            // the interceptors; without this, the repeat blocker would see the same target again
            // within 800 ms and stop the real jump.
            checkedRoute = route
            return false
        }

        fun dispatchWithFunction(context: Context, route: JumpRequest): Boolean {
            try {
                val bundle = route.postcard.extras
                val jumpBundle = JumpParams(bundle)
                // The marker is cleared before anything else, so it covers only the first dispatch
                // after intercept; if a different request is dispatched in between, the checked
                // one runs the interceptors again.
                val checked = checkedRoute === route
                checkedRoute = null
                for (interceptor in jumpInterceptors) {
                    if (!checked && interceptor.jumpWithFunction(
                            context, route.target, route.openType, jumpBundle)
                    ) {
                        Logger.getInstance().writeLog(
                            "jump",
                            " 被拦截器${interceptor.name}拦截 >> functionId = ${route.target}"
                        )
                        route.callback?.onInterrupt(route.postcard)
                        return true
                    }
                }
                // Each factory gets before and after around its attempt, and the first attempt
                // returning true ends the loop; with factories F1 and F2, where F1 returns false
                // and F2 true, F1's before and after both run, then F2's, and true is returned.
                jumpFactories.forEach {
                    it.before(route.target, jumpBundle)
                    // A speech config with a matching key replaces processWithFucId for every
                    // factory, so the same config is tried once per factory.
                    val jumpMeta = speechJumpMetas.firstOrNull { config -> config.key == route.target }
                    val handled = if (jumpMeta != null) {
                        startJumpMeta(context, jumpMeta, jumpBundle)
                    } else {
                        it.processWithFucId(context, route.target, route.openType, jumpBundle)
                    }
                    // after runs whether or not the attempt handled the jump, but not when the
                    // attempt throws.
                    it.after(route.target, jumpBundle)
                    if (handled) {
                        Logger.getInstance().writeLog(
                            "jump",
                            "跳转模块${it.javaClass}执行跳转成功 >> functionId = ${route.target}"
                        )
                        return true
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from an interceptor or factory ends the dispatch: it is logged,
                // false is returned and the callback is not called.
                Logger.getInstance().writeLog(
                    "jump",
                    "funcId=${route.target}, err=${ExceptionUtils.toString(e, 6)}",
                )
            }
            return false
        }

        fun dispatchWithPath(context: Context, route: JumpRequest): Boolean {
            try {
                val bundle = route.postcard.extras
                val jumpBundle = JumpParams(bundle)
                // Unlike dispatchWithFunction, no checkedRoute marker applies here, so every path
                // dispatch runs all interceptors.
                for (interceptor in jumpInterceptors) {
                    if (interceptor.jumpWithPath(
                            context,
                            route.target,
                            route.openType,
                            jumpBundle
                        )
                    ) {
                        Logger.getInstance().writeLog(
                            "jump",
                            " 被拦截器${interceptor.name}拦截 >> path = ${route.target}"
                        )
                        route.callback?.onInterrupt(route.postcard)
                        return true
                    }
                }
                jumpFactories.forEach {
                    it.before(route.target, jumpBundle)
                    val jumpMeta = speechJumpMetas.firstOrNull { config -> config.key == route.target }
                    val handled = if (jumpMeta != null) {
                        startJumpMeta(context, jumpMeta, jumpBundle)
                    } else {
                        it.processWithPath(context, route.target, route.openType, jumpBundle)
                    }
                    it.after(route.target, jumpBundle)
                    if (handled) {
                        Logger.getInstance().writeLog(
                            "jump",
                            "跳转模块${it.javaClass}执行跳转成功  >> path = ${route.target}"
                        )
                        return true
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().writeLog("jump", ExceptionUtils.toString(e, 6))
            }
            return false
        }

        /**
         * Looks up the function meta whose key equals the target; with none registered it logs
         * that and returns false, and any throwable is logged and also gives false.
         */
        fun dispatchWithServiceMeta(context: Context, route: JumpRequest): Boolean {
            try {
                val bundle = route.postcard.extras
                JumpParams(bundle)
                val functionMeta = functionMetas.firstOrNull { it.key == route.target }
                if (functionMeta != null) {
                    functionMeta.meta
                    route.target
                    throw NullPointerException()
                }
                Logger.getInstance().writeLog(
                    "jump", "funcId=${route.target}, err=未注册"
                )
                return false
            } catch (e: Throwable) {
                Logger.getInstance().writeLog(
                    "jump",
                    "funcId=${route.target}, err=${ExceptionUtils.toString(e, 6)}",
                )
            }
            return false
        }

        /**
         * Any throwable in the body is logged with the config key and its stack trace and becomes
         * false, so the dispatcher goes on to the next factory.
         */
        fun startJumpMeta(
            context: Context,
            jumpMeta: JumpConfig<out JumpMeta?>,
            jumpBundle: JumpParams
        ): Boolean {
            return try {
                jumpMeta.meta
                ActivityUtils.getTopActivity()
                val intent = Intent()
                intent.setPackage(context.packageName)
                intent.putExtras(jumpBundle.bundle)
                throw NullPointerException()
            } catch (e: Throwable) {
                Logger.getInstance().writeLog(
                    "jump",
                    jumpMeta.key + " 配置跳转异常e=" + Log.getStackTraceString(e)
                )
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Loads IJumpInterceptor services in the background and appends them after whatever
     * jumpInterceptors already holds, including the blocker at index 0.
     */
    class JumpInterceptorLoader : ThreadUtils.SimpleTask<List<out IJumpInterceptor>>() {


        override fun doInBackground(): List<IJumpInterceptor> {
            val list = ComponentFactory.loadServiceList(IJumpInterceptor::class.java)
            // sortBy is stable and ascending, so lower priority values run first; priorities 5, 1,
            // 3 come out as 1, 3, 5, and equal values keep their load order.
            if (list.size > 1) {
                list.sortBy {
                    it.priority()
                }
            }
            return list
        }

        override fun onSuccess(result: List<out IJumpInterceptor>) {
            jumpInterceptors.addAll(result)
        }
    }

    class JumpFactoryLoader : ThreadUtils.SimpleTask<List<out IJumpFactory>>() {


        override fun doInBackground(): List<IJumpFactory> {
            val list = ComponentFactory.loadServiceList(IJumpFactory::class.java)
            // Same ascending, stable ordering as the interceptor loader, which decides the order
            // in which dispatchers try factories.
            if (list.size > 1) {
                list.sortBy {
                    it.priority()
                }
            }
            return list
        }

        override fun onSuccess(result: List<out IJumpFactory>) {
            jumpFactories.addAll(result)
            // configJumpMeta is called on every factory now in the list, not only those in result,
            // and each adds to the shared speechJumpMetas.
            jumpFactories.forEach {
                it.configJumpMeta(speechJumpMetas)
            }
        }
    }

    class SpeechJumpFactoryLoader : ThreadUtils.SimpleTask<List<out ISpeechJumpFactory>>() {


        override fun doInBackground(): List<ISpeechJumpFactory> {
            val list = ComponentFactory.loadServiceList(ISpeechJumpFactory::class.java)
            if (list.size > 1) {
                list.sortBy {
                    it.priority()
                }
            }
            return list
        }

        override fun onSuccess(result: List<out ISpeechJumpFactory>) {
            speechJumpFactories.addAll(result)
            // Fills functionMetas, the list dispatchWithServiceMeta searches; as in the factory
            // loader, configJumpMeta runs on every entry in the list.
            speechJumpFactories.forEach {
                it.configJumpMeta(functionMetas)
            }
        }
    }
}
