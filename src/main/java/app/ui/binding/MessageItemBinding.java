/*
 * Abstract holder for a message list item. It exposes a background view, an icon, a container and
 * title and body text views, plus a bindable message and presenter. Setters and the binding pass
 * belong to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MessageItemBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView bodyView;
    /**
     * Public fields. Assigning them directly does not go through setMessage or setPresenter.
     */
    @Bindable
    public sc.stamp.briralix.template.model.MessageModel message;
    @Bindable
    public app.messages.MessagesViewModel presenter;

    public MessageItemBinding(Object _bindingComponent, View _root
            , View backgroundView
            , ImageView iconView
            , LinearLayout container
            , com.google.android.material.textview.MaterialTextView titleView
            , com.google.android.material.textview.MaterialTextView bodyView
    ) {
        // 0 local observed fields, so no observable field of the message or presenter is watched.
        super(_bindingComponent, _root, 0);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    public abstract void setMessage(@Nullable sc.stamp.briralix.template.model.MessageModel Message);

    public abstract void setPresenter(@Nullable app.messages.MessagesViewModel Presenter);

}
