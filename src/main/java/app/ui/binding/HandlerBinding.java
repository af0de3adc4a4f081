/*
 * Abstract binding base for the search banner item, carrying only a home view-model handler that
 * subclasses set through setHandler.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HandlerBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public HomeViewModel mHandler;

    public HandlerBinding(View root, Object bindingComponent) {
        // Unlike the other item bases here, this one reserves one observable local field.
        super(bindingComponent, root, 1);
    }

    public abstract void setHandler(HomeViewModel handler);

    public static HandlerBinding bind(View view) {
        return (HandlerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.groupie_shopify_search_banner_item);
    }
}
