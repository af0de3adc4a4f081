/*
 * RecyclerView adapter that shows each shop as an inflated card binding. When a new list is
 * submitted, rows are diffed with ShopDiffCallback. Each bind sets the shared view model, the
 * compact flag and the shop on the row's binding, then runs the pending bindings.
 */
package app.shop.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShopCardBaseBinding
import sc.stamp.briralix.template.model.ShopModel

class ShopListAdapter(
    val viewModel: ShopsViewModel,
    private val isCompact: Boolean
) : ListAdapter<ShopModel, ShopListAdapter.ShopViewHolder>(ShopDiffCallback()) {

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            setViewModel(this@ShopListAdapter.viewModel)
            // The compact flag goes into the binding's open variable and is the same for every
            // row.
            setOpen(isCompact)
            setModel(item)
            // Applies the bindings now, so a recycled row does not draw its previous shop for a
            // frame.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        val binding = ShopCardBaseBinding.inflate(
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
    class ShopViewHolder(val binding: ShopCardBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
