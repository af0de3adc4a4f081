package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.shopify.webview.TemplateAppMetaViewModel;

/**
 * Toolbar binding. Icon and title visibility follow the navigation title type held by the view
 * model's repository.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public ToolbarBinding(Object d, View o,
                             ImageView iconView,
                             MaterialTextView titleView,
                             MaterialToolbar toolbar) {
        // Passes 1 because the implementation registers the appName LiveData at slot 0, so title
        // changes trigger a rebind.
        super(1, o, d);
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /// VIEWS NODES
    public final ImageView iconView;

    public final MaterialTextView titleView;

    public final MaterialToolbar toolbar;

    public TemplateAppMetaViewModel viewModel;

    public abstract void setViewModel(TemplateAppMetaViewModel viewModel);
}
