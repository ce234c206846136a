/*
 * Hosts the profile screen by adding a ProfileFragment to its layout and registering itself as
 * that fragment's listener, after inflating the layout, injecting dependencies and creating a
 * ProfileModel presenter. It then builds a title-cased toolbar title, installs the toolbar as the
 * action bar with a back icon, and reads two optional Channel values from the launching intent.
 */
package org.pelsatra.rss.ui.profile

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.k0_2
import profile.ProfileFragment
import profile.ProfileFragment.ProfileFragmentListener
import profile.ProfileModel
import di.ActivityComponent
import activity.BaseActivity
import org.pelsatra.rss.R
import model.Channel
import core.addFragment
import java.util.Locale

class ProfileContainerActivity : BaseActivity<ActivityComponent>(), ProfileFragmentListener {

    /**
     * Assigned only in onCreate, so detachView throws if it runs before onCreate.
     */
    private lateinit var mPresenter: ProfileModel

    private var channel: Channel? = null

    private var parentChannel: Channel? = null

    /**
     *DetachView
     */
    override fun detachView() {
        mPresenter.view = null
    }

    private lateinit var binding: k0_2

    /**
     *OnCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initiate binding
        binding = k0_2.o(layoutInflater)
        setContentView(binding.n())

        // inject dependencies
        component().inject(this)

        // create presenter instance
        mPresenter = ProfileModel()

        // create profile fragment
        val fragment = ProfileFragment().also { it.listener = this }

        // show profile fragment in container
        supportFragmentManager.addFragment(fragment, (binding.d as FrameLayout).id, ProfileFragment.TAG)

        val title = getString(R.string.PROFIL)

        // Removes any existing menu items before the toolbar becomes the action bar.
        if ((binding.e as Toolbar).menu != null) {
            (binding.e as Toolbar).menu.clear()
        }

        (binding.e as Toolbar).setNavigationIcon(R.drawable.vct_toolbar_back)
        // Upper-cases the first character of each space-separated word in the default locale and
        // rejoins the words with spaces, so a title "my profile" would become "My Profile " with a
        // trailing space.
        val titlus: StringBuilder = StringBuilder()
        for (s in title.split(" ")) {
            titlus.append(s.substring(0, 1).uppercase(Locale.getDefault()))
                .append(s.substring(1))
                .append(" ")
        }
        (binding.e as Toolbar).title = titlus.toString()
        setSupportActionBar(binding.e as Toolbar)

        // Each value stays null when the intent has no extras or nothing under that key.
        channel = intent.extras?.getParcelable("chanel")
        parentChannel = intent.extras?.getParcelable("chanel_parent")
    }

    /**
     *onOptionsItemSelected
     * @param item
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the home tap as handled.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onSelectionChanged(textResource: Int?) {

    }
}
