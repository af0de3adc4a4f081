package app.shop.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.databinding.ShopItemBinding
import sc.stamp.briralix.template.model.ShopModel

class ShopListAdapter(
    val viewModel: ShopListViewModel,
    private val isCompact: Boolean
) : ListAdapter<ShopModel, ShopListAdapter.ShopViewHolder>(ShopDiffCallback()) {

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            viewModel = this@ShopListAdapter.viewModel
            // Every row gets isCompact as its isOpen flag.
            isOpen = isCompact
            model = item
            // Applies the bindings now so a recycled row never shows the previous model.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val binding = ShopItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShopViewHolder(binding)
    }

    /**
     * The view holder for shop list items.
     *
     * @property binding Binding for each item in the RecyclerView.
     */
    class ShopViewHolder(val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root)
}
