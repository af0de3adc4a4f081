/*
 * Declares the distance, picture and title views of the shop_item layout, plus three variables set
 * through abstract setters: an open flag, a shop model and a view model. inflate creates the
 * layout through DataBindingUtil and returns its binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

import app.shop.click.ShopsViewModel;
import sc.stamp.briralix.template.model.ShopModel;

public abstract class ShopCardBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  public final TextView distanceView;

  public final ImageView pictureView;

  public final TextView titleView;

  /**
   * Nullable; ShopCardBinding unboxes null as false and then hides the distance view.
   */
  public Boolean openFlag;

  public ShopModel model;

  public ShopsViewModel viewModel;

  static {
    ZERO = 0;
  }

  public ShopCardBaseBinding(Object _bindingComponent, View _root,
      TextView distanceView, ImageView pictureView, TextView titleView) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.distanceView = distanceView;
    this.pictureView = pictureView;
    this.titleView = titleView;
  }

  public abstract void setOpen(Boolean open);

  public abstract void setModel(ShopModel model);

  public abstract void setViewModel(ShopsViewModel viewModel);

  public static ShopCardBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, because no component is passed.
    return DataBindingUtil.inflate(inflater, R.layout.shop_item, parent, attachToParent);
  }
}
