package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sc.stamp.briralix.template.ui.EndlessRecyclerView;

import app.shop.click.ShopsViewModel;

/**
 * Base for a feed screen with an included title, swipe refresh and endless recycler. The shops
 * view model is set through setFeed.
 */
public abstract class FeedBinding extends ViewDataBinding {
    public static final int STABLE;
    public final TitleBinding mInclude;
    public final SwipeRefreshLayout mRefresh;
    public final EndlessRecyclerView mRecycler;
    public ShopsViewModel mFeed;

    static {
        STABLE = 0;
    }

    public FeedBinding(Object _bindingComponent, View _root
        , TitleBinding include, SwipeRefreshLayout refresh, EndlessRecyclerView recycler) {
        // Six observed slots are reserved for LiveData watched by the subclass.
        super(6, _root, _bindingComponent);
        this.mInclude = include;
        this.mRefresh = refresh;
        this.mRecycler = recycler;
    }
    public abstract void setFeed(ShopsViewModel feed);
}
