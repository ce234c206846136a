package app.article.adapter

/**
 * What a detail page does when its content links to the account pages: ArticleHelper.dispatchAuthUrl
 * calls these for the authorize, register and sign-out URLs.
 */
interface BaseDetailListener {
    fun onAuthorize()
    fun onRegister()
    fun onSignOut()
}
