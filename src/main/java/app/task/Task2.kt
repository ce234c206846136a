/*
 * Base for named tasks: holds the cancellable flag, owning group and next run time; toString gives
 * the name.
 */
package app.task

abstract class Task2(
    name: String,
    cancellable: Boolean
) {
    val name: String
    val cancellable: Boolean
    var group: TaskGroup? = null
    var nextRunNanos = -1L

    init {
        this.name = name
        this.cancellable = cancellable
    }

    abstract fun runOnce(): Long
    final override fun toString() = name
}
