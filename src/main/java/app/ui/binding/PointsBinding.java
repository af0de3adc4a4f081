package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the points card. Only the card and the suffix view are exposed, and the suffix shows
 * the points count as text.
 */
public abstract class PointsBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public PointsBinding(Object d, View o,
                            MaterialCardView cardView,
                            MaterialTextView suffixView) {
        super(0, o, d);
        this.cardView = cardView;
        this.suffixView = suffixView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final MaterialTextView suffixView;

    /**
     * May be null. The implementation then shows 0.
     */
    public Integer points;

    public abstract void setPoints(Integer points);
}
