/*
 * Declares the views of the home_3_item layout (an image, the root constraint layout and a title)
 * together with the model and view model that a subclass binds to them through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.template.model.HomeModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeCardBaseBinding2 extends ViewDataBinding {
  public static final int ZERO;

  public final ImageView image;

  /**
   * In HomeCardBinding3 this is the view in binding slot 0, and it receives the click listener.
   */
  public final ConstraintLayout root;

  public final MaterialTextView titleView;

  public HomeModel model;

  public HomeViewModel viewModel;

  static {
    ZERO = 0;
  }

  public HomeCardBaseBinding2(Object _bindingComponent, View _root,
      ImageView image, ConstraintLayout root, MaterialTextView titleView) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.root = root;
    this.titleView = titleView;
  }

  public abstract void setModel(HomeModel model);

  public abstract void setViewModel(HomeViewModel viewModel);

    public static HomeCardBaseBinding2 bind(View view) {
        // Looks up or creates the binding for a view inflated from home_3_item, using the default
        // component.
        return (HomeCardBaseBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_3_item);
    }
}
