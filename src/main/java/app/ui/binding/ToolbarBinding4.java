/*
 * Abstract binding for a layout holding a MaterialToolbar, with title and loading variables that a
 * concrete subclass assigns through setTitle and setLoading; no local fields are observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding4 extends ViewDataBinding {
    public static final int STABLE;
    public final MaterialToolbar mToolbar;
    public String mTitle;
    public boolean mLoading;

    static {
        STABLE = 0;
    }

    public ToolbarBinding4(Object _bindingComponent, View _root
        , MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.mToolbar = toolbar;
    }
    public abstract void setTitle(String title);
    public abstract void setLoading(boolean loading);
}
