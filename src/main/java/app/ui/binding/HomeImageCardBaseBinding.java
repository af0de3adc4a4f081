/*
 * Abstract data-binding base for an image-only home card; it holds the card and image views plus
 * the handler and model variables that a concrete binding's setters fill in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.template.model.HomeModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeImageCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final MaterialCardView card;
    public final ImageView image;
    public HomeViewModel handler;
    public HomeModel model;

    public abstract void setHandler(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);

    public HomeImageCardBaseBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.image = imageView;
    }

    public static HomeImageCardBaseBinding bind(View view) {
        // Binds an inflated view with the default component; the cast holds only for a view
        // inflated from home_7_item.
        return (HomeImageCardBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_7_item);
    }
}
