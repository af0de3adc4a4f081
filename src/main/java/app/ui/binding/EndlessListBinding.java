/*
 * Abstract binding for the messages screen layout. It holds a background container, an included
 * state binding, an endless recycler view and a swipe-to-refresh wrapper, plus a bindable
 * presenter. inflate() goes through DataBindingUtil, which builds the concrete subclass for the
 * messages fragment layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

public abstract class EndlessListBinding extends ViewDataBinding {

  public static final int NONE = 0;
  @NonNull
  public final LinearLayoutCompat backgroundView;
  /**
   * A nested binding for an included layout. It arrives through the constructor parameter
   * stateView, not through a parameter named errorItem.
   */
  @NonNull
  public final TitleBinding errorItem;
  @NonNull
  public final sc.stamp.briralix.template.ui.EndlessRecyclerView recyclerView;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  @Bindable
  public app.messages.MessagesViewModel presenter;

  public EndlessListBinding(Object _bindingComponent, View _root
      , androidx.appcompat.widget.LinearLayoutCompat container
      , TitleBinding stateView
      , sc.stamp.briralix.template.ui.EndlessRecyclerView recyclerView
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
  ) {
    // 7 is the number of observable fields this binding can track by local id.
    super(_bindingComponent, _root, 7);
    // The constructor parameter names differ from the field names: container becomes
    // backgroundView and stateView becomes errorItem.
    this.backgroundView = container;
    this.errorItem = stateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setPresenter(@Nullable app.messages.MessagesViewModel Presenter);

  public static EndlessListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent at once; with false, parent
    // only supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.messages_fragment, parent, attachToParent);
  }

}
