/*
 * Abstract binding contract for a home item row with an image, a title and a MaterialButton, plus
 * the home view model and home model variables assigned through the abstract setters. bind
 * attaches to a view already inflated from home_5_item and casts the generated binding to this
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeCardBinding5 extends ViewDataBinding {
    public static final int STABLE;
    public HomeViewModel mViewModel;
    public HomeModel mModel;
    public final ImageView mImageView;
    public final MaterialTextView mTitleView;
    public final MaterialButton mButton;

    static {
        STABLE = 0;
    }

    public HomeCardBinding5(Object _bindingComponent, View _root
        , ImageView imageView, MaterialTextView titleView, MaterialButton button) {
        // No local fields are observed, so the row only changes when a setter is called.
        super(_bindingComponent, _root, 0);
        this.mImageView = imageView;
        this.mTitleView = titleView;
        this.mButton = button;
    }
    public abstract void setViewModel(HomeViewModel viewModel);
    public abstract void setModel(HomeModel model);

    public static HomeCardBinding5 bind(View view) {
        return (HomeCardBinding5) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_5_item);
    }
}
