/*
 * Declares the typed view fields and bindable variables for a header item layout that has an
 * image, a label and an action button. Dirty tracking and the variable setters are left to a
 * concrete subclass. bind() attaches a binding to a view that is already inflated, using the
 * default component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ButtonItemBinding extends ViewDataBinding {

  public static final int NONE = 0;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final MaterialTextView labelView;
  @NonNull
  public final MaterialButton actionButton;
  /**
   * These are plain public fields. Writing them directly skips the change notification and rebind
   * that a setter is expected to perform.
   */
  @Bindable
  public sc.stamp.briralix.template.model.HomeModel model;
  @Bindable
  public app.home.HomeViewModel linkOpener;

  public ButtonItemBinding(Object _bindingComponent, View _root
      , ImageView imageView
      , com.google.android.material.textview.MaterialTextView labelView
      , com.google.android.material.button.MaterialButton actionButton
  ) {
    // The 0 is the count of locally observed fields passed to ViewDataBinding, so no observable
    // field of a variable is watched.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.labelView = labelView;
    this.actionButton = actionButton;
  }

  public abstract void setModel(@Nullable sc.stamp.briralix.template.model.HomeModel Model);

  public abstract void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener);

    public static ButtonItemBinding bind(View view) {
        // The layout id selects which binding the library builds for the view. The cast assumes
        // the view came from this header item layout.
        return (ButtonItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_3_header_item);
    }
}
