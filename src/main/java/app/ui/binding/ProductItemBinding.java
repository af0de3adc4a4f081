/*
 * Abstract binding base for a product list item with an image and a title, fed by a product and a
 * home view-model handler. A subclass fills the image, title and price text from the product and
 * opens its link on click. bind() attaches an existing view of the product item layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.data.shopify.EcProduct;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ProductItemBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final AppCompatImageView image;
    public final MaterialTextView title;

    public HomeViewModel mHandler;

    public EcProduct mProduct;

    public ProductItemBinding(Object bindingComponent, View root, AppCompatImageView image, MaterialTextView title) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.title = title;
    }

    public abstract void setHandler(HomeViewModel handler);

    public abstract void setProduct(EcProduct product);

    public static ProductItemBinding bind(View view) {
        return (ProductItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.groupie_ec_product_item);
    }
}
