/*
 * Binds a home item to an image, a title and a clickable root layout, and opens the model's link
 * on tap. Setting the model marks bit 1, setting the view model marks bit 2, and the constructor's
 * invalidateAll marks bit 4. executeBindings snapshots and clears these bits, refreshes the image
 * and title when the model bit or full-rebind bit is set, and attaches the click listener only on
 * a full rebind. Taps reach onPosition, which reads the current model and view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

public final class HomeCardBinding3 extends HomeCardBaseBinding2 implements PositionClickListener.PositionHandler {
  public final PositionClickListener clickListener;

  // Bits: 1 = model, 2 = view model, 4 = full rebind
  public long dirtyFlags = -1L;

  public HomeCardBinding3(DataBindingComponent bindingComponent, View root) {
    // Three slots: root layout in slot 0, image in slot 1, title in slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private HomeCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Inside this constructor the parameter root shadows the field, so this.root is the slot-0
    // layout while the bare root used for the tag is the inflated root view.
    super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);
    this.image.setTag(null);
    this.root.setTag(null);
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
    final HomeModel model = this.model;
    // These are final and assigned on every branch, so each path sets all three values, using null
    // when the model or its attributes are missing.
    final OriginalHome attributes;
    final String imageUrl;
    final String title;
    // Mask 5 is the model bit 1 plus the full-rebind bit 4. After setModel alone the flags are 1,
    // and 1 & 5 = 1, so the image and title refresh from the new attributes.
    if ((dirtyFlags & 5L) != 0) {

        if (model != null) {
          attributes = model.getAttributes();
        } else {
          attributes = null;
        }

        if (attributes != null) {
          imageUrl = attributes.getImageUrl();
          title = attributes.getTitle();
        } else {
          imageUrl = null;
          title = null;
        }
    } else {
      attributes = null;
      imageUrl = null;
      title = null;
    }
    // A null model clears both views: loadImage receives null and the title text is set to null.
    if ((dirtyFlags & 5L) != 0) {
      ImageLoadingKt.loadImage(this.image, imageUrl);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    // Bit 4 only, so neither setModel nor setViewModel re-attaches the listener.
    if ((dirtyFlags & 4L) != 0) {
      this.root.setOnClickListener(clickListener);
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
      dirtyFlags = 4L;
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

    // Both the view model and the model must be non-null; otherwise the tap is ignored.
    final boolean flag_1 = flag_1JavaLangObjectNull && flag_1ModelNull;
    if (flag_1) {


      viewModel.openUrl(model.getLink());
    }
  }
  @Override
  public void setModel(HomeModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setViewModel(HomeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7 and 19 are the ones setModel and setViewModel notify; any other id returns false
        // and changes no state.
        boolean variableSet = true;
        if (7 == variableId) {
            setModel((HomeModel) variable);
        } else if (19 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
