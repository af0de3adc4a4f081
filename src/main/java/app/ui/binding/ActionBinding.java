/*
 * Abstract data-binding base for the login card, exposing its image, label and button views plus a
 * home view-model handler. A subclass fills the views and reacts to clicks, and bind() attaches an
 * already inflated view and casts the result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ActionBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final MaterialButton button;
    public final ImageView image;
    public final MaterialTextView label;

    public HomeViewModel mHandler;

    public ActionBinding(Object bindingComponent, View root, ImageView image, MaterialTextView label, MaterialButton button) {
        // The trailing 0 is the count of observable local fields that ViewDataBinding reserves,
        // and this layout observes none.
        super(bindingComponent, root, 0);
        this.image = image;
        this.label = label;
        this.button = button;
    }

    public abstract void setHandler(HomeViewModel handler);

    public static ActionBinding bind(View view) {
        // The cast throws ClassCastException if the binding registered for this layout is not an
        // ActionBinding.
        return (ActionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_barcode_card_login_item);
    }
}
