/*
 * Abstract binding base for a home card with a card root, an image and a title, fed by a home
 * model and a home view-model handler. A subclass loads the model's image and title into the views
 * and routes card clicks to the handler. bind() attaches an existing view of the home item layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class HomeCardBinding4 extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final MaterialCardView cRoot;
    public final ImageView cImage;
    public final TextView cTitle;

    public HomeModel mModel;

    public HomeViewModel mHandler;

    public HomeCardBinding4(Object bindingComponent, View root, MaterialCardView cRoot, ImageView cImage, TextView cTitle) {
        super(bindingComponent, root, 0);
        this.cRoot = cRoot;
        this.cImage = cImage;
        this.cTitle = cTitle;
    }

    public abstract void setModel(HomeModel model);

    public abstract void setHandler(HomeViewModel handler);

    public static HomeCardBinding4 bind(View view) {
        return (HomeCardBinding4) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_4_item);
    }
}
