/*
 * Binds one home item to a clickable card. The elevation goes to the card, the model's image URL
 * goes to the image view, and a tap opens the model's link through the view model. Each setter
 * stores its value, sets its dirty bit and requests a rebind; executeBindings snapshots and clears
 * the bits and touches only the views whose inputs changed. The click listener is created once in
 * the constructor and attached only on a full rebind. It calls back into onPosition, which reads
 * the current model and view model at tap time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

public final class ElevatedCardBinding extends ElevatedCardBaseBinding implements PositionClickListener.PositionHandler {
  /**
   * Reports taps back to onPosition with source id 1.
   */
  public final PositionClickListener clickListener;

  // Bits: 1 = elevation, 2 = model, 4 = view model, 8 = full rebind
  public long dirtyFlags = -1L;

  public ElevatedCardBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots and no id map: the card in slot 0 and the image in slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ElevatedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
    this.card.setTag(null);
    this.image.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Built before invalidateAll, so the full rebind that it schedules has a listener to attach.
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
    final Float elevation = this.elevation;
    // Local field
    final HomeModel model = this.model;
    OriginalHome attributes = null;
    String imageUrl = null;
    // A missing elevation counts as 0
    float elevationFloat = 0f;
    // Mask 9 is the elevation bit 1 plus the full-rebind bit 8. After setElevation(4.5f), flags of
    // 1 give 1 & 9 = 1 and the card gets 4.5f; a null elevation leaves 0f.
    if ((dirtyFlags & 9L) != 0 && elevation != null) {
        elevationFloat = elevation;
    }
    // Mask 10 is the model bit 2 plus full rebind 8; a null model or null attributes leave
    // imageUrl null, and that null is still passed to loadImage.
    if ((dirtyFlags & 10L) != 0) {
        if (model != null) {
          attributes = model.getAttributes();
        }

        if (attributes != null) {
          imageUrl = attributes.getImageUrl();
        }
    }
    // Only a full rebind attaches the listener; later model changes keep the same listener,
    // because onPosition reads the fields at tap time.
    if ((dirtyFlags & 8L) != 0) {
      this.card.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 9L) != 0) {
      this.card.setCardElevation(elevationFloat);
    }
    // Setting only the view model (bit 4) matches none of these masks, so it changes no view; the
    // view model is read only when the card is tapped.
    if ((dirtyFlags & 10L) != 0) {
      ImageLoadingKt.loadImage(this.image, imageUrl);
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

  @Override
  public void onPosition(int sourceId) {
    // model
    final HomeModel model = this.model;
    // viewModel
    final HomeViewModel viewModel = this.viewModel;
    // viewModel != null

    final boolean flag_1JavaLangObjectNull = viewModel != null;
    // model != null

    final boolean flag_1ModelNull = model != null;

    // The tap does nothing unless both the view model and the model are set.
    final boolean flag_1 = flag_1JavaLangObjectNull && flag_1ModelNull;
    if (flag_1) {


      viewModel.openUrl(model.getLink());
    }
  }
  @Override
  public void setElevation(Float Elevation) {
    this.elevation = Elevation;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setModel(HomeModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setViewModel(HomeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3, 7 and 19 match the ids the three setters notify; an unknown id returns false and
        // no setter runs.
        boolean variableSet = true;
        if (3 == variableId) {
            setElevation((Float) variable);
        } else if (7 == variableId) {
            setModel((HomeModel) variable);
        } else if (19 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
