/*
 * Abstract binding for a layout holding one ComposeView; bind attaches to a view already inflated
 * from home_common_header and casts the generated binding, exposing the view as mComposeView.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class ComposeHostBinding extends ViewDataBinding {
    public static final int STABLE;
    public final ComposeView mComposeView;

    static {
        STABLE = 0;
    }

    public ComposeHostBinding(Object _bindingComponent, View _root
        , ComposeView composeView) {
        // A local field count of 0 means the layout observes nothing.
        super(_bindingComponent, _root, 0);
        this.mComposeView = composeView;
    }

    public static ComposeHostBinding bind(View view) {
        return (ComposeHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_header);
    }
}
