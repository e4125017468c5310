/*
 * Runs category requests one batch at a time. postTask queues a HandlerTask, and when nothing is
 * running, drainQueue takes every pending task, merges them into one and executes it. The queue,
 * the taskRunning flag and batchId are changed only while the ReentrantLock is held. A batch ends
 * when its result callback arrives, when execute throws, or when the delayed timeout message
 * fires. Each of these paths clears taskRunning and posts another drain if tasks are waiting.
 */
package com.selmetix.category

import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.log.log1.Logger
import pu.AsyncRunner
import callbacks.CategoryCallback
import java.util.ArrayDeque
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 调度： 同时执行一个任务
 */
class CategoryTaskQueue {

    private val lock = ReentrantLock()
    private val pendingTasks = ArrayDeque<HandlerTask>()
    /**
     * This is true from the moment a batch starts until it completes or times out. While it is
     * set, postTask only queues.
     */
    private var taskRunning: Boolean = false
    /** Read and written only under lock. Identifies the batch most recently started by drainQueue. */
    private var batchId: Int = 0

    // Handler callback - called when task timeout occurs
    private val timeoutHandler = AsyncRunner.MessageCallback {
        onTaskTimeout()
    }

    /**
     * Lets the queue move on when a batch's callback never arrives. The next drain is posted
     * rather than run inline.
     */
    private fun onTaskTimeout() {
        Logger.getInstance().writeLog("CategoryHandler", "[info] task timeout reset")
        lock.withLock {
            taskRunning = false
            if (pendingTasks.isNotEmpty()) {
                AsyncRunner.getInstance().post {
                    drainAfterTimeout()
                }
            }
        }
    }

    private fun drainAfterTimeout() {
        drainQueue()
    }

    private fun drainAfterCompletion() {
        drainQueue()
    }

    private fun onTaskResult(result: Int) {
        onTaskCompleted(result)
    }

    /**
     * Removes the pending timeout message, which uses the same id 1000 that drainQueue sends, so
     * it cannot reset a later batch. It then frees the running slot.
     */
    private fun onTaskCompleted(result: Int) {
        //有回调就删除
        AsyncRunner.getInstance().removeMessages(1000)
        Logger.getInstance().writeLog("CategoryHandler", "[info] task completed with result: $result")
        lock.withLock {
            taskRunning = false
            // Continue processing if there are more tasks
            if (pendingTasks.isNotEmpty()) {
                AsyncRunner.getInstance().post {
                    drainAfterCompletion()
                }
            }
        }
    }

    /**
     * 合并同一时间的任务，合并去重windCode
     */
    private fun mergeTasks(tasks: Iterable<HandlerTask>): HandlerTask {
        // LinkedHashSet drops duplicates and keeps first-seen order, so codes [A, B] and [B, C]
        // merge to [A, B, C].
        val windCodes = LinkedHashSet<String>()
        val existCategory = HashMap<String, CategoryModel>()
        val expiredCategory = HashMap<String, CategoryModel>()
        val listener = ArrayList<CategoryCallback>()

        for (task in tasks) {
            windCodes.addAll(task.windCodes)
            // When a key appears in several tasks, the later task's model overwrites the earlier
            // one.
            existCategory.putAll(task.existCategory)
            expiredCategory.putAll(task.expiredCategory)
            task.listener?.let { listener.add(it) }
            task.listeners?.let { listener.addAll(it) }
        }
        // The single listener is left null so HandlerTask.execute notifies the collected list, and
        // every callback receives the same combined map.
        return HandlerTask(windCodes.toList(), existCategory, expiredCategory, null, listener)
    }


    fun postTask(task: HandlerTask) {
        Logger.getInstance().writeLog("CategoryHandler", "[info] postTask")
        lock.withLock {
            pendingTasks.offer(task)
            if (!taskRunning) {
                // ReentrantLock lets drainQueue take the lock again from inside this block.
                drainQueue()
            }
        }
    }

    private fun drainQueue() {
        lock.withLock {
            if (pendingTasks.isEmpty() || taskRunning) {
                return
            }
            taskRunning = true
            // Each batch gets a new id, so results from an older batch are ignored once a newer
            // one has started.
            val batch = ++batchId
            // The queue is copied and then cleared, so tasks posted while this batch runs wait for
            // the next one.
            val tasks = pendingTasks.toList()
            pendingTasks.clear()
            val mergedTask = mergeTasks(tasks)

            Logger.getInstance().writeLog("CategoryHandler", "[info] task request")
            // Sends a message with id 1000 and a 2000L delay. onTaskTimeout runs unless a result
            // removes the message first.
            AsyncRunner.withCallback(timeoutHandler).sendEmptyMessageDelayed(1000, 2000L)

            try {
                mergedTask.execute {
                    lock.withLock {
                        // Results from an earlier batch do nothing.
                        if (batch == batchId) {
                            onTaskResult(it)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(e)
                // A synchronous failure ends the batch at once with -1 instead of waiting for the
                // timeout.
                onTaskCompleted(-1)
            }
        }
    }
}
