/*
 * Binds the toolbar of the auth layout. setViewModel stores the view model, sets bit 2 and
 * requests a rebind. executeBindings then picks which of the icon or title is shown from the
 * repository's navigation title type and loads the icon URL. It also registers the app name
 * LiveData in local slot 0, whose changes arrive through onFieldChange as bit 1. Bit 4 marks a
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.NavigationTitle;

import app.shopify.webview.TemplateAppMetaViewModel;
import app.ui.util.ImageLoadingKt;

public final class ToolbarBindingImpl extends ToolbarBinding {


    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent d, View root) {
        // Five slots are filled; the app bar layout and toolbar are found through viewIdMap at
        // slots 3 and 4.
        this(d, root, mapBindings(d, root, 5, null, viewIdMap));
    }

    private ToolbarBindingImpl(DataBindingComponent d, View root, Object[] bindings) {
        super(d,
                root,
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2],
                (MaterialToolbar) bindings[4]
        );

        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        ImageView iconView = (ImageView) bindings[1];
        LinearLayoutCompat contentView = (LinearLayoutCompat) bindings[0];
        MaterialTextView titleView = (MaterialTextView) bindings[2];


        // VIEW NODE IDs
        iconView.setTag(null);
        contentView.setTag(null);
        titleView.setTag(null);

        // Lets DataBindingUtil recover this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setViewModel(TemplateAppMetaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 1 << 1L is 2, the view model bit.
            dirtyFlags |= 1 << 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * The view model is the only variable, under the id setViewModel notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the one setViewModel notifies is reported as not handled.
        if (variableId != 18) {
            return false;
        }
        setViewModel((TemplateAppMetaViewModel) variable);
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full bit. The masks 6 and 7 in executeBindings both
            // include it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // Only local slot 0, the app name LiveData registered in executeBindings, is tracked. A
        // change with field id 0 sets bit 1 and returns true, which asks for a rebind.
        if (localFieldID != 0) return false;
        LiveData liveData = (LiveData) object;
        synchronized (this) {
            if (fieldID != 0) return false;
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        final TemplateAppMetaViewModel viewModel;
        synchronized (this) {
            // Take-and-clear under the lock so a change arriving mid-pass schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        String title = null;
        String iconUrl = null;
        boolean isNavigationTitleIcon = false;
        boolean isToolbarTitle = false;
        int iconViewVisibility = 0;
        int titleViewVisibility = 0;
        long dirtyFlagSet = dirtyFlags & 7L;

        LiveData titleLiveData = null;
        if (dirtyFlagSet != 0) {
            // Mask 6 is the view model bit or the full bit. An app name change alone (flags 1)
            // gives 1 & 6 = 0, so only the title text is refreshed and the repository is not read.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    iconUrl = viewModel.getRepository().getNavigationTitleIconUrl();
                    isNavigationTitleIcon = NavigationTitle.Type.Logo == viewModel.getRepository().getNavigationTitleType();
                    isToolbarTitle = NavigationTitle.Type.ContentTitle == viewModel.getRepository().getNavigationTitleType();
                }
                if ((dirtyFlags & 6L) != 0) {
                    dirtyFlags |= isNavigationTitleIcon ? 64L : 32L;
                }
                if ((dirtyFlags & 6L) != 0) {
                    dirtyFlags |= isToolbarTitle ? 16L : 8L;
                }
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE. A Logo type shows only
                // the icon, and ContentTitle shows only the title. Any other type, or a null view
                // model, hides both.
                if (isNavigationTitleIcon) iconViewVisibility = 0; else iconViewVisibility = 8;
                if (isToolbarTitle) titleViewVisibility = 0; else titleViewVisibility = 8;
            }
            // Registering in slot 0 moves the observer to whatever LiveData the view model returns
            // now. A null view model unregisters it and leaves the title null.
            if (viewModel != null) titleLiveData = viewModel.getAppName();
            updateLiveDataRegistration(0, titleLiveData);
            if (titleLiveData != null) title = (String) titleLiveData.getValue();
        }

        // Icon and visibility work runs only when the view model changed or on a full rebind,
        // matching the block that computed them.
        if ((dirtyFlags & 6L) != 0) {
            iconView.setVisibility(iconViewVisibility);
            ImageLoadingKt.loadImage(iconView, iconUrl);
            titleView.setVisibility(titleViewVisibility);
        }

        if (dirtyFlagSet != 0) {
            // Runs for any of the three bits, so a new app name value reaches the title view.
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    /**
     * Maps view ids to the slots mapBindings fills for views without a binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appbar_layout, 3);
        viewIdMap.put(R.id.toolbar, 4);
    }
}
