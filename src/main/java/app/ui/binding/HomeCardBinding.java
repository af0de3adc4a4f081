/*
 * Declares the binding for the home_1 card item: a card with an image, a title and a description.
 * Subclasses store the model and handler through the abstract setters. bind attaches an instance
 * to a view inflated from that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.template.model.HomeModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeCardBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public HomeCardBinding(Object d, View o,
                              com.google.android.material.card.MaterialCardView cardView,
                              com.google.android.material.textview.MaterialTextView titleView,
                              ImageView imageView,
                              com.google.android.material.textview.MaterialTextView descriptionView) {
        // Zero local observable fields, so changes reach the views only through the setters.
        super(d, o, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final ImageView imageView;

    public final MaterialTextView descriptionView;

    public final MaterialTextView titleView;

    /**
     * HomeCardBindingImpl reads its attributes when rebinding and its link when the card is
     * clicked.
     */
    public HomeModel model;

    public HomeViewModel handler;

    public abstract void setModel(HomeModel model);

    public abstract void setHandler(HomeViewModel handler);

    /**
     * Looks up the binding registered for the home_1 item layout and attaches it to the given
     * view.
     */
    public static HomeCardBinding bind(View view) {
        return (HomeCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_1_item);
    }
}
