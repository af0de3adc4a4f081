/*
 * Holds the toolbar of the profile_register_activity layout for a binding with no variables, and
 * inflates that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.meltenex.app.R;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  public static final int ZERO;

  public final MaterialToolbar toolbar;

  static {
    ZERO = 0;
  }

  public ToolbarBinding3(Object _bindingComponent, View _root,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }

  public static ToolbarBinding3 inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned binding's root view where it
    // belongs.
    return DataBindingUtil.inflate(inflater, R.layout.profile_register_activity, null, false);
  }
}
