/*
 * Abstract holder for a home item layout with a card, a title, a description and an image, plus
 * bindable model and linkOpener variables. HomeItemBindingImpl supplies the setters and the
 * binding pass. bind() attaches to an already inflated view of that layout through the default
 * component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeItemBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    /**
     * Bound fields are public. A direct write skips the dirty bit and rebind that setModel and
     * setLinkOpener perform in HomeItemBindingImpl.
     */
    @Bindable
    public sc.stamp.briralix.template.model.HomeModel model;
    @Bindable
    public app.home.HomeViewModel linkOpener;

    public HomeItemBinding(Object _bindingComponent, View _root
            , com.google.android.material.card.MaterialCardView cardView
            , TextView descriptionView
            , ImageView imageView
            , TextView titleView
    ) {
        // 0 local observed fields, so changes inside the model are not observed; only the setters
        // trigger rebinds.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setModel(@Nullable sc.stamp.briralix.template.model.HomeModel Model);

    public abstract void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener);

    public static HomeItemBinding bind(View view) {
        // The cast assumes the view was inflated from this home item layout.
        return (HomeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_2_item);
    }
}
