/*
 * Abstract binding base for a fragment layout with a swipe-to-refresh container, a recycler list
 * and an included toolbar binding, plus a home view-model handler. inflate() builds the fragment
 * layout through ViewDataBinding's internal path with the default binding component, so callers
 * get the views and the nested toolbar binding in one object.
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

public abstract class RefreshListBinding2 extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final RecyclerView list;
    /**
     * The toolbar is its own binding object for the included layout, not a plain view.
     */
    public final TitleBinding toolbar;

    public final SwipeRefreshLayout refreshLayout;

    public HomeViewModel mHandler;

    public RefreshListBinding2(Object bindingComponent, View root, TitleBinding toolbar, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        // Six observable local fields are reserved here, while the item bindings reserve none.
        super(bindingComponent, root, 6);
        this.toolbar = toolbar;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHandler(HomeViewModel handler);

    public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RefreshListBinding2>inflateInternal(inflater, R.layout.home_5_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
