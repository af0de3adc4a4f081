/*
 * Base for bindings that show one title string in a MaterialTextView; CaptionBinding implements
 * setTitle and writes the text on rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleBinding extends ViewDataBinding {
  public final MaterialTextView titleView;

  public String title;

  public TitleBinding(Object _bindingComponent, View _root,
      MaterialTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);
}
