/*
 * Concrete card binding. Each setter stores its variable, ORs in one dirty bit, notifies observers
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed: elevation drives the card's elevation, and the model's
 * image URL drives loadImage. The click listener is attached on a full invalidation, and clicks
 * return through onPosition, which opens the model's link through linkOpener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

/**
 * Implementing PositionHandler lets the card's PositionClickListener call back into onPosition.
 */
public final class CardElevationBindingImpl extends CardElevationBinding implements app.ui.PositionClickListener.PositionHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created once in the constructor with this as handler and id 1; the same instance is reattached
   * on every full rebind.
   */
  public final app.ui.PositionClickListener mCallback5;

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-invalidation bit. Every mask checked in executeBindings (0x9, 0xa, 0x8)
      // includes it, so one invalidate refreshes all views.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An unknown id leaves every variable unchanged and returns false, so callers can tell the
    // variable was not accepted.
    boolean variableSet = true;
    // 3: elevation, 7: model, 19: linkOpener
    if (3 == variableId) {
      setElevation((java.lang.Float) variable);
    } else if (7 == variableId) {
      setModel((sc.stamp.briralix.template.model.HomeModel) variable);
    } else if (19 == variableId) {
      setLinkOpener((app.home.HomeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setElevation(@Nullable java.lang.Float Elevation) {
    this.elevation = Elevation;
    synchronized (this) {
      // Bit 0x1 marks elevation. OR-ing it keeps any other bits still waiting for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void setModel(@Nullable sc.stamp.briralix.template.model.HomeModel Model) {
    this.model = Model;
    synchronized (this) {
      // Bit 0x2 marks model and selects the image URL branch of executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener) {
    this.linkOpener = LinkOpener;
    synchronized (this) {
      // Bit 0x4 appears in no mask of executeBindings. linkOpener is read only at click time in
      // onPosition, so no view needs updating when it changes.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing happen in one locked step. A setter that runs during the pass
      // therefore leaves a fresh bit and requests another pass, and that change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    sc.stamp.briralix.template.model.HomeModel model = this.model;
    float floatCardViewCardElevationElevationJavaLangFloat0Null = 0f;
    java.lang.String imageUrlModelImageUrl = null;
    java.lang.Float elevation = this.elevation;
    sc.stamp.briralix.data.OriginalHome attributes = null;

    // 0x9 is the elevation bit plus full invalidation. After only setModel, the flags are 0x2, 0x2
    // & 0x9 is 0, and this block is skipped.
    if ((dirtyFlags & 0x9L) != 0) {

      // read elevation, 0 when unset
      floatCardViewCardElevationElevationJavaLangFloat0Null = (((elevation) != (null)) ? (elevation) : (0f));
    }
    // 0xa is the model bit plus full invalidation. For example, 0x2 & 0xa = 0x2, so a new model
    // reloads the image.
    if ((dirtyFlags & 0xaL) != 0) {


      // If model or its attributes are null, the URL stays null and loadImage below is still
      // called with null.
      if (model != null) {
        // read model.attributes
        attributes = model.getAttributes();
      }


      if (attributes != null) {
        // read model.attributes.imageUrl
        imageUrlModelImageUrl = attributes.getImageUrl();
      }
    }
    // The listener never changes, so it is attached only when the whole layout is invalidated.
    if ((dirtyFlags & 0x8L) != 0) {

      this.cardView.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.cardView.setCardElevation(floatCardViewCardElevationElevationJavaLangFloat0Null);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      app.ui.util.ImageLoadingKt.loadImage(this.imageView, imageUrlModelImageUrl);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public CardElevationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, the card at 0 and the image at 1. Both tables are null because there are no
    // included layouts and no extra id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CardElevationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Built before invalidateAll, so the listener exists by the time a pass attaches it to the
    // card.
    mCallback5 = new app.ui.PositionClickListener(this, 1);
    invalidateAll();
  }

  /**
   * The position argument is ignored. Nothing happens unless both linkOpener and model are
   * non-null; the link passed on comes from the model as it is at click time.
   */
  @Override
  public final void onPosition(int position ) {
    // localize variables for thread safety
    // model
    sc.stamp.briralix.template.model.HomeModel model = this.model;
    // linkOpener
    app.home.HomeViewModel linkOpener = this.linkOpener;
    // linkOpener != null
    boolean linkOpenerJavaLangObjectNull = false;
    // model != null
    boolean modelJavaLangObjectNull = false;


    linkOpenerJavaLangObjectNull = (linkOpener) != (null);
    modelJavaLangObjectNull = (model) != (null);
    if (linkOpenerJavaLangObjectNull) {
      if (modelJavaLangObjectNull) {
        linkOpener.openUrl(model.getLink());
      }
    }
  }
}
// flag mapping
//   flag 0 (0x1L): elevation
//   flag 1 (0x2L): model
//   flag 2 (0x4L): linkOpener
//   flag 3 (0x8L): null
// flag mapping end
