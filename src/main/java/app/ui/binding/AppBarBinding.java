/*
 * Binds the app-bar layout, whose views carry no bound expressions. The constructor maps three
 * views from the inflated hierarchy, hands the toolbar to ToolbarBinding3, and schedules one
 * rebind. A rebind only clears the single full-rebind bit, so the binding holds the toolbar
 * reference and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.meltenex.app.R;

public final class AppBarBinding extends ToolbarBinding3 {
  /**
   * Maps view ids that have no binding tag to their slot in the array that mapBindings fills; the
   * toolbar lands in slot 2, which the constructor casts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  // Bits: 1 = full rebind
  public long dirtyFlags = -1L;

  public AppBarBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout in slot 0 and the two id-mapped views in slots 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialToolbar) bindings[2]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets only the full-rebind bit and requests a rebind, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
