/*
 * Abstract base for bindings whose layouts expose no named views or variables; it takes the root
 * before the component, reversing ViewDataBinding's order, and observes no local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public static final int STABLE;

    static {
        STABLE = 0;
    }

    public SingleViewBinding(View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
    }
}
