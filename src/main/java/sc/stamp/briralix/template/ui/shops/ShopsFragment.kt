/*
 * Lists shops in a RecyclerView with custom dividers, bound to a ShopsViewModel through data
 * binding. The parent fragment becomes the ShopsCallbacks receiver when it implements that
 * interface. The adapter gets the view model and a location-permission flag, and error and message
 * events go to handler objects that receive this fragment.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.briralix.core.Briralix
import app.shop.click.ShopListAdapter
import app.shop.click.ShopsErrorLambda
import app.shop.click.ShopMessageLambda
import app.shop.click.ShopsViewModel
import app.ui.binding.FeedBinding
import app.ui.util.observeEvent
import app.ui.util.setAccentColorScheme
import com.meltenex.app.R
import app.menu.createViewModelFactory

/**
 * A [Fragment] to show a list of shops.
 */
class ShopsFragment : Fragment() {

    /**
     * Implemented by the parent fragment to receive the id of a clicked shop; this class only
     * stores the reference.
     */
    interface ShopsCallbacks {
        fun onShopClick(fragment: ShopsFragment, id: String)
    }

    companion object {
        fun newInstance() = ShopsFragment()
    }

    private val viewModelLazy by viewModels<ShopsViewModel> { createViewModelFactory(this) }

    var callbacks: ShopsCallbacks? = null
    lateinit var binding: FeedBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after super.onAttach; it stays null if there is no parent fragment or the parent
        // does not implement ShopsCallbacks.
        callbacks = parentFragment as? ShopsCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.shops_fragment,
            container,
            false
        )
        binding.setViewModel(viewModelLazy)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refresh.setAccentColorScheme()
        val recyclerView = binding.recycler
        val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded, so that resource must exist.
        decoration.setDrawable(ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_vertical_list)!!)
        recyclerView.addItemDecoration(decoration)
        // hasLocationPermission() is read once, when the view is created.
        recyclerView.setAdapter(ShopListAdapter(viewModelLazy, Briralix.getLocationTracker().hasLocationPermission()))

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for each new view.
        viewModelLazy.errorState.observeEvent(viewLifecycleOwner, ShopsErrorLambda(this))
        viewModelLazy.messagesData.observeEvent(viewLifecycleOwner, ShopMessageLambda(this))
    }

}
