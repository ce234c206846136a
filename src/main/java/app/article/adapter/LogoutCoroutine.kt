/*
 * Suspending call that logs the presenter's account session out.
 */
package app.article.adapter

class LogoutCoroutine(private val presenter: DetailContentBuilder) {

    suspend fun run() {
        presenter.userSession.logout()
    }
}
