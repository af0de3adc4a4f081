/*
 * Declares the binding for the auth_activity layout. It exposes an icon image, a title text and
 * the toolbar, and carries one app meta view model that subclasses store through setViewModel.
 * inflate builds the layout detached from any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import app.shopify.webview.TemplateAppMetaViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public ToolbarBinding(Object d, View o,
                             ImageView iconView,
                             MaterialTextView titleView,
                             MaterialToolbar toolbar) {
        // One local observable field slot is reserved; ToolbarBindingImpl uses it to watch the app
        // name LiveData.
        super(d, o, 1);
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /// VIEWS NODES
    public final ImageView iconView;

    public final MaterialTextView titleView;

    public final MaterialToolbar toolbar;

    /**
     * Holds the view model passed to setViewModel. The implementation reads the title type, icon
     * URL and app name from it.
     */
    public TemplateAppMetaViewModel viewModel;

    public abstract void setViewModel(TemplateAppMetaViewModel viewModel);

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        // A null parent and false return the root view unattached for the caller to install.
        return DataBindingUtil.inflate(inflater, R.layout.auth_activity, null, false);
    }
}
