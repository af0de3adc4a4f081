/*
 * Hosts the in-app web screens. onCreate reads the start URL from the intent, picks one of four
 * navigation graphs based on what kind of URL it is, and starts that graph with the URL as its
 * argument. Web fragments report page titles back through TitleListener, and a destination
 * listener keeps the toolbar in step with navigation. The IntentFactory companion builds the
 * launching intent using the extra keys that onCreate and onResume read.
 */
package sc.stamp.briralix.template.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ToolbarBaseBinding
import app.ui.util.isShopifyUri
import app.ui.util.isTemplateCms
import app.ui.util.isVeldeNorUri
import app.ui.util.startActivityWithTransition
import app.web.ToolbarDestinationListener
import com.meltenex.app.R
import logging.ScreenTracker

class WebActivity : AppCompatActivity(), BaseWebFragment.TitleListener {

    lateinit var binding: ToolbarBaseBinding
    private lateinit var navController: NavController

    /**
     * The exit animation is applied after every finish, whether it comes from the toolbar image or
     * elsewhere.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.exit)
    }

    /**
     * The title is set only on the web_screen destination and only while the toolbar title is
     * empty, so the first reported title stays. For example, reports of "Home" then "Cart" leave
     * "Home".
     */
    override fun onTitleChanged(fragment: BaseWebFragment, title: String) {
        if (navController.currentDestination?.id == R.id.web_screen) {
            if (binding.title.text.isNullOrEmpty()) {
                binding.title.text = title
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // The navigation icon goes back through the normal back path, so it can return to an
        // earlier page. Tapping the toolbar image closes the whole activity.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.image.setOnClickListener {
            finish()
        }

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The !! throws NullPointerException if the activity is launched without the URL extra.
        // createIntent always sets it.
        val startUrl = intent.getStringExtra("sc.stamp.briralix.template.intent_url")!!
        val uri = Uri.parse(startUrl)
        // The checks run in order and the first match wins, so a URI matching more than one check
        // gets the earliest graph. A URI matching none opens outside_web_top.
        val graph = when {
            uri.isTemplateCms -> {
                navController.navInflater
                    .inflate(R.navigation.web_top)
            }
            uri.isShopifyUri() -> {
                navController.navInflater
                    .inflate(R.navigation.shopify_web)
            }
            uri.isVeldeNorUri() -> {
                navController.navInflater
                    .inflate(R.navigation.stores_ec_web)
            }
            else -> {
                // Outside domain
                navController.navInflater
                    .inflate(R.navigation.outside_web_top)
            }
        }

        // The start destination receives the URL under "url", the argument key
        // VeldeNorWebViewFragment reads.
        navController.setGraph(graph, Bundle().apply {
            putString("url", intent.getStringExtra("sc.stamp.briralix.template.intent_url")!!)
        })

        navController.addOnDestinationChangedListener(ToolbarDestinationListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the activity records the screen again. A null
        // or empty value skips tracking.
        val tracking = intent.getStringExtra("sc.stamp.briralix.template.intent_tracking_screen")
        if (tracking != null && tracking.isNotEmpty()) {
            ScreenTracker.trackScreen(tracking)
        }
    }

    companion object IntentFactory {
        /**
         * The title goes under the intent_title extra. A null title or trackingScreen is stored as
         * a null extra.
         */
        fun createIntent(c: Context, title: String?, url: String, trackingScreen: String?): Intent {
            return Intent(c, WebActivity::class.java).apply {
                putExtra("sc.stamp.briralix.template.intent_url", url)
                putExtra("sc.stamp.briralix.template.intent_title", title)
                putExtra("sc.stamp.briralix.template.intent_tracking_screen", trackingScreen)
            }
        }

        fun start(c: FragmentActivity, title: String?, url: String, trackingScreen: String?) {
            c.startActivityWithTransition(createIntent(c, title, url, trackingScreen))
        }
    }
}
