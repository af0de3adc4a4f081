package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.meltenex.app.R;

import app.ui.util.ImageLoadingKt;

/**
 * App bar of the social plus profile screen. The toolbar shows the logo image only while isLogo is
 * true; logoUrl is the image loaded into it.
 */
public final class SocialPlusProfileRegisterActivityBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 the logo; the app bar and toolbar are found by id.
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final ImageView logoView;

    public final MaterialToolbar mToolbar;

    public Boolean isLogo;

    public String logoUrl;

    // Bits: 1 = isLogo, 2 = logoUrl, 4 = full rebind
    public long dirtyFlags = -1L;

    public SocialPlusProfileRegisterActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SocialPlusProfileRegisterActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.logoView = (ImageView) bindings[1];
        this.mToolbar = (MaterialToolbar) bindings[3];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.logoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static SocialPlusProfileRegisterActivityBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.social_plus_profile_register_activity, null, false);
    }

    public void setIsLogo(Boolean isLogo) {
        this.isLogo = isLogo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * The ids are those the setters notify, the two no other binding of the app uses.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setIsLogo((Boolean) variable);
        } else if (variableId == 13) {
            setLogoUrl((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null isLogo counts as false and hides the logo.
        if ((dirtyFlags & 0x5L) != 0) {
            this.logoView.setVisibility(safeUnbox(this.isLogo) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageLoadingKt.loadImage(this.logoView, this.logoUrl);
        }
    }
}
