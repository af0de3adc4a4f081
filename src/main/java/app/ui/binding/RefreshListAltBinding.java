/*
 * Declares the views of the home_4_fragment layout: an included title binding, a list, and the
 * swipe-refresh container around it. It also holds the HomeViewModel that a subclass binds.
 * inflate creates the layout through the default component and returns its binding.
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

public abstract class RefreshListAltBinding extends ViewDataBinding {
  public static final int ZERO;

  /**
   * Binding of the included title block; its text is changed through that binding's setTitle.
   */
  public final TitleBinding titleInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public HomeViewModel viewModel;

  static {
    ZERO = 0;
  }

  public RefreshListAltBinding(Object _bindingComponent, View _root,
      TitleBinding titleInclude, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    // Reserves six observable-field listener slots in the base binding.
    super(_bindingComponent, _root, 6);
    this.titleInclude = titleInclude;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

    public static RefreshListAltBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; the binding is returned
        // in either case.
        return ViewDataBinding.<RefreshListAltBinding>inflateInternal(inflater, R.layout.home_4_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
