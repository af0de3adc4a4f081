package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout values the bindings set from dimensions they compute.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /**
     * Sets the top and bottom margin of the view to the given size in pixels.
     */
    public static void setVerticalMargin(View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) margin;
        params.bottomMargin = (int) margin;
        view.setLayoutParams(params);
    }
}
