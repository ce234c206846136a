/*
 * A Runnable whose action depends on kind. With 0, it drains a TaskQueue: it takes tasks one at a
 * time under the queue's lock and runs each through TaskQueue.runTask. When FINE logging is on, it
 * records how long each run took. It returns once the queue yields null. With any other kind, it
 * shows a presenter's cached breaking news on its view, or, lacking one, fetches and updates the
 * news from the stream URL.
 */
package app.task

import app.breakingnews.presenter.BreakingNewsPresenter
import app.breakingnews.presenter.MainView
import java.util.logging.Level
import app.common.TaskLogger

class Worker(val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                var task : Task2? = null
                var group : TaskGroup? = null
                var loggable = false
                var startNs = -1L
                var t : Throwable? = null
                while (true) {
                    val queue = target as TaskQueue
                    synchronized(queue) {
                        // Only taking the task is locked; the task runs outside the lock, so other
                        // workers can take tasks meanwhile.
                        task = queue.next()
                    }
                    if (task == null) {
                        return
                    }
                    // Every queued task must have a group here, since its scheduler supplies the
                    // clock used for timing.
                    group = task!!.group!!
                    loggable = TaskQueue.logger.isLoggable(Level.FINE)
                    startNs = -1
                    if (loggable) {
                        startNs = group!!.scheduler.executor.nanoTime()
                        TaskLogger.log(task!!, group!!, "starting")
                    }
                    try {
                        TaskQueue.runTask(queue, task!!)
                    } catch (t1 : Throwable) {
                        // Hand the worker back to the executor before the failure propagates
                        t = try {
                            queue.executor.execute(this)
                            t1
                        } catch (t2 : Throwable) {
                            t2
                        }
                        if (loggable) {
                            TaskLogger.log(
                                task!!,
                                group!!,
                                "failed a run in " + TaskLogger.formatNanos(group!!.scheduler.executor.nanoTime() - startNs)
                            )
                        }
                        // Rethrows the task's failure, or the executor's own failure if
                        // resubmitting failed, which ends this run.
                        throw t
                    }
                    if (loggable) {
                        TaskLogger.log(
                            task!!,
                            group!!,
                            "finished run in " + TaskLogger.formatNanos(group!!.scheduler.executor.nanoTime() - startNs)
                        )
                    }
                }
            }
            else -> {
                val presenter = target as BreakingNewsPresenter
                val news = presenter.breakingNews
                // Cached news with an attached view is shown at once, and nothing is fetched.
                if (news != null) {
                    val view = presenter.view
                    if (view != null) {
                        (view as MainView).showBreakingNews(news)
                        return
                    }
                }
                val streamUrl = presenter.streamUrl
                // A null or empty URL leaves the news unchanged.
                if (streamUrl != null && streamUrl != "") {
                    presenter.parseBreakingNews(presenter.streamUrl)
                    presenter.updateBreakingNews(presenter.breakingNews)
                }
                return
            }
        }
    }
}
