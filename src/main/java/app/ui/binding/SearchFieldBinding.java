/*
 * Two-way binds an edit text to the handler's title LiveData and forwards its key events to a
 * SearchUrlTask. setHandler stores the view model and requests a rebind; executeBindings observes
 * home.title in local slot 0, copies its value into the field, and on a full invalidation installs
 * the key listener and a text watcher. The watcher calls mTextAttrChanged, which writes the typed
 * text back into the same LiveData, and that change returns through onFieldChange as bit 0x1. The
 * bits are 0x1 for the title value, 0x2 for the handler and 0x4 for a full invalidation.
 */
package app.ui.binding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.SearchUrlTask;
import app.ui.util.ListenerAdapter;

public final class SearchFieldBinding extends HandlerBinding implements SearchUrlTask.SearchHost  {

    @androidx.annotation.NonNull
    public final AppCompatEditText mboundView1;
    /**
     * Built once with this binding as its search host, then wrapped in a ListenerAdapter when it
     * is attached.
     */
    @androidx.annotation.Nullable
    public final SearchUrlTask mKeyCallback;
    /**
     * Invoked by the text watcher on each edit to push the text into the model.
     */
    @androidx.annotation.NonNull
    public final InverseBindingListener mTextAttrChanged;
    public long mDirtyFlags;

    public SearchFieldBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private SearchFieldBinding(DataBindingComponent component, View root,
            Object[] bindings) {
        super(root, component);
        // The listener reads mboundView1 only when it is invoked, so it can be built before that
        // field is assigned below.
        this.mTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the edited text back into home.title
                java.lang.String callbackArg_0 = ((TextView) mboundView1).getText().toString();
                // localize variables for thread safety
                // home != null
                boolean homeJavaLangObjectNull = false;
                // home
                HomeViewModel home = mHandler;
                // home.title != null
                boolean homeTitleJavaLangObjectNull = false;
                // home.title
                MutableLiveData<java.lang.String> homeTitle = null;

                // With a null handler or a null title LiveData the edit is dropped instead of
                // stored.
                homeJavaLangObjectNull = (home) != (null);
                if (homeJavaLangObjectNull) {
                    homeTitle = home.getTitle();
                    homeTitleJavaLangObjectNull = (homeTitle) != (null);
                    if (homeTitleJavaLangObjectNull) {
                        homeTitle.setValue(callbackArg_0);
                    }
                }
            }
        };
        // initialize
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is the edit text; slot 0 is the root ConstraintLayout.
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Passing this makes the binding the task's SearchHost.
        this.mKeyCallback = new SearchUrlTask(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks in executeBindings, so the first pass binds the text
                // and also installs the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the title LiveData registered in executeBindings, is observed; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeTitle((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeTitle(MutableLiveData<java.lang.String> HomeTitle, int fieldId) {
        // fieldId 0 means the observed value itself changed; setting 0x1 makes the next pass
        // re-read it, and returning true lets the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setHandler(@androidx.annotation.Nullable HomeViewModel Home) {
        this.mHandler = Home;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 8 is the id that setVariable maps back to setHandler.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent change's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String homeTitleGetValue = null;
        // home
        HomeViewModel home = mHandler;
        // home.title
        MutableLiveData<java.lang.String> homeTitle = null;

        // The 0x7 mask covers all three bits. Example: a LiveData update sets 0x1, 0x1 & 0x7 is
        // nonzero, so the new value is copied into the field.
        if ((dirtyFlags & 0x7L) != 0) {
            if (home != null) {
                // read home.title
                homeTitle = home.getTitle();
            }
            // Registering in slot 0 replaces the observer on any earlier title LiveData, and a
            // null handler or title passes null, which removes it.
            updateLiveDataRegistration(0, homeTitle);

            if (homeTitle != null) {
                // read home.title.getValue()
                homeTitleGetValue = homeTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, which
            // stops the watcher's write-back from looping through here.
            TextViewBindingAdapter.setText(this.mboundView1, homeTitleGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Copied to a local so the null check and the use read the same reference.
            SearchUrlTask keyCallback = this.mKeyCallback;
            if (keyCallback != null) {
                this.mboundView1.setOnKeyListener(new ListenerAdapter(0, keyCallback));
            }
            // With no other callbacks given, the watcher only notifies mTextAttrChanged whenever
            // the text changes.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the variable can be offered elsewhere.
        if (8 == variableId) {
            setHandler((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
