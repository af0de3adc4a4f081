/*
 * Declares the binding for the home_7 fragment screen. It holds an included title binding, a
 * recycler view, a swipe refresh wrapper, and one handler variable that subclasses store. The
 * static inflate builds the views and the binding together from that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class GridListBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public GridListBinding(Object d, View o,
                              TitleBinding includedLayout,
                              RecyclerView recyclerView,
                              SwipeRefreshLayout refreshLayout) {
        // Six local observable field slots are reserved with the base class for change tracking.
        super(d, o, 6);
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /// VIEWS NODES
    public final TitleBinding includedLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the view model given to setHandler for the layout's bound expressions.
     */
    public HomeViewModel handler;


    public abstract void setHandler(HomeViewModel handler);

    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    public static GridListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GridListBinding>inflateInternal(inflater, R.layout.home_7_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
