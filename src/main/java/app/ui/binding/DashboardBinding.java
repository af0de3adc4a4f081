/*
 * Binds the main screen's views to an AppMenuViewModel, whose seven LiveData values drive the logo
 * image, the title text and the visibility of the navigation, content, divider and progress views.
 * Each LiveData is registered under a local id from 0 to 6. A change to it reaches onFieldChange,
 * which sets bit 1, 2, 4, 8, 16, 32 or 64 and returns true so a rebind is requested. setNavigation
 * sets bit 128 and invalidateAll sets bit 256. executeBindings tests each view against a mask of
 * its own LiveData bit plus 128 and 256, so a pass reads only the values that changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import app.menu.AppMenuViewModel;
import app.ui.util.ImageLoadingKt;

public final class DashboardBinding extends MainActivityBinding {
    /**
     * Maps views that have ids but no expressions to fixed slots in the array mapBindings returns:
     * the app bar goes to slot 8 and the toolbar to slot 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Only this class holds these two views; executeBindings sets contentLayout from
     * shopifyEnabledState and divider from isFirstLaunch.
     */
    public final LinearLayoutCompat contentLayout;
    public final View divider;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public DashboardBinding(DataBindingComponent _bindingComponent, View _root) {
        // Ten slots: 0 to 7 are the tagged views of the layout, and 8 and 9 come from
        // sViewsWithIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (AppBarLayout) bindings[8], (BottomNavigationView) bindings[6], (ImageView) bindings[1], (FragmentContainerView) bindings[5], (ProgressBar) bindings[7], (MaterialTextView) bindings[4], (MaterialToolbar) bindings[9]);
        // invalidateAll() at the end of the constructor replaces this with 256.
        this.dirtyFlags = -1L;
        this.bottomNav.setTag((Object) null);
        this.logoView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.contentLayout = (LinearLayoutCompat) bindings[2];
        this.contentLayout.setTag((Object) null);
        this.divider = (View) bindings[3];
        this.divider.setTag((Object) null);
        this.fragmentContainer.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.titleView.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be found from
        // that view later.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsSnapshot;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a LiveData change during
            // this pass sets fresh bits and schedules another pass.
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler is read once per pass. With a null handler every LiveData is null, and
        // safeUnbox turns each missing boolean into false.
        AppMenuViewModel appMenuViewModel = this.navigationHandler;
        int logoVisibility;
        int dividerVisibility;
        String titleText;
        int contentVisibility;
        String imageUrl;
        int loadingVisibility;
        int navVisibility;
        // 511 covers bits 1 to 256. If none is set, the else branch only assigns defaults, and no
        // view call below runs, since every mask lies inside 511.
        if ((511 & dirtyFlagsSnapshot) != 0) {
            // 385 is bit 1 plus 128 and 256; the same pattern gives 386, 388, 392, 400, 416 and
            // 448 for bits 2, 4, 8, 16, 32 and 64.
            long j = 385 & dirtyFlagsSnapshot;
            if (j != 0) {
                LiveData shopifyState = appMenuViewModel != null ? appMenuViewModel.shopifyState : null;
                // The id 0 given here must match case 0 in onFieldChange(), which sets bit 1. The same pairing
                // holds for ids 1 to 6.
                updateLiveDataRegistration(0, shopifyState);
                boolean isShopify = ViewDataBinding.safeUnbox(shopifyState != null ? (Boolean) shopifyState.getValue() : null);
                if (j != 0) {
                    dirtyFlagsSnapshot |= isShopify ? 16384L : 8192L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: a true shopifyState shows the logo,
                // while false or null hides it.
                logoVisibility = isShopify ? 0 : 8;
            } else {
                logoVisibility = 0;
            }
            long j2 = 386 & dirtyFlagsSnapshot;
            if (j2 != 0) {
                MutableLiveData<Boolean> firstLaunch = appMenuViewModel != null ? appMenuViewModel.isFirstLaunch : null;
                updateLiveDataRegistration(1, firstLaunch);
                // Example: a null isFirstLaunch value unboxes to false, so dividerVisibility is 8
                // and the divider is hidden.
                boolean isFirstLaunch = ViewDataBinding.safeUnbox(firstLaunch != null ? firstLaunch.getValue() : null);
                if (j2 != 0) {
                    dirtyFlagsSnapshot |= isFirstLaunch ? 4096L : 2048L;
                }
                dividerVisibility = isFirstLaunch ? 0 : 8;
            } else {
                dividerVisibility = 0;
            }
            if ((388 & dirtyFlagsSnapshot) != 0) {
                MutableLiveData<String> searchQuery = appMenuViewModel != null ? appMenuViewModel.searchQuery : null;
                updateLiveDataRegistration(2, searchQuery);
                // A null value leaves titleText null, and setText below still receives it.
                titleText = searchQuery != null ? searchQuery.getValue() : null;
            } else {
                titleText = null;
            }
            long j3 = 392 & dirtyFlagsSnapshot;
            if (j3 != 0) {
                LiveData shopifyEnabledState = appMenuViewModel != null ? appMenuViewModel.shopifyEnabledState : null;
                updateLiveDataRegistration(3, shopifyEnabledState);
                boolean hasRequestField = ViewDataBinding.safeUnbox(shopifyEnabledState != null ? (Boolean) shopifyEnabledState.getValue() : null);
                if (j3 != 0) {
                    dirtyFlagsSnapshot |= hasRequestField ? 65536L : 32768L;
                }
                // This value drives contentLayout only.
                contentVisibility = hasRequestField ? 0 : 8;
            } else {
                contentVisibility = 0;
            }
            long j4 = 400 & dirtyFlagsSnapshot;
            if (j4 != 0) {
                LiveData templateState = appMenuViewModel != null ? appMenuViewModel.templateState : null;
                updateLiveDataRegistration(4, templateState);
                boolean withNav = ViewDataBinding.safeUnbox(templateState != null ? (Boolean) templateState.getValue() : null);
                if (j4 != 0) {
                    dirtyFlagsSnapshot |= withNav ? 1024L : 512L;
                }
                // One value drives two views: bottomNav and fragmentContainer both take
                // navVisibility below.
                navVisibility = withNav ? 0 : 8;
            } else {
                navVisibility = 0;
            }
            if ((dirtyFlagsSnapshot & 416) != 0) {
                LiveData fetchRequestState = appMenuViewModel != null ? appMenuViewModel.fetchRequestState : null;
                updateLiveDataRegistration(5, fetchRequestState);
                // The String value is the logo's image URL; it loads into the same logoView whose
                // visibility shopifyState controls.
                imageUrl = fetchRequestState != null ? (String) fetchRequestState.getValue() : null;
            } else {
                imageUrl = null;
            }
            long j5 = 448 & dirtyFlagsSnapshot;
            if (j5 != 0) {
                MutableLiveData isLoadingData = appMenuViewModel != null ? appMenuViewModel.isLoadingData : null;
                updateLiveDataRegistration(6, isLoadingData);
                boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : null);
                if (j5 != 0) {
                    dirtyFlagsSnapshot |= isLoading ? 262144L : 131072L;
                }
                // Example: isLoadingData true gives loadingVisibility 0, so the progress bar is
                // shown. A later change to it sets only bit 64, so the next pass updates nothing
                // but the progress bar.
                loadingVisibility = isLoading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
        } else {
            titleText = null;
            imageUrl = null;
            loadingVisibility = 0;
            logoVisibility = 0;
            dividerVisibility = 0;
            contentVisibility = 0;
            navVisibility = 0;
        }
        // Each write uses the same mask as the read above it, so a view is touched only when its
        // value was recomputed in this pass.
        if ((400 & dirtyFlagsSnapshot) != 0) {
            this.bottomNav.setVisibility(navVisibility);
            this.fragmentContainer.setVisibility(navVisibility);
        }
        if ((385 & dirtyFlagsSnapshot) != 0) {
            this.logoView.setVisibility(logoVisibility);
        }
        // This is kept apart from the visibility write above it: a change to fetchRequestState
        // alone (bit 32) reloads the image and leaves the logo's visibility as it is.
        if ((416 & dirtyFlagsSnapshot) != 0) {
            ImageLoadingKt.loadImage(this.logoView, imageUrl);
        }
        if ((392 & dirtyFlagsSnapshot) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((386 & dirtyFlagsSnapshot) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((448 & dirtyFlagsSnapshot) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
        }
        if ((388 & dirtyFlagsSnapshot) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    /**
     * A new handler sets bit 128, which every mask includes, so all seven values are read and
     * passed to updateLiveDataRegistration() again.
     */
    @Override
    public final void setNavigation(AppMenuViewModel navigation) {
        this.navigationHandler = navigation;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * The navigation handler is the only variable, under the id setNavigation notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 19) {
            return false;
        }
        setNavigation((AppMenuViewModel) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask, so a full rebind reads all seven values and sets every
            // bound view.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Dispatches a LiveData change by the id given to updateLiveDataRegistration(). Unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(int typeLocalId, Object obj, int localRebindCallback) {
        switch (typeLocalId) {
            case 0:
                return onChangeNavigationShopifyState((LiveData) obj, localRebindCallback);
            case 1:
                return onChangeNavigationIsFirstLaunch((MutableLiveData) obj, localRebindCallback);
            case 2:
                return onChangeNavigationSearchQuery((MutableLiveData) obj, localRebindCallback);
            case 3:
                return onChangeNavigationShopifyEnabledState((LiveData) obj, localRebindCallback);
            case 4:
                return onChangeNavigationTemplateState((LiveData) obj, localRebindCallback);
            case 5:
                return onChangeNavigationFetchRequestState((LiveData) obj, localRebindCallback);
            case 6:
                return onChangeNavigationIsLoadingData((LiveData) obj, localRebindCallback);
            default:
                return false;
        }
    }

    private boolean onChangeNavigationShopifyState(LiveData<Boolean> changedItemObservable, int localRebindCallback) {
        // Only field id 0, the whole value, is handled; any other id returns false and requests no
        // rebind.
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls only within mask 385, so this change updates just the logo's visibility.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeNavigationIsFirstLaunch(MutableLiveData<Boolean> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 (mask 386) updates only the divider.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeNavigationSearchQuery(MutableLiveData<String> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 (mask 388) updates only the title text.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeNavigationShopifyEnabledState(LiveData<Boolean> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 (mask 392) updates only the content layout.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeNavigationTemplateState(LiveData<Boolean> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 (mask 400) updates the bottom navigation and the fragment container.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeNavigationFetchRequestState(LiveData<String> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 (mask 416) only reloads the logo image.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeNavigationIsLoadingData(LiveData<Boolean> changedItemObservable, int localRebindCallback) {
        if (localRebindCallback != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 64 (mask 448) updates only the progress bar.
            this.dirtyFlags |= 64;
        }
        return true;
    }
}
