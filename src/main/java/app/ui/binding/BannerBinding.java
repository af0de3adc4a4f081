/*
 * Declares the binding for the shop branch banner item layout. The constructor stores references
 * to the card and image views. Subclasses must store three variables (banner, scale and handler)
 * through the abstract setters. A static bind wraps a view that has already been inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.briralix.data.OriginalHomeMeta;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class BannerBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public BannerBinding(Object d, View o,
                            MaterialCardView cardView,
                            ImageView imageView) {
        // The zero tells the data binding base class that this binding reserves no local
        // observable field slots.
        super(d, o, 0);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final ImageView imageView;

    /**
     * Subclasses store the banner passed to setBanner here. Only the abstract contract is declared
     * in this class.
     */
    public OriginalHomeMeta.ShopBranchBanner banner;

    public Float scale;

    public HomeViewModel handler;


    public abstract void setBanner(OriginalHomeMeta.ShopBranchBanner banner);

    public abstract void setScale(Float scale);

    public abstract void setHandler(HomeViewModel handler);

    /**
     * Asks the default component for the binding registered to the banner item layout and attaches
     * it to the given view, which is expected to come from that layout.
     */
    public static BannerBinding bind(View view) {
        return (BannerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_shop_branch_banner_item);
    }
}
