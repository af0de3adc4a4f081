/*
 * Shows the signed-in user's messages in a data-bound list, with a view model supplying the data.
 * The view is inflated in onCreateView and the binding it creates is used in onViewCreated. Each
 * resume checks the login state: a signed-in user gets a fresh load of messages and the unread
 * count, and anyone else is sent to the template activity. LiveData observers tied to the view
 * lifecycle pass the unread count to a page-change handler, non-null errors to an error handler
 * and message selections to a link-click handler.
 */
package sc.stamp.briralix.template.ui.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.briralix.core.Briralix
import app.menu.createViewModelFactory
import app.ui.binding.EndlessListBinding
import app.ui.util.setAccentColorScheme
import com.meltenex.app.R
import app.messages.ErrorHandler
import app.messages.LinkClickHandler
import app.messages.MessagesAdapter
import app.messages.MessagesFragmentArgs
import app.messages.MessagesViewModel
import app.messages.PageChangeHandler
import app.ui.util.observeEvent
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Hosts that implement MessageActionListener are picked up in onAttach and receive the unread count
 * whenever it changes.
 */
class MessagesFragment : Fragment() {
    interface MessageActionListener {
        fun onMessageAction(fragment: MessagesFragment, unreadCount: Int)
    }

    private val viewModelDelegate: MessagesFragmentArgs by navArgs()
    val viewModel: MessagesViewModel by viewModels { createViewModelFactory(this) }
    /**
     * This is assigned in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EndlessListBinding
    var listener: MessageActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast leaves the listener null when the host does not implement the interface,
        // rather than throwing.
        listener = context as? MessageActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.messages_fragment, container, false)
        binding.setPresenter(viewModel)
        // This uses the view lifecycle, not the fragment's own, so binding observers stop when the
        // view is destroyed, even if the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (Briralix.getAuthRepository().isLoggedIn) {
            // postValue sets the loading flag before both fetches start, so the layout shows
            // progress at once.
            viewModel.loading.postValue(true)
            viewModel.launchMessages()
            viewModel.launchUnread()
        } else {
            // A signed-out user triggers no load and is sent to the template activity on every
            // resume.
            TemplateActivity.Launcher.start(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val refreshHandler = PageChangeHandler(this)
        binding.refreshLayout.setAccentColorScheme()
        with(binding.recyclerView) {
            val adapter = MessagesAdapter(viewModel)
            this.adapter = adapter
        }
        // All three observers are bound to viewLifecycleOwner, so they are removed when the view
        // is destroyed and are added again the next time it is created.
        viewModel.unreadCountData.observe(
            viewLifecycleOwner,
            Observer { value -> refreshHandler(value) })
        val errorHandler = ErrorHandler(this@MessagesFragment)
        // Null error values are ignored, so clearing the error does not call the handler.
        viewModel.errorData.observe(viewLifecycleOwner) { error -> error?.let(errorHandler) }
        viewModel.selectedMessage.observeEvent(
            viewLifecycleOwner,
            LinkClickHandler(this@MessagesFragment)
        )
    }
}
