/*
 * Base web screen that connects a WebViewModel to the authenticated WebView fragment. When the
 * view is created, it installs a network error view whose button reloads the page. It also routes
 * the model's loading, check-in and error state to handler objects. The client it creates
 * intercepts custom URL schemes: get-stamps starts a check-in, stamps-map opens the shop, and
 * stamp-sc-share sends text through a share chooser. Any other scheme is left to the WebView. Page
 * starts and link clicks become calls to the abstract open methods, which subclasses map to real
 * destinations, and HTTP errors show a message dialog.
 */
package sc.stamp.briralix.template.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceResponse
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.meltenex.app.R
import app.menu.MessageDialogFragment
import app.menu.createViewModelFactory
import app.ui.binding.ReloadBinding
import app.ui.util.observeEvent
import kotlinx.coroutines.launch
import app.web.CheckinAlertHandler
import app.web.LoadingToggleHandler
import app.web.ShowErrorHandler
import app.web.WebViewModel
import app.webview.AuthWebFragment
import app.webview.BaseWebViewClient

abstract class BaseWebFragment : AuthWebFragment() {

    interface TitleListener {
        fun onTitleChanged(fragment: BaseWebFragment, title: String)
    }

    var titleListener: TitleListener? = null

    private val viewModel: WebViewModel by viewModels { createViewModelFactory(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement TitleListener leaves this null, so onAppTitleSet then does
        // nothing.
        titleListener = context as? TitleListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val errorBinding = ReloadBinding.inflate(LayoutInflater.from(requireContext()))
        errorBinding.setText(getString(R.string.briralix_error_network))
        errorBinding.button.setOnClickListener {
            reload()
        }
        showErrorView(errorBinding.root)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.loadingStateView.observe(viewLifecycleOwner, LoadingToggleHandler(this))
        viewModel.checkinStateView.observeEvent(viewLifecycleOwner, CheckinAlertHandler(this))
        viewModel.errorStateView.observeEvent(viewLifecycleOwner, ShowErrorHandler(this))
    }

    override fun createClient(): BaseWebViewClient {
        val client = super.createClient()
        client.urlInterceptor = { view, uri ->
            when (uri.scheme) {
                "get-stamps" -> {
                    val model = viewModel
                    // A check-in starts only while none is loading.
                    if (model.loadingStateView.value != true) {
                        model.loadingState.value = true
                        // checkin runs in viewModelScope, so it outlives view recreation and is
                        // cancelled only when the model is cleared.
                        model.viewModelScope.launch { model.checkin(uri) }
                    }
                    // Every get-stamps URL is reported as handled, even one skipped because a
                    // check-in is loading.
                    true
                }
                "stamps-map" -> {
                    // Only destination=map asks the shop to open its map first; a missing or
                    // different value gives false.
                    openShop(uri.getQueryParameter("destination") == "map")
                    true
                }
                "stamp-sc-share" -> {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // Stripping "values=" leaves the rest of the raw query as the shared text;
                        // e.g. query "values=hello" shares "hello", and no query shares empty
                        // text.
                        val values = uri.query?.replace("values=", "") ?: ""
                        putExtra(Intent.EXTRA_TEXT, values)
                        type = "text/plain"
                    }
                    // A null title gives the system's default chooser heading.
                    val chooser = Intent.createChooser(shareIntent, null)
                    requireContext().startActivity(chooser)
                    true
                }
                else -> false
            }
        }

        return client
    }

    override fun onHttpError(errorResponse: WebResourceResponse) {

        MessageDialogFragment.show(
            childFragmentManager,
            requireContext(),
            null
        )
    }

    override fun onPageStarted(url: String) {
        openExternalPage(url)
    }

    override fun onLinkClicked(url: String) {
        openPage(url)
    }

    override fun onAppTitleSet(title: String) {
        titleListener?.onTitleChanged(this, title)
    }

    abstract fun openPage(url: String)

    abstract fun openExternalPage(url: String)

    abstract fun openShop(needsOpenMapFirst: Boolean)
}
