/*
 * Declares the binding for the home_2 fragment screen. It holds an included title binding, a
 * recycler view, a swipe refresh wrapper, and one handler variable that subclasses store. inflate
 * creates the views and the binding together from that layout.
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

public abstract class ListBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public ListBinding(Object d, View o,
                          TitleBinding includedLayout,
                          RecyclerView recyclerView,
                          SwipeRefreshLayout refreshLayout) {
        // Six local observable field slots are reserved with the base class.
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
     * With attachToRoot true the new view is added to root. Otherwise root only supplies layout
     * parameters.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.home_2_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
