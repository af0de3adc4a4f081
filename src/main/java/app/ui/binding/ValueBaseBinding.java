/*
 * Abstract data-binding base for the divider_item layout, with two float variables, minValue and
 * maxValue, and no view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ValueBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public float maxValue;
    public float minValue;

    public abstract void setMaxValue(float f);

    public abstract void setMinValue(float f);

    public ValueBaseBinding(View view, Object bindingComponent) {
        // The view comes first in the parameters, and the two are swapped for the superclass.
        super(bindingComponent, view, 0);
    }

    public static ValueBaseBinding bind(View view) {
        return (ValueBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.divider_item);
    }
}
