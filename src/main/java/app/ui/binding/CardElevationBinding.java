/*
 * Abstract holder for a card item layout. It exposes the card and image views plus bindable
 * elevation, model and linkOpener variables. CardElevationBindingImpl implements the setters and
 * the binding pass, and bind() attaches to an existing view of that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class CardElevationBinding extends ViewDataBinding {

  public static final int NONE = 0;
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  public final ImageView imageView;
  /**
   * Boxed so that it can be null; CardElevationBindingImpl binds a null elevation as 0.
   */
  @Bindable
  public java.lang.Float elevation;
  @Bindable
  public sc.stamp.briralix.template.model.HomeModel model;
  @Bindable
  public app.home.HomeViewModel linkOpener;

  public CardElevationBinding(Object _bindingComponent, View _root
      , com.google.android.material.card.MaterialCardView cardView
      , ImageView imageView
  ) {
    // No local observed fields, so the setters are the only way a change reaches the views.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.imageView = imageView;
  }

  public abstract void setElevation(@Nullable java.lang.Float Elevation);

  public abstract void setModel(@Nullable sc.stamp.briralix.template.model.HomeModel Model);

  public abstract void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener);

    public static CardElevationBinding bind(View view) {
        // Builds the binding through the default component; the cast assumes the view was inflated
        // from this card item layout.
        return (CardElevationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_8_item);
    }
}
