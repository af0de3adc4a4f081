/*
 * Hosts the profile-registration navigation graph and returns RESULT_OK once registration
 * finishes. onCreate inflates the layout, then builds the graph from
 * R.navigation.profile_register. The start destination gets its arguments from a bundle holding a
 * title, a tracking-screen label and the User taken from the launching intent. A fragment in the
 * graph reports completion through onRegistered.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.meltenex.app.R
import sc.stamp.briralix.data.User
import app.ui.binding.ToolbarBinding3 as ProfileRegisterActivityBinding
import app.shopify.webview.NavigationBundleListener
import app.shopify.webview.ProfileRegisterNavListener

class ProfileRegisterActivity : AppCompatActivity(), ProfileRegisterFragment.OnRegisteredListener {

    companion object {
        const val DEFAULT_FLAG = 0b0000
    }

    /**
     * This is the activity's side of ProfileRegisterFragment.OnRegisteredListener. A caller that
     * started this activity for a result receives RESULT_OK.
     */
    override fun onRegistered() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    lateinit var binding: ProfileRegisterActivityBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileRegisterActivityBinding.inflate(layoutInflater).apply { setContentView(root) }

        // setContentView must run before this line, because the nav host is looked up by view id.
        // If it is missing, this throws.
        navController = findNavController(R.id.container)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.profile_register)

        val bundle = Bundle().apply {
            putString("title", getString(R.string.title_profile_register))
            putString("tracking_screen", "プロフィール編集")
            // If the intent has no such extra, this stores null, and the destination has to accept
            // a missing user.
            putParcelable("user", intent.getParcelableExtra<User>("sc.stamp.briralix.template.intent_user"))
        }
        // The bundle becomes the arguments of the graph's start destination.
        navController.setGraph(graph, bundle)
        // The listeners are added after setGraph, so they are also called straight away with the
        // current destination.
        navController.addOnDestinationChangedListener(ProfileRegisterNavListener(this))
        navController.addOnDestinationChangedListener(NavigationBundleListener)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

    }

}
