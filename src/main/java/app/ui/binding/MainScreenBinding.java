/*
 * Declares the views of a screen that combines a title, an included reload block, a fragment
 * container, a floating action button, a progress bar and a pager. It also holds the
 * ShopMapViewModel that a subclass binds through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.shop.click.ShopMapViewModel;
import sc.stamp.briralix.template.ui.WrapHeightViewPager;

public abstract class MainScreenBinding extends ViewDataBinding {
  public static final int ZERO;

  public final MaterialTextView titleView;

  /**
   * Binding of an included layout, typed as ReloadBinding, so the reload text and button are
   * reached through this field.
   */
  public final ReloadBinding textInclude;

  public final FragmentContainerView fragmentContainer;

  public final FloatingActionButton fab;

  public final ProgressBar progressBar;

  public final WrapHeightViewPager pager;

  public ShopMapViewModel viewModel;

  static {
    ZERO = 0;
  }

  public MainScreenBinding(Object _bindingComponent, View _root,
      MaterialTextView titleView, ReloadBinding textInclude, FragmentContainerView fragmentContainer,
      FloatingActionButton fab, ProgressBar progressBar, WrapHeightViewPager pager) {
    // Reserves six observable-field listener slots in the base binding.
    super(_bindingComponent, _root, 6);
    this.titleView = titleView;
    this.textInclude = textInclude;
    this.fragmentContainer = fragmentContainer;
    this.fab = fab;
    this.progressBar = progressBar;
    this.pager = pager;
  }

  public abstract void setViewModel(ShopMapViewModel viewModel);
}
