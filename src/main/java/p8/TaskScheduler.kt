package p8

/**
 * scheduler.TaskScheduler under the name some modules import: runs tasks on the main thread.
 */
object TaskScheduler {
    fun post(task: Runnable) = scheduler.TaskScheduler.post(task)

    fun postDelayed(task: Runnable, delayMillis: Long) = scheduler.TaskScheduler.postDelayed(task, delayMillis)
}
