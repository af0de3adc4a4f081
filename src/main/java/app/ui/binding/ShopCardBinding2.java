/*
 * Abstract binding base for a shop card with a card root, a distance text, a picture and a title,
 * fed by a favorite flag and a shop model. A subclass fills the texts and picture from the model
 * and shows the distance only when the flag is true. inflate() builds the shop item layout through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import sc.stamp.briralix.template.model.ShopModel;

public abstract class ShopCardBinding2 extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final MaterialCardView cRoot;
    public final TextView cDistance;
    public final ImageView cPicture;
    public final TextView cTitle;

    /**
     * Boxed so it can be null; the subclass unboxes null as false.
     */
    public Boolean mFavorite;

    public ShopModel mModel;

    public ShopCardBinding2(Object bindingComponent, View root, MaterialCardView cRoot, TextView cDistance, ImageView cPicture, TextView cTitle) {
        super(bindingComponent, root, 0);
        this.cRoot = cRoot;
        this.cDistance = cDistance;
        this.cPicture = cPicture;
        this.cTitle = cTitle;
    }

    public abstract void setFavorite(Boolean favorite);

    public abstract void setModel(ShopModel model);

    public static ShopCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.shop_map_item, parent, attachToParent);
    }
}
