/*
 * Runs the sign-up and login flows inside a toolbar-hosted navigation graph. onCreate reads the
 * AuthMode extra sent by Launcher.start and picks a nav graph from the mode and from whether
 * Shopify or VeldeNor support is enabled in the app meta repository. It starts that graph with a
 * title, a tracking screen name and, for Shopify, a web-view mode. Destination changes go to
 * AuthNavigationListener and to this activity, which forwards destination arguments to
 * ScreenTracker. Finishing plays a custom exit animation.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.shopify.webview.AuthMode
import app.shopify.webview.AuthNavigationListener
import app.shopify.webview.TemplateAppMetaViewModel
import com.meltenex.app.R
import app.ui.binding.ToolbarBinding
import app.briralix.core.Briralix
import logging.ScreenTracker
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.startActivityWithTransition

class AuthActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    val viewModel: TemplateAppMetaViewModel by viewModels { createViewModelFactory(this) }

    lateinit var binding: ToolbarBinding
    private lateinit var navController: NavController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Only destinations with arguments update the tracker; a null bundle is ignored.
        arguments?.run { ScreenTracker.update(this) }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default close transition.
        overridePendingTransition(R.anim.none, R.anim.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        // Setting a lifecycle owner lets the binding's LiveData expressions update while the
        // activity is active.
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener {
            // Routing the toolbar's navigation icon through the back dispatcher keeps registered
            // back callbacks in effect.
            onBackPressedDispatcher.onBackPressed()
        }

        // The cast throws unless the layout holds a NavHostFragment with this id.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        val args = Bundle()
        // A missing or null extra falls back to UNSPECIFIED, as happens when Launcher.start gets
        // null.
        val startDestinationId = when (intent
            .getSerializableExtra("sc.stamp.briralix.template.intent_auth_method") as AuthMode?
            ?: AuthMode.UNSPECIFIED) {
            AuthMode.UNSPECIFIED -> {
                args.putBoolean("modalNavigateMode", false)
                // The UNSPECIFIED tracking label joins the CREATE and LOGIN labels.
                args.putString("tracking_screen", "会員登録／ログイン")

                navController.navInflater.inflate(R.navigation.auth)
            }

            // Shopify is checked before VeldeNor, so when both are enabled the Shopify web view is
            // used; the repository is fetched anew for each check.
            AuthMode.CREATE -> if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                args.putString("title", getString(R.string.title_create_account))
                // CREATE and LOGIN share the shopify_web graph and differ only in this mode and in
                // the title.
                args.putParcelable("shopify_web_view_mode",
                    WebViewMode.REGISTRATION)
                args.putString("tracking_screen", "会員登録")

                navController.navInflater.inflate(R.navigation.shopify_web)
            } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                args.putString("title", getString(R.string.title_create_account))
                args.putString("tracking_screen", "会員登録")

                navController.navInflater.inflate(R.navigation.create_stores_ec_account)
            } else {
                args.putString("title", getString(R.string.title_create_account))
                args.putString("tracking_screen", "会員登録")

                navController.navInflater.inflate(R.navigation.create_account)
            }

            // LOGIN repeats CREATE's Shopify, VeldeNor, default order with login titles and
            // graphs.
            AuthMode.LOGIN -> if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                args.putString("title", getString(R.string.title_login))
                args.putParcelable("shopify_web_view_mode",
                    WebViewMode.LOGIN)
                args.putString("tracking_screen", "ログイン")

                navController.navInflater.inflate(R.navigation.shopify_web)
            } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                args.putString("title", getString(R.string.title_login))
                args.putString("tracking_screen", "ログイン")

                navController.navInflater.inflate(R.navigation.login_stores_ec_account)
            } else {
                args.putString("title", getString(R.string.title_login))
                args.putString("tracking_screen", "ログイン")

                navController.navInflater.inflate(R.navigation.login)
            }
        }

        // The chosen graph is installed and args go to its start destination.
        navController.setGraph(startDestinationId, args)

        // NavController notifies a newly added listener of the current destination, so both
        // listeners also see the start screen.
        navController.addOnDestinationChangedListener(AuthNavigationListener(this))
        navController.addOnDestinationChangedListener(this)
    }

    object Launcher {
        fun start(activity: FragmentActivity, authMethod: AuthMode?) {
            activity.startActivityWithTransition(Intent(activity,
                AuthActivity::class.java).apply {
                // A null authMethod travels as a null extra, which onCreate reads as UNSPECIFIED.
                putExtra("sc.stamp.briralix.template.intent_auth_method", authMethod)
            })
        }
    }
}
