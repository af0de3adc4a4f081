/*
 * Binding base for a shop pager fragment that exposes a tab strip and a ViewPager2 and declares no
 * variables. inflate() builds the layout through DataBindingUtil and returns the binding
 * registered for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meltenex.app.R;

public abstract class TabPagerBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public TabPagerBinding(Object bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
        // No observable local fields are reserved, since the layout binds no data.
        super(bindingComponent, root, 0);
        this.tabs = tabs;
        this.pager = pager;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.shop_pager_fragment, parent, attachToParent);
    }
}
