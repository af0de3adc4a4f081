package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import java.util.Collections;
import java.util.List;

import app.shop.click.ShopMapPagerAdapter;
import app.shop.click.ShopMapViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ViewPagerPageListener;
import sc.stamp.briralix.template.model.ShopModel;
import sc.stamp.briralix.template.ui.WrapHeightViewPager;
import util.ErrorMessageKtKt;

/**
 * Shop map screen. The pager pages through shopList and follows selectedIndex both ways; the
 * progress bar shows while isLoadingLive is true; the reload include shows the error of
 * errorLive; titleView shows while isBusyLive is true (the camera left the selected shop), and a
 * tap on it loads the shops around the camera again.
 *
 * Observed slots: 0 the include, 1 shopList, 2 isBusyLive, 3 isLoadingLive, 4 errorLive, 5
 * selectedIndex. Dirty bits 1 << slot, 0x40 a new view model, 0x80 a full rebind.
 */
public final class ShopMapFragmentBinding extends MainScreenBinding implements PositionClickListener.PositionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The reload layout is included in the root (slot 0); its binding goes to slot 4.
        sIncludes.setIncludes(0, new String[] {"error_reloadable_item"}, new int[] {4},
                new int[] {R.layout.error_reloadable_item});
        sViewsWithIds.put(R.id.google_map_fragment_container, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }

    public final CurrentItemListener currentItemListener = new CurrentItemListener();

    public final PositionClickListener searchListener;

    public long dirtyFlags = -1L;

    public ShopMapFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShopMapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1], (ReloadBinding) bindings[4],
                (FragmentContainerView) bindings[5], (FloatingActionButton) bindings[6],
                (ProgressBar) bindings[2], (WrapHeightViewPager) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.pager.setTag(null);
        setContainedBinding(this.textInclude);
        root.setTag(R.id.dataBinding, this);
        this.searchListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Writes the page shown back to the view model's selection.
     */
    public final class CurrentItemListener implements InverseBindingListener {
        @Override
        public void onChange() {
            ShopMapViewModel viewModel = ShopMapFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.getSelectedIndex().setValue(pager.getCurrentItem());
            }
        }
    }

    /**
     * A tap on titleView searches again around the camera position the view model holds.
     */
    @Override
    public void onPosition(int sourceId) {
        ShopMapViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.load();
        }
    }

    @Override
    public void setViewModel(ShopMapViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 19) {
            return false;
        }
        setViewModel((ShopMapViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.textInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        this.textInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.textInclude.hasPendingBindings();
    }

    /**
     * A change of the whole value (field id 0) in slot n sets bit 1 << n.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 5 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopMapViewModel viewModel = this.viewModel;
        List<ShopModel> shops = null;
        boolean busy = false;
        boolean loading = false;
        Throwable error = null;
        int selected = 0;
        // Each mask is the value's own bit plus 0x40 and 0x80, so a new view model or a full
        // rebind re-reads and re-registers every value.
        if ((dirtyFlags & 0xC2L) != 0) {
            LiveData<List<ShopModel>> shopList = viewModel != null ? viewModel.getShopList() : null;
            updateLiveDataRegistration(1, shopList);
            shops = shopList != null ? shopList.getValue() : null;
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            LiveData<Boolean> isBusy = viewModel != null ? viewModel.isBusyLive() : null;
            updateLiveDataRegistration(2, isBusy);
            busy = safeUnbox(isBusy != null ? isBusy.getValue() : null);
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            LiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoadingLive() : null;
            updateLiveDataRegistration(3, isLoading);
            loading = safeUnbox(isLoading != null ? isLoading.getValue() : null);
        }
        if ((dirtyFlags & 0xD0L) != 0) {
            LiveData<Throwable> errorLive = viewModel != null ? viewModel.getErrorLive() : null;
            updateLiveDataRegistration(4, errorLive);
            error = errorLive != null ? errorLive.getValue() : null;
        }
        if ((dirtyFlags & 0xE0L) != 0) {
            MutableLiveData<Integer> selectedIndex = viewModel != null ? viewModel.getSelectedIndex() : null;
            updateLiveDataRegistration(5, selectedIndex);
            selected = safeUnbox(selectedIndex != null ? selectedIndex.getValue() : null);
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            this.titleView.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xD0L) != 0) {
            this.textInclude.getRoot().setVisibility(error != null ? View.VISIBLE : View.GONE);
            this.textInclude.setText(error != null ? ErrorMessageKtKt.getErrorMessage(getRoot().getContext(), error) : "");
        }
        // The pages are set before the selection, so the selected page exists when it is shown.
        if ((dirtyFlags & 0xC2L) != 0) {
            ShopMapPagerAdapter adapter = (ShopMapPagerAdapter) this.pager.getAdapter();
            if (adapter != null) {
                adapter.setShops(shops != null ? shops : Collections.<ShopModel>emptyList());
                adapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 0xE0L) != 0 && this.pager.getCurrentItem() != selected) {
            this.pager.setCurrentItem(selected);
        }
        // The listeners depend on no value, so they are attached on the full rebind only.
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleView.setOnClickListener(this.searchListener);
            this.pager.addOnPageChangeListener(new ViewPagerPageListener(this.currentItemListener));
        }
        executeBindingsOn(this.textInclude);
    }
}
