/*
 * Binds one shop to a card. The title, distance and picture come from the model's attributes, the
 * open flag shows or hides the distance, and a tap posts the model's link as a ConsumableEvent on
 * the view model's messages. Each setter stores its value, marks its bit and requests a rebind;
 * executeBindings snapshots and clears the bits under the lock and updates only the views whose
 * inputs changed. The click listener is attached on a full rebind and reports to onPosition, which
 * reads the fields at tap time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meltenex.app.R;

import app.shop.click.ShopsViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ConsumableEvent;
import app.ui.util.ImageLoadingKt;
import sc.stamp.briralix.data.Shop;
import sc.stamp.briralix.template.model.ShopModel;

public final class ShopCardBinding extends ShopCardBaseBinding implements PositionClickListener.PositionHandler {
  /**
   * Slot 0; it carries the click listener.
   */
  public final ConstraintLayout rootLayout;

  public final PositionClickListener clickListener;

  // Bits: 1 = open flag, 2 = model, 4 = view model, 8 = full rebind,
  // 0x10 / 0x20 = hidden / visible distance branch
  public long dirtyFlags = -1L;

  public ShopCardBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: root layout in slot 0, picture in slot 1, title in slot 2, distance in slot 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ShopCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super constructor takes distance, picture, title in that order, so slot 3 is passed
    // first.
    super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
    this.distanceView.setTag(null);
    this.pictureView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Local field
    final Boolean openFlag = this.openFlag;
    // Local field
    final ShopModel model = this.model;
    // Defaults that apply when neither the open bit nor full rebind is set.
    boolean openFlagBoolean = false;
    Shop attributes = null;
    String distance = null;
    String title = null;
    String imageUrl = null;
    int openFlagBooleanViewGONEViewVISIBLE = 0;
    // Mask 9 is the open bit 1 plus full rebind 8.
    if ((dirtyFlags & 9L) != 0) {
        // A null open flag unboxes to false.
        openFlagBoolean = ViewDataBinding.safeUnbox(openFlag);

        if ((dirtyFlags & 9L) != 0) {
          if (openFlagBoolean)
            dirtyFlags |= 0x20L;
          else
            dirtyFlags |= 0x10L;
          }
        // True gives VISIBLE, while false or null gives GONE. For example, setOpen(null) marks bit
        // 1, flags of 1 & 9 = 1, and the distance view is hidden.
        if (openFlagBoolean)
          openFlagBooleanViewGONEViewVISIBLE = android.view.View.VISIBLE;
        else
          openFlagBooleanViewGONEViewVISIBLE = android.view.View.GONE;
    }
    // Mask 10 is the model bit 2 plus full rebind 8; a null model or null attributes leave
    // distance, title and imageUrl null, and those nulls are still written to the views.
    if ((dirtyFlags & 10L) != 0) {
        if (model != null) {
          attributes = model.getAttributes();
        }

        if (attributes != null) {
          distance = attributes.getDisplayDistance();
          title = attributes.getDisplayTitle();
          imageUrl = attributes.getPictureUrl();
        }
    }
    if ((dirtyFlags & 10L) != 0) {
      TextViewBindingAdapter.setText(this.distanceView, distance);
      ImageLoadingKt.loadImage(this.pictureView, imageUrl);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 9L) != 0) {
      this.distanceView.setVisibility(openFlagBooleanViewGONEViewVISIBLE);
    }
    // Bit 8 only, so the listener is attached after construction or after invalidateAll.
    if ((dirtyFlags & 8L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The ids are those the setters notify.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false and changes nothing.
    if (variableId == 5) {
      setOpen((Boolean) variable);
    } else if (variableId == 16) {
      setModel((ShopModel) variable);
    } else if (variableId == 19) {
      setViewModel((ShopsViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void onPosition(int sourceId) {
    // model
    final ShopModel model = this.model;
    // viewModel
    final ShopsViewModel viewModel = this.viewModel;
    // viewModel != null

    final boolean flag_1JavaLangObjectNull = viewModel != null;

    // With no view model the tap does nothing.
    if (flag_1JavaLangObjectNull) {


      // Wraps the link in a ConsumableEvent before setting it on the view model's messages holder.
      viewModel.getMessages().setValue(new ConsumableEvent<>(model.getLink()));
    }
  }
  @Override
  public void setOpen(Boolean Open) {
    this.openFlag = Open;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setModel(ShopModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ShopsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
}
