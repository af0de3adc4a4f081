/*
 * Abstract data-binding base for the web_activity layout; it holds the image, title and toolbar
 * views and declares no variables.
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

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView image;
    public final MaterialTextView title;
    public final MaterialToolbar toolbar;

    public ToolbarBaseBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.image = imageView;
        this.title = materialTextView;
        this.toolbar = materialToolbar;
    }

    public static ToolbarBaseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself; the return type fixes the type of the generic inflate result.
        return DataBindingUtil.inflate(inflater, R.layout.web_activity, null, false);
    }
}
