package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that exposes a single ComposeView; it has no bound variables, so it declares no
 * setters.
 */
public abstract class ComposeContainerBinding extends ViewDataBinding {
  public static final int ZERO;

  public final ComposeView composeView;

  static {
    ZERO = 0;
  }

  public ComposeContainerBinding(Object _bindingComponent, View _root,
      ComposeView composeView) {
    super(0, _root, _bindingComponent);
    this.composeView = composeView;
  }
}
