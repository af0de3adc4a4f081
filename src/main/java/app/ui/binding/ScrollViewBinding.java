/*
 * Abstract base that exposes the root NestedScrollView of a layout to its concrete bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollViewBinding extends ViewDataBinding {

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  public ScrollViewBinding(Object _bindingComponent, View _root
      , androidx.core.widget.NestedScrollView scrollView
  ) {
    // Passes 0 observed fields to ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.scrollView = scrollView;
  }

}
