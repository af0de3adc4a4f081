package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout whose content is one ComposeView. It observes nothing (0 slots).
 */
public abstract class ComposeBinding extends ViewDataBinding {
    public static final int STABLE;
    public final ComposeView mComposeView;

    static {
        STABLE = 0;
    }

    public ComposeBinding(Object _bindingComponent, View _root
        , ComposeView composeView) {
        super(0, _root, _bindingComponent);
        this.mComposeView = composeView;
    }
}
