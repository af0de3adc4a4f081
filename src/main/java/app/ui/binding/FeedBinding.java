/*
 * Abstract binding for the shops_fragment layout, holding the included TitleBinding, the
 * SwipeRefreshLayout and the EndlessRecyclerView as final fields. A generated subclass implements
 * setViewModel and stores the shops view model in mViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.app.R;

import sc.stamp.briralix.template.ui.EndlessRecyclerView;

import app.shop.click.ShopsViewModel;

/**
 * Base for a feed screen with an included title, swipe refresh and endless recycler. The shops
 * view model is set through setViewModel.
 */
public abstract class FeedBinding extends ViewDataBinding {
    public static final int STABLE;
    public final TitleBinding include;
    public final SwipeRefreshLayout refresh;
    public final EndlessRecyclerView recycler;
    public ShopsViewModel mViewModel;

    static {
        STABLE = 0;
    }

    public FeedBinding(Object _bindingComponent, View _root
        , TitleBinding include, SwipeRefreshLayout refresh, EndlessRecyclerView recycler) {
        // Six local field slots are reserved for the observables a generated subclass registers.
        super(_bindingComponent, _root, 6);
        this.include = include;
        this.refresh = refresh;
        this.recycler = recycler;
    }
    public abstract void setViewModel(ShopsViewModel viewModel);

    public static FeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the generated subclass from the layout id; with attachToParent
        // false the parent only supplies layout params and the caller adds the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.shops_fragment, parent, attachToParent);
    }
}
