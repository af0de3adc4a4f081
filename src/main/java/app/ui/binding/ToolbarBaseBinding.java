package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for a toolbar layout holding an image and a title. It declares no bindable variables.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView image;
    public final MaterialTextView title;
    public final MaterialToolbar toolbar;

    public ToolbarBaseBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, MaterialToolbar materialToolbar) {
        super(0, view, obj);
        this.image = imageView;
        this.title = materialTextView;
        this.toolbar = materialToolbar;
    }
}
