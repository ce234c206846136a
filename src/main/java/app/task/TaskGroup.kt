package app.task

/** A group of tasks and the runner (scheduler) that runs them. */
class TaskGroup(val scheduler: TaskQueue)
