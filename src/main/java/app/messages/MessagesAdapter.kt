package app.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageItemBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.MessageModel

/**
 * Rows of the message list (layout message_item), each bound to its message and the view model
 * that handles its tap.
 */
class MessagesAdapter(
    private val viewModel: MessagesViewModel
) : ListAdapter<MessageModel, MessagesAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<MessageItemBinding>(
            LayoutInflater.from(parent.context), R.layout.message_item, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setMessage(getItem(position))
        holder.binding.setPresenter(viewModel)
        holder.binding.executePendingBindings()
    }

    /** The same message is the same id; its content changes when it is confirmed. */
    private object DiffCallback : DiffUtil.ItemCallback<MessageModel>() {
        override fun areItemsTheSame(oldItem: MessageModel, newItem: MessageModel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MessageModel, newItem: MessageModel) = oldItem == newItem
    }
}
