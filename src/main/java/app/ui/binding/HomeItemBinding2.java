/*
 * Binds a home item to an image, a label, a tappable root layout and an action button, and both
 * tap targets open the model's link. It fills the imageView, labelView, actionButton, model and
 * linkOpener fields it inherits from ButtonItemBinding. setModel marks bit 1, setLinkOpener marks
 * bit 2 and invalidateAll marks bit 4. executeBindings snapshots and clears the bits, refreshes
 * the image and label on a model change or full rebind, and attaches the two listeners only on a
 * full rebind. Each listener carries its own source id, so onPosition can tell a root tap (1) from
 * a button tap (2).
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

public final class HomeItemBinding2 extends ButtonItemBinding implements PositionClickListener.PositionHandler {
  /**
   * Declared in this class rather than passed to the superclass constructor; it is slot 0 and
   * receives the first listener.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Sends source id 1 to onPosition when the root layout is tapped.
   */
  public final PositionClickListener firstClickListener;

  /**
   * Sends source id 2 to onPosition when the action button is tapped.
   */
  public final PositionClickListener secondClickListener;

  // Bits: 1 = model, 2 = link opener, 4 = full rebind
  public long dirtyFlags = -1L;

  public HomeItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: root layout in slot 0, image in slot 1, label in slot 2, button in slot 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private HomeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[3]);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView.setTag(null);
    this.actionButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    firstClickListener = new PositionClickListener(this, 1);
    secondClickListener = new PositionClickListener(this, 2);
    // Both listeners exist by this point, so the full rebind that this schedules can attach them.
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
    final OriginalHome attributes;
    final String imageUrl;
    final String title;
    // Mask 5 combines the model bit 1 and full rebind 4. Setting only the link opener gives flags
    // of 2, and 2 & 5 = 0, so the image and label are left untouched.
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
    if ((dirtyFlags & 5L) != 0) {
      ImageLoadingKt.loadImage(this.imageView, imageUrl);
      TextViewBindingAdapter.setText(this.labelView, title);
    }
    // Bit 4 only, so the listeners are attached after construction or after a later invalidateAll.
    if ((dirtyFlags & 4L) != 0) {
      this.rootLayout.setOnClickListener(firstClickListener);
      this.actionButton.setOnClickListener(secondClickListener);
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
    final int flag_1 = 1;
    final int flag_2 = 2;
    // The two cases perform the same null checks and open the same link, so both tap targets
    // behave alike; any other source id does nothing.
    switch(sourceId) {
      case flag_1: {
        // model
        final HomeModel model = this.model;
        // linkOpener
        final HomeViewModel linkOpener = this.linkOpener;
        // linkOpener != null

        final boolean flag_1JavaLangObjectNull = linkOpener != null;
        // model != null

        final boolean flag_1ModelNull = model != null;

        // Needs both the link opener and the model; a tap before either is set is ignored.
        final boolean flag_1Ready = flag_1JavaLangObjectNull && flag_1ModelNull;
        if (flag_1Ready) {


          linkOpener.openUrl(model.getLink());
        }
        break;
      }
      case flag_2: {
        // model
        final HomeModel model_1 = this.model;
        // linkOpener
        final HomeViewModel linkOpener_1 = this.linkOpener;
        // linkOpener != null

        final boolean flag_2JavaLangObjectNull = linkOpener_1 != null;
        // model != null

        final boolean flag_2ModelNull = model_1 != null;

        final boolean flag_2Ready = flag_2JavaLangObjectNull && flag_2ModelNull;
        if (flag_2Ready) {


          linkOpener_1.openUrl(model_1.getLink());
        }
        break;
      }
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
  public void setLinkOpener(HomeViewModel LinkOpener) {
    this.linkOpener = LinkOpener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7 and 19 match the ids notified by setModel and setLinkOpener; any other id returns
        // false.
        boolean variableSet = true;
        if (7 == variableId) {
            setModel((HomeModel) variable);
        } else if (19 == variableId) {
            setLinkOpener((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
