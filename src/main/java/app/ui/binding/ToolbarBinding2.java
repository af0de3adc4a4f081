package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that only exposes a MaterialToolbar. It declares no bindable values.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public ToolbarBinding2(Object _bindingComponent, View _root
            , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

}
