/*
 * Hosts the social-plus profile registration flow in a navigation graph and finishes with
 * RESULT_OK once the fragment reports registration. onCreate inflates the binding and sets the
 * toolbar logo from the app meta settings. It then starts the graph with arguments built from the
 * launching intent's extras. The toolbar's navigation button finishes the activity without setting
 * a result, so the caller gets RESULT_CANCELED.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.meltenex.app.R
import app.briralix.core.Briralix
import app.ui.binding.SocialPlusProfileRegisterActivityBinding
import app.shopify.webview.NavigationBundleListener
import app.shopify.webview.ToolbarNavListener
import androidx.navigation.findNavController
import sc.stamp.briralix.data.NavigationTitle

/**
 * [ソーシャルプラスプロフィール編集]アクティビティ。
 */
class SocialPlusProfileRegisterActivity : AppCompatActivity(), SocialPlusProfileRegisterFragment.RegisterListener {

    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws.
     */
    lateinit var binding: SocialPlusProfileRegisterActivityBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SocialPlusProfileRegisterActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // The logo is shown only when the navigation title type is Logo.
            setIsLogo(Briralix.getRepositoryProvider().createTemplateAppMetaRepository().navigationTitleType == NavigationTitle.Type.Logo)
            setLogoUrl(Briralix.getRepositoryProvider().createTemplateAppMetaRepository().navigationTitleIconUrl)
        }

        // The nav host view lives in the layout set just above, so this lookup must come after
        // setContentView.
        navController = findNavController(R.id.nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.social_plus_profile_register)
        val args = Bundle().apply {
            putString(
                "title",
                getString(R.string.title_create_account)
            )
            putString(
                "tracking_screen",
                "\u30bd\u30fc\u30b7\u30e3\u30eb\u30d7\u30e9\u30b9\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb\u7de8\u96c6"
            )
            // A missing intent extra is passed as an empty string rather than null.
            putString(
                "social_plus_identifier",
                intent.getStringExtra(SocialPlusProfileRegisterFragment.EXTRA_KEY_SOCIAL_PLUS_IDENTIFIER) ?: ""
            )
            putString(
                "social_plus_initial_email",
                intent.getStringExtra(SocialPlusProfileRegisterFragment.EXTRA_KEY_SOCIAL_PLUS_INITIAL_EMAIL) ?: ""
            )
        }
        // Passing args to setGraph makes these values the start destination's arguments.
        navController.setGraph(navGraph, args)
        // Both listeners run on every destination change, in the order they were added.
        navController.addOnDestinationChangedListener(ToolbarNavListener(this))
        navController.addOnDestinationChangedListener(NavigationBundleListener)

        // ライティングバータイトルの設定
        setSupportActionBar(binding.mToolbar)
        // The up button is shown only for the ContentTitle type, the opposite case to the logo
        // above.
        supportActionBar?.setDisplayHomeAsUpEnabled(
            Briralix.getRepositoryProvider().createTemplateAppMetaRepository().navigationTitleType == NavigationTitle.Type.ContentTitle
        )

        // 戻る
        binding.mToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Called by the fragment through RegisterListener; RESULT_OK tells the caller that
     * registration finished.
     */
    override fun onRegistered() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
