package app.menu

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.util.DialogShowListener
import app.ui.util.observeEvent
import sc.stamp.briralix.template.ui.TemplateNavigationLambda

class MessageDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Shows the dialog with this message; its OK button logs out (for an error that means the
         * session is no longer valid).
         */
        fun show(fragmentManager: FragmentManager, message: String) {
            MessageDialogFragment().apply {
                arguments = bundleOf("param_message" to message)
            }.show(fragmentManager, "message_dialog")
        }
    }

    /**
     * The fragment is its own store owner, so the ViewModel is scoped to this dialog and cleared
     * with it.
     */
    private val owner: ViewModelStoreOwner by lazy { this }
    private val viewModel by createViewModelLazy(AuthErrorViewModel::class, { owner.viewModelStore }, { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty }) { createViewModelFactory(this) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.logoutEvent.observeEvent(this, TemplateNavigationLambda(this))
        return AlertDialog.Builder(requireContext()).apply {
            // Throws if the dialog was created without a "param_message" argument, so callers must
            // always set it.
            val message = requireArguments().getString("param_message")!!
            setMessage(message)
            // OK logs out; logoutEvent then restarts TemplateActivity.
            setPositiveButton(android.R.string.ok) { _, _ -> LogoutCoroutine(viewModel).run() }
        }.create().also { it.setOnShowListener(DialogShowListener(it, requireContext())) }
    }
}
