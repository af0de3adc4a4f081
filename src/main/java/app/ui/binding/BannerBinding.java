package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.briralix.data.OriginalHomeMeta;

import app.home.HomeViewModel;

/**
 * Binding for a banner card image. The banner, the scale and the click handler each have their own
 * setter.
 */
public abstract class BannerBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public BannerBinding(Object d, View o,
                            MaterialCardView cardView,
                            ImageView imageView) {
        // Passes 0 because no observable fields are declared, so all three values arrive only
        // through the setters.
        super(0, o, d);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final ImageView imageView;

    public OriginalHomeMeta.ShopBranchBanner banner;

    public Float scale;

    public HomeViewModel handler;


    public abstract void setBanner(OriginalHomeMeta.ShopBranchBanner banner);

    public abstract void setScale(Float scale);

    public abstract void setHandler(HomeViewModel handler);
}
