package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

/**
 * Base for layouts whose only bound variable is the HomeViewModel.
 */
public abstract class HandlerBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public HomeViewModel mHandler;

    public HandlerBinding(View root, Object bindingComponent) {
        super(1, root, bindingComponent);
    }

    public abstract void setHandler(HomeViewModel handler);
}
