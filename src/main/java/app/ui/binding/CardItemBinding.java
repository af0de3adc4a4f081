/*
 * Declares the data-binding contract for a card row built from a MaterialCardView, an image and a
 * title, plus the home view model and home model variables that a concrete subclass assigns
 * through the abstract setters. The static bind attaches to a view already inflated from
 * home_6_header_item and casts the generated binding to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class CardItemBinding extends ViewDataBinding {
    public static final int STABLE;
    public final MaterialCardView mCard;
    public final ImageView mImageView;
    public final MaterialTextView mTitleView;
    public HomeViewModel mViewModel;
    public HomeModel mModel;

    static {
        STABLE = 0;
    }

    public CardItemBinding(Object _bindingComponent, View _root
        , MaterialCardView card, ImageView imageView, MaterialTextView titleView) {
        // The trailing 0 is the local field count: this layout observes no LiveData or observable
        // fields, so updates arrive only through the setters.
        super(_bindingComponent, _root, 0);
        this.mCard = card;
        this.mImageView = imageView;
        this.mTitleView = titleView;
    }
    public abstract void setViewModel(HomeViewModel viewModel);
    public abstract void setModel(HomeModel model);

    public static CardItemBinding bind(View view) {
        return (CardItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_6_header_item);
    }
}
