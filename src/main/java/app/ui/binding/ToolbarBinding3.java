package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Abstract binding that exposes only the toolbar view; it has no bound variables, so it declares
 * no setters.
 */
public abstract class ToolbarBinding3 extends ViewDataBinding {
  public static final int ZERO;

  public final MaterialToolbar toolbar;

  static {
    ZERO = 0;
  }

  public ToolbarBinding3(Object _bindingComponent, View _root,
      MaterialToolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.toolbar = toolbar;
  }
}
