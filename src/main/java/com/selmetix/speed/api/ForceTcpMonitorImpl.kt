/*
 * Watches request timing inside three 3-second windows (page change, login, re-login) that run on
 * a worker Handler. recordRequest keeps a record only while some window is inside its span, and
 * onRequestDone drops records by id, so only requests still unfinished when a window expires stay
 * in the list. On expiry, if any surviving record falls in that window's first second,
 * tcpProxy.forceTcp() is called. Access to the record list is synchronized, but the task flags are
 * plain fields.
 */
package com.selmetix.speed.api

import android.os.Handler
import wt.ForceMonitor
import wt.ProxyInfo

class ForceTcpMonitorImpl(val worker: Handler, val tcpProxy: ProxyInfo) :
    ForceMonitor {
    val checkPageChangeTask: DelayedTask by lazy { DelayedTask(worker) }
    val checkLoginTask: DelayedTask by lazy { DelayedTask(worker).apply { taskId = 10000 } }

    val checkReLoginTask: DelayedTask by lazy { DelayedTask(worker).apply { taskId = 10001 } }
    /**
     * Holds only requests recorded during a due window and not yet reported done.
     */
    private val requests = mutableListOf<RequestRecord>()

    override fun onRequestDone(requestId: Int) {
        if (isAnyRunning()) {
            synchronized(requests) {
                requests.removeAll { it.requestId == requestId }
            }
        }
    }

    override fun onForceStart(any: Any) {
        // The window is tied to the caller by hashCode. The same object calling again while its
        // window runs changes nothing, while a different object restarts the 3 seconds.
        if (checkPageChangeTask.isRunning && checkPageChangeTask.taskId == any.hashCode()) {
            return
        }
        checkPageChangeTask.stop()
        checkPageChangeTask.taskId = any.hashCode()
        checkPageChangeTask.start()
    }

    /**
     * Only the object that started the current window can stop it.
     */
    override fun onForceStop(any: Any) {
        if (any.hashCode() == checkPageChangeTask.taskId) {
            checkPageChangeTask.stop()
        }
    }

    override fun reset() {
        stopAll()
    }

    /**
     * Every relogin restarts the login window from now.
     */
    override fun onRelogin() {
        checkLoginTask.stop()
        checkLoginTask.start()
    }

    override fun recordRequest(requestId: Int) {
        val now = System.currentTimeMillis()
        // Requests outside every running window are never stored, so they cannot trigger forceTcp.
        if (isAnyDue(now)) {
            synchronized(requests) {
                requests.add(RequestRecord(requestId, now))
            }
        }
    }

    fun isAnyRunning() =
        checkLoginTask.isRunning || checkPageChangeTask.isRunning || checkReLoginTask.isRunning

    fun isAnyDue(now: Long) =
        checkLoginTask.isDueAt(now) || checkPageChangeTask.isDueAt(now) || checkReLoginTask.isDueAt(now)

    fun stopAll() {
        checkLoginTask.stop()
        checkReLoginTask.stop()
        checkPageChangeTask.stop()
        synchronized(requests) {
            requests.clear()
        }
    }

    inner class DelayedTask(private val taskWorker: Handler) : Runnable {
        val delayMillis = 3 * 1000L
        var startTime = 0L
        var isRunning = false
        var taskId = 0

        /**
         * This is a half-open span: starting at 5000 with a 3000 ms delay, times 5000 to 7999 are
         * due and 8000 is not.
         */
        fun isDueAt(time: Long) = isRunning && startTime <= time && time < (startTime + delayMillis)

        fun start() {
            isRunning = true
            startTime = System.currentTimeMillis()
            taskWorker.postDelayed(this, delayMillis)
        }

        /**
         * The action runs before stop(), so it still sees isRunning as true and the original
         * startTime.
         */
        override fun run() {
            action.run()
            stop()
        }

        /**
         * taskId is cleared only when the task was running. startTime and isRunning are always
         * reset.
         */
        fun stop() {
            startTime = 0L
            if (isRunning) {
                taskWorker.removeCallbacks(this)
                taskId = 0
            }
            isRunning = false
        }

        // forces TCP when a request was recorded within the first second after the task started
        private val action = Runnable {
            if (!isRunning) {
                return@Runnable
            }
            run {
                val list = ArrayList<RequestRecord>()
                synchronized(requests) { list.addAll(requests) }
                // For example, a start of 10000 gives 10000..10999. A pending request recorded at
                // 10500 forces TCP, but one recorded at 11200 is ignored.
                val range = startTime until startTime + 1000L
                val count = list.count { it.requestTime in range }
                // isRunning is checked again in case another thread stopped the task during the
                // count.
                if (count >= 1 && isRunning) {
                    tcpProxy.forceTcp()
                }
            }
        }
    }

    class RequestRecord(val requestId: Int, val requestTime: Long) {
        override fun equals(other: Any?): Boolean {
            if (other is RequestRecord) {
                return this.requestId == other.requestId
            }
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return this.requestId * 31 + requestTime.hashCode()
        }
    }
}
