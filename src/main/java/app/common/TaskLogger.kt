package app.common

import app.task.Task2
import app.task.TaskGroup
import app.task.TaskQueue

/** The task runner's log lines: what a task did, and how long it took. */
object TaskLogger {

    @JvmStatic
    fun log(task: Task2, group: TaskGroup, message: String) {
        TaskQueue.logger.fine("$group ${message.padEnd(22)}: $task")
    }

    /** A duration in nanoseconds as microseconds, milliseconds or seconds, rounded. */
    @JvmStatic
    fun formatNanos(nanos: Long): String = when {
        nanos < 999_500 -> "${(nanos + 500) / 1_000} µs"
        nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
        else -> "${(nanos + 500_000_000) / 1_000_000_000} s"
    }
}
