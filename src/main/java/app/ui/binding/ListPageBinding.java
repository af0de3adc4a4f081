/*
 * Abstract binding for the home_10_fragment layout, holding the included TitleBinding, a
 * RecyclerView list and a SwipeRefreshLayout as final fields. A generated subclass implements
 * setViewModel and stores the home view model in mViewModel, and inflate builds that subclass with
 * the default binding component.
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

public abstract class ListPageBinding extends ViewDataBinding {
    public static final int STABLE;
    public final TitleBinding mInclude;
    public final RecyclerView mList;
    public final SwipeRefreshLayout mRefresh;
    public HomeViewModel mViewModel;

    static {
        STABLE = 0;
    }

    public ListPageBinding(Object _bindingComponent, View _root
        , TitleBinding include, RecyclerView list, SwipeRefreshLayout refresh) {
        // Six local field slots are reserved for the observables a subclass registers.
        super(_bindingComponent, _root, 6);
        this.mInclude = include;
        this.mList = list;
        this.mRefresh = refresh;
    }
    public abstract void setViewModel(HomeViewModel viewModel);

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the root only supplies layout params.
        return ViewDataBinding.<ListPageBinding>inflateInternal(inflater, R.layout.home_10_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
