/*
 * Abstract binding for a second home list screen with the same view fields as
 * RefreshableFeedBinding: state binding, RecyclerView and swipe-to-refresh layout, plus
 * linkOpener. Its inflate() targets a different fragment layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class RefreshableListBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final TitleBinding stateView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * Written by the concrete subclass's setLinkOpener; a direct write bypasses the rebind.
     */
    @Bindable
    public app.home.HomeViewModel linkOpener;

    public RefreshableListBinding(Object _bindingComponent, View _root
            , TitleBinding stateView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        // Passes 6 as the count of locally tracked observable fields.
        super(_bindingComponent, _root, 6);
        this.stateView = stateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener);

    public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through inflateInternal with the default DataBindingComponent, so no custom
        // component is used.
        return ViewDataBinding.<RefreshableListBinding>inflateInternal(inflater, R.layout.home_8_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
