/*
 * Declares the card view, its image and three bindable variables of the home_9_item layout:
 * elevation, model and view model. The setters are abstract, and a subclass implements them
 * together with executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.template.model.HomeModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ElevatedCardBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  public final MaterialCardView card;

  public final ImageView image;

  /**
   * Nullable boxed value; ElevatedCardBinding treats null as zero elevation.
   */
  public Float elevation;

  public HomeModel model;

  public HomeViewModel viewModel;

  static {
    ZERO = 0;
  }

  public ElevatedCardBaseBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ImageView image) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
  }

  public abstract void setElevation(Float elevation);

  public abstract void setModel(HomeModel model);

  public abstract void setViewModel(HomeViewModel viewModel);

    public static ElevatedCardBaseBinding bind(View view) {
        // Looks up or creates the binding for a view inflated from home_9_item, using the default
        // component.
        return (ElevatedCardBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_9_item);
    }
}
