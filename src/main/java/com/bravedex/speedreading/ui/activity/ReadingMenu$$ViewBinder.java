/*
 * Connects ReadingMenu to its layout by finding the list and the back image by id and casting them
 * into the target's fields. No listeners are attached here, so the returned InnerUnbinder only
 * nulls both fields. Calling unbind a second time throws.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class ReadingMenu$$ViewBinder<T extends ReadingMenu> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.imgbt_backindex, "field 'imgbtBackindex'");
    target.imgbtBackindex = finder.castView(view, R.id.imgbt_backindex, "field 'imgbtBackindex'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReadingMenu> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeating it fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
      target.imgbtBackindex = null;
    }
  }
}
