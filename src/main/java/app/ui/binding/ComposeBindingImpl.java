package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

/**
 * Binding for a FrameLayout holding a ComposeView. It has no variables, so an update only clears
 * the flags.
 */
public final class ComposeBindingImpl extends ComposeContainerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ComposeView goes in slot 1 and the root FrameLayout in slot 0, which matches the 2
        // passed below.
        sViewsWithIds.put(R.id_2.compose_view, 1);
    }

    public long dirtyFlags = -1L;

    public ComposeBindingImpl(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.W(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeBindingImpl(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id_2.dataBinding, this);
        U();
    }

    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void U() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        Z();
    }

    @Override
    public final boolean X(int dirtyFlags, int index, Object object) {
        return false;
    }
}
