/*
 * Binds a single title string to a text view inside a frame layout. setTitle or setVariable stores
 * the string, marks bit 1 dirty and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and pushes the title to the view when either the title bit or the
 * full-rebind bit is set. The constructor invalidates everything, so the first pass writes the
 * title even when it is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CaptionBinding extends TitleBinding {
  // Bits: 1 = title, 2 = full rebind
  public long dirtyFlags = -1L;

  public CaptionBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots and no id map: the frame layout in slot 0 and the title view in slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialTextView) bindings[1]);
    this.titleView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter that runs during the pass re-marks
      // its bit for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Local field
    final String title = this.title;

    // Mask 3 covers the title bit 1 and the full-rebind bit 2; flags of 2 after construction give
    // 2 & 3 = 2, so the text is set.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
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
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the same id that setTitle notifies; any other id returns false and leaves the title
        // unchanged.
        if (6 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
