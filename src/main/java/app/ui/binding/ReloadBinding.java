/*
 * Declares the text view and button of the error_reloadable_item layout and the text variable
 * shown in it; a subclass implements setText and executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ReloadBinding extends ViewDataBinding {
  public static final int ZERO;

  public final MaterialTextView textView;

  public final MaterialButton button;

  /**
   * Message to show; set through setText before a rebind writes it to textView.
   */
  public String text;

  static {
    ZERO = 0;
  }

  public ReloadBinding(Object _bindingComponent, View _root,
      MaterialTextView textView, MaterialButton button) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.button = button;
  }

  public abstract void setText(String text);

    public static ReloadBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned
        // binding's root view itself.
        return ViewDataBinding.<ReloadBinding>inflateInternal(inflater, R.layout.error_reloadable_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
