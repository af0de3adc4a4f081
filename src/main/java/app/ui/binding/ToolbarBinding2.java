/*
 * Abstract base that exposes a MaterialToolbar. inflate() creates the binding for its activity
 * layout with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public ToolbarBinding2(Object _bindingComponent, View _root
            , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // 0 local observed fields are tracked.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public static ToolbarBinding2 inflate(LayoutInflater inflater) {
        // A null parent with attach false returns a detached view whose layout params come from
        // whoever adds it later.
        return DataBindingUtil.inflate(inflater, R.layout.ec_migration_activity, null, false);
    }

}
