/*
 * Binds a message string to the text view of a reloadable error layout and leaves the reload
 * button unbound. setText stores the string, sets bit 1 and requests a rebind. executeBindings
 * snapshots and clears the flags, then writes the text when the text bit or the full-rebind bit 2
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ReloadLayoutBinding extends ReloadBinding {
  /**
   * Only the reload button is found by id, into slot 2; the other two views are found through
   * their binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.reload_button, 2);
  }

  // Bits: 1 = text, 2 = full rebind
  public long dirtyFlags = -1L;

  public ReloadLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: layout in slot 0, text view in slot 1, reload button in slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ReloadLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialTextView) bindings[1], (MaterialButton) bindings[2]);
    this.textView.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together under the lock keeps a concurrent setText bit for the
      // following pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Local field
    final String text = this.text;

    // Mask 3 covers text (1) and full rebind (2). After construction the flags are 2, so the first
    // pass writes the text even while it is still null.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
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
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id that setText notifies; any other id returns false without touching the text.
        if (6 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
