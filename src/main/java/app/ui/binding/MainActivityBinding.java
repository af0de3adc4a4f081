/*
 * Declares the binding for the main activity screen. It exposes the app bar, toolbar, title text,
 * logo image, progress bar, bottom navigation and the fragment container that hosts screens. It
 * carries one navigation view model that a subclass stores through setNavigation. Unlike the item
 * bindings here, it has no static bind or inflate helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import app.menu.AppMenuViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public MainActivityBinding(Object d, View o,
                                  AppBarLayout appbar,
                                  BottomNavigationView bottomNav,
                                  ImageView logoView,
                                  FragmentContainerView fragmentContainer,
                                  ProgressBar progressBar,
                                  MaterialTextView titleView,
                                  MaterialToolbar toolbar) {
        // Seven local observable field slots are reserved with the base class.
        super(d, o, 7);
        this.appBar = appbar;
        this.bottomNav = bottomNav;
        this.logoView = logoView;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }


    /// VIEWS NODES
    public final AppBarLayout appBar;

    public final BottomNavigationView bottomNav;

    public final ImageView logoView;

    public final FragmentContainerView fragmentContainer;

    public final ProgressBar progressBar;

    public final MaterialTextView titleView;

    public final MaterialToolbar toolbar;


    /**
     * Holds the menu view model passed to setNavigation. Subclasses decide how it drives the
     * views.
     */
    public AppMenuViewModel navigationHandler;

    public abstract void setNavigation(AppMenuViewModel navigationHandler);
}
