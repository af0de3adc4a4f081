package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * Base for a list screen with an included title, a RecyclerView and a swipe refresh. The view
 * model is set through setViewModel.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int STABLE;
    public final TitleBinding mInclude;
    public final RecyclerView mList;
    public final SwipeRefreshLayout mRefresh;
    public HomeViewModel mViewModel;

    static {
        STABLE = 0;
    }

    public ListScreenBinding(Object _bindingComponent, View _root
        , TitleBinding include, RecyclerView list, SwipeRefreshLayout refresh) {
        // Six observed slots are reserved for LiveData watched by the subclass.
        super(6, _root, _bindingComponent);
        this.mInclude = include;
        this.mList = list;
        this.mRefresh = refresh;
    }
    public abstract void setViewModel(HomeViewModel viewModel);
}
