/*
 * Abstract data-binding base for a card with an image and a title; it holds the views plus the
 * handler and model variables that a concrete binding's setters fill in.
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

public abstract class HomeCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final MaterialCardView card;
    public final ImageView image;
    public final MaterialTextView title;
    public HomeViewModel handler;
    public HomeModel model;

    public abstract void setHandler(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);

    public HomeCardBaseBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView, MaterialTextView materialTextView) {
        // The final 0 tells ViewDataBinding there are no observable fields to register.
        super(obj, view, 0);
        this.card = materialCardView;
        this.image = imageView;
        this.title = materialTextView;
    }

    public static HomeCardBaseBinding bind(View view) {
        // Binds an inflated view with the default binding component; the cast holds only for a
        // view inflated from home_2_header_item.
        return (HomeCardBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_2_header_item);
    }
}
