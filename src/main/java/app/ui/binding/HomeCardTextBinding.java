/*
 * Declares the binding for the home_6 card item. The card holds an image and two plain text views,
 * title and subtitle. Subclasses store the model and handler through the abstract setters. bind
 * attaches an instance to a view inflated from that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.template.model.HomeModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeCardTextBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public HomeCardTextBinding(Object d, View o,
                                  MaterialCardView cardView,
                                  TextView titleView,
                                  ImageView imageView,
                                  TextView subtitleView) {
        // No local observable field slots; view updates come only through the setters.
        super(d, o, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final ImageView imageView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * HomeCardTextBindingImpl takes title, description and image URL from its attributes, and the
     * link on click.
     */
    public HomeModel model;

    public HomeViewModel handler;

    public abstract void setModel(HomeModel model);

    public abstract void setHandler(HomeViewModel handler);

    /**
     * Looks up the binding registered for the home_6 item layout and attaches it to the given
     * view.
     */
    public static HomeCardTextBinding bind(View view) {
        return (HomeCardTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_6_item);
    }
}
