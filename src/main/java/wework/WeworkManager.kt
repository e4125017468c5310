/*
 * Coordinates the native messaging layer through one shared object: the config, a module registry
 * keyed by id, and a single MessageSender. init must run first, because initWework reads the
 * lateinit config. After that a status of 0 from the status listener posts native init and then
 * starts the sender. Modules are registered with the native layer either in the init loop or in
 * the task that addModule posts. Incoming messages are routed to the module whose id matches, and
 * the flags initialized and loggedIn decide whether work proceeds.
 */
package wework

import com.selmetix.cosmos.api.CosmosApi
import com.selmetix.log.log2.WLog2
import com.selmetix.util.WindFileUtil
import com.selmetix.wework.nativeapi.WeworkNative
import h6.Bridge
import p8.TaskScheduler
import java.io.File
import java.nio.charset.Charset

object WeworkManager {
    var initialized: Boolean = false
    var loggedIn: Boolean = false
    lateinit var config: WeworkConfig
        private set
    private val modules: MutableMap<Int, ModuleBase> = LinkedHashMap<Int, ModuleBase>()
    val sender = MessageSender()

    // region wework_native wrapper
    private fun initWework() {
        // A non-zero native result leaves initialized false, so the next status 0 tries again.
        // Modules that fail to register stay disabled; after a success this loop does not run
        // again unless resetModules clears the flag.
        if (!initialized) {
            if (WeworkNative.initWework(config.getAppId(), this.logDir) == 0) {
                WeworkNative.log(" wework初始化成功 ")
                initialized = true
                for (module in modules.values) {
                    if (!module.isEnabled) {
                        val result = WeworkNative.registerModule(module.moduleId)
                        if (result < 0) {
                            WeworkNative.log(" " + module.moduleId + " 模块注册失败 ")
                        } else {
                            module.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    fun startSender() {
        // Does nothing until native init has succeeded; otherwise it lets deferrable messages post
        // and sends those already queued.
        if (initialized) {
            sender.postEnabled = true
            sender.flushPending()
        }
    }

    // region getLogDir
    private val logDir: String
        get() {
            // Falls back from today's log directory to the external files directory, then to the
            // app's files directory. A subfolder is used when it exists or can be created, and the
            // base directory otherwise.
            var baseDir: File? = WLog2.getTodayDir(Bridge.context)
            if (baseDir == null) {
                baseDir = WindFileUtil.getSafeExternalFileDir()
            }
            if (!baseDir.exists()) {
                baseDir = Bridge.context.getFilesDir()
            }
            val weworkDir = File(baseDir, "/" + "wework_clog" + "/")
            if (weworkDir.exists() || weworkDir.mkdirs()) {
                return weworkDir.getAbsolutePath()
            }
            return baseDir.getAbsolutePath()
        }

    // region public methods
    fun <T> getModule(moduleId: Int): T? {
        try {
            val module = modules.get(moduleId)
            if (module != null) {
                // The cast to T is unchecked, so a type mismatch surfaces at the caller's use of
                // the result, not here.
                return module as T
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun init(config: WeworkConfig): WeworkManager {
        // The status listener registered here drives onStatusChanged, so no native work starts
        // until then.
        this.config = config
        CosmosApi.registerStatusListener(StatusListener())
        return this
    }

    private fun initWeworkAsync() {
        postTask(Runnable { this.initWework() })
    }

    fun onStatusChanged(status: Int) {
        if (status == 0) {
            if (!loggedIn) {
                loggedIn = true
            }
            initWeworkAsync()
            // startSender is posted after the init task, so if tasks run in posting order it sees
            // initialized already set.
            postTask(Runnable { startSender() })
        } else {
            // Any non-zero status only stops posting; deferrable sends queue, and loggedIn stays
            // true until resetModules.
            sender.postEnabled = false
        }
    }

    fun receiveMessage(moduleId: Int, msgSn: String, bytes: ByteArray, extension: String) {
        postTask(Runnable {
            try {
                WeworkNative.log(
                    "onMessage ::: moduleId=" + moduleId
                            + ", msgSn =" + msgSn
                            + " msg=" + String(bytes, Charset.forName("UTF-8"))
                )
                val module = modules.get(moduleId)
                // A missing module is skipped. For a module whose onMessage returns false,
                // processMessage handles the message if it is a MessageModule; exceptions,
                // including JSON errors, are printed and dropped.
                if (module == null || !module.onMessage(msgSn, bytes, extension)) {
                    if (module is MessageModule<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (module as MessageModule<Any>).processMessage(
                            moduleId,
                            msgSn,
                            bytes,
                            extension
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    fun sendMessage(senderData: MessageData, callback: SendCallback?) {
        // Before login the message is dropped and the callback is never invoked.
        if (!loggedIn) {
            return
        }
        postTask(Runnable { sender.send(senderData, callback) })
    }

    fun <T> registerModule(context: MessageModule<T>): WeworkManager {
        return addModule(context)
    }

    fun addModule(context: ModuleBase): WeworkManager {
        val moduleId = context.moduleId
        val exist = modules.get(moduleId)
        // A replacement inherits the old instance's enabled state, so an already-registered id is
        // not registered again.
        if (exist != null) {
            context.isEnabled = exist.isEnabled
        }
        modules.put(moduleId, context)
        // The identity check skips this module if another instance replaced it before the task
        // ran.
        postTask(Runnable {
            // Modules added after native init succeeded are registered here.
            if (initialized && !context.isEnabled && modules.get(moduleId) === context) {
                val result = WeworkNative.registerModule(moduleId)
                if (result < 0) {
                    WeworkNative.log(" " + moduleId + " 模块注册失败 ")
                } else {
                    context.isEnabled = true
                }
            }
        })
        return this
    }

    /**
     * This clears the flags only; modules and pending messages stay, so the next status 0 re-inits
     * and re-registers every module.
     */
    fun resetModules() {
        for (module in modules.values) {
            module.isEnabled = false
        }
        initialized = false
        loggedIn = false
    }

    fun postTask(task: Runnable) {
        TaskScheduler.post(task)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        TaskScheduler.postDelayed(task, delayMillis)
    }


}
