/*
 * Abstract binding base for a category list item that holds a category and a home handler. A
 * subclass turns them into the button's text and click action, and bind() attaches an existing
 * view of the category item layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import sc.stamp.briralix.data.shopify.EcCategory;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class CategoryItemBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public EcCategory mCategory;

    public HomeViewModel mHandler;

    public CategoryItemBinding(View root, Object bindingComponent) {
        // No observable local fields are reserved; the variables are plain fields set through the
        // setters.
        super(bindingComponent, root, 0);
    }

    public abstract void setCategory(EcCategory category);

    public abstract void setHandler(HomeViewModel handler);

    public static CategoryItemBinding bind(View view) {
        return (CategoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.groupie_ec_category_item);
    }
}
