package sc.stamp.briralix.template.ui.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import databinding.MessagesFragmentBinding
import injection.InjectorUtils
import app.messages.ErrorHandler
import app.messages.LinkClickHandler
import app.messages.MessagesAdapter
import app.messages.MessagesFragmentArgs
import app.messages.MessagesViewModel
import app.messages.PageChangeHandler
import sc.stamp.briralix.template.ui.TemplateActivity
import session.SessionManager
import util.observeEvent

/**
 * Hosts that implement MessageActionListener are picked up in onAttach and receive message actions
 * with an item position.
 */
class MessagesFragment : Fragment() {
    interface MessageActionListener {
        fun onMessageAction(fragment: MessagesFragment, position: Int)
    }

    private val viewModelDelegate: MessagesFragmentArgs by navArgs()
    val viewModel: MessagesViewModel by viewModels { InjectorUtils.provideViewModelFactory(this) }
    lateinit var binding: MessagesFragmentBinding
    var listener: MessageActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement MessageActionListener leaves listener null, so every
        // caller has to handle null.
        listener = context as? MessageActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            MessagesFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Bound LiveData follows the view lifecycle, so updates stop when the view is destroyed
        // even though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so messages and the unread count are reloaded each time the
        // screen returns. Logged-out users are sent to TemplateActivity instead.
        if (SessionManager.getInstance().isLoggedIn()) {
            // Loading is flagged before the requests start so the indicator is already on when
            // results arrive.
            viewModel.loading.postValue(true)
            viewModel.launchMessages()
            viewModel.launchUnread()
        } else {
            TemplateActivity.Launcher.start(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val refreshHandler = PageChangeHandler(this)
        p0_2.q0(binding.refreshLayout)
        with(binding.recyclerView) {
            val adapter = MessagesAdapter(viewModel)
            this.adapter = adapter
        }
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and are not
        // stacked when the view is recreated.
        viewModel.unreadCountData.observe(
            viewLifecycleOwner,
            Observer { value -> refreshHandler(value) })
        viewModel.errorData.observeEvent(
            viewLifecycleOwner,
            ErrorHandler(this@MessagesFragment)
        )
        viewModel.selectedMessage.observeEvent(
            viewLifecycleOwner,
            LinkClickHandler(this@MessagesFragment)
        )
    }
}
