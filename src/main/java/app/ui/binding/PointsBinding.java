/*
 * Declares the binding for the home point item. It is a card with a suffix text view, and
 * subclasses store an Integer points variable through setPoints. bind attaches an instance to a
 * view inflated from that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class PointsBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public PointsBinding(Object d, View o,
                            MaterialCardView cardView,
                            MaterialTextView suffixView) {
        // Zero local observable field slots; changes arrive only through setPoints.
        super(d, o, 0);
        this.cardView = cardView;
        this.suffixView = suffixView;
    }

    /// VIEWS NODES
    public final MaterialCardView cardView;

    public final MaterialTextView suffixView;

    /**
     * May be null; PointsBindingImpl shows it as 0 in that case.
     */
    public Integer points;

    public abstract void setPoints(Integer points);

    /**
     * Looks up the binding registered for the point item layout and attaches it to the given view.
     */
    public static PointsBinding bind(View view) {
        return (PointsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_point_item);
    }
}
