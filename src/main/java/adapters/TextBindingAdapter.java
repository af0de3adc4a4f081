package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding that takes the view out of the layout when there is nothing to show.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    /**
     * Shows the text; a null or empty text makes the view GONE.
     */
    public static void setMaybeGoneSafe(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
