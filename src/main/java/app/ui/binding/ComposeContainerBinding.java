/*
 * Holds the ComposeView of a layout that has no bound variables, and looks up the binding for a
 * view already inflated from that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ComposeContainerBinding extends ViewDataBinding {
  public static final int ZERO;

  public final ComposeView composeView;

  static {
    ZERO = 0;
  }

  public ComposeContainerBinding(Object _bindingComponent, View _root,
      ComposeView composeView) {
    // Zero observable fields, so no field-change listener slots are reserved.
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }

    public static ComposeContainerBinding bind(View view) {
        // Looks up or creates the binding for a view inflated from home_common_article, using the
        // default component, and casts the result to this type.
        return (ComposeContainerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_article);
    }
}
