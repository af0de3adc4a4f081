/*
 * Hosts the Others screen as Compose content and exposes its view model and navigation entry
 * points to the composables. While the fragment is started, it listens on the default EventBus for
 * messaging events and reloads unread messages. A permission launcher opens the code reader in
 * physical-card Code 128 mode once the permission is granted.
 */
package sc.stamp.briralix.template.ui.others

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.menu.createViewModelFactory
import api.MessagingEvent
import app.navigation.action.ActionOthersToAuth
import navigation.ActionOthersToWeb
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import sc.stamp.briralix.template.data.OtherItem
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import theme.AppTheme
import app.ui.util.startActivityWithTransition

class OthersFragment : Fragment() {

    val viewModel: OthersViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    OthersScaffoldContent(this@OthersFragment)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so events arrive only while
        // the fragment is started. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun navigateToTitleScreen(item: OtherItem) {
        // The auth action receives only the item's name.
        val actionOthersToWeb = ActionOthersToAuth(item.name)
        findNavController().navigate(actionOthersToWeb)
    }

    fun navigateToWebLink(item: OtherItem) {
        // The item's name is passed both as the first and as the third argument, with the link in
        // between.
        val actionOthersToWeb = ActionOthersToWeb(item.name, item.link, item.name)
        findNavController().navigate(actionOthersToWeb)
    }

    /**
     * MAIN delivery lets the view model call run on the main thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagingEvent(event: MessagingEvent) {
        viewModel.loadUnreadMessages()
    }

    /**
     * Registered in a property initializer, so it happens during construction, before the fragment
     * is created, as registerForActivityResult requires. A denied permission does nothing.
     */
    internal val permissionLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            val activity = requireActivity()
            val intent = Intent(activity, CodeReaderActivity::class.java)
            // The extra tells CodeReaderActivity which code type to read.
            intent.putExtra(
                "sc.stamp.briralix.template.intent_code_reader_type",
                CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128
            )
            activity.startActivityWithTransition(intent)
        }
    }
}
