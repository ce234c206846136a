package app.task

import java.util.logging.Logger

/**
 * The task runner that Worker (kind 0) drains: next() hands out the next due task and runTask runs
 * it once; the executor runs the workers and tells the time.
 */
class TaskQueue(val executor: Executor) {

    interface Executor {
        fun execute(runnable: Runnable)
        fun nanoTime(): Long
    }

    private val due = ArrayDeque<Task2>()

    /** The next due task, or null when none is left. */
    fun next(): Task2? = due.removeFirstOrNull()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskQueue::class.java.name)

        /** Runs [task] once; a task that asks to run again (delay 0 or more) is queued again. */
        @JvmStatic
        fun runTask(queue: TaskQueue, task: Task2) {
            val delayNanos = task.runOnce()
            if (delayNanos >= 0) {
                task.nextRunNanos = queue.executor.nanoTime() + delayNanos
                queue.due.addLast(task)
            }
        }
    }
}
