package splash

import app.base.MvpView

/**
 * What the splash presenter asks of the splash screen once the onboarding check is done.
 */
interface SplashView : MvpView {
    fun openMain()

    fun openWalkthrough()
}
