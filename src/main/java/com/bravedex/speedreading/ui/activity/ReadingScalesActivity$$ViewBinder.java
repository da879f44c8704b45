/*
 * Connects ReadingScalesActivity to its layout by finding three image views by id and casting them
 * into the target's fields. No click listeners are attached, because the activity reacts to these
 * views itself. The returned InnerUnbinder only nulls the fields and can be used once, since a
 * second unbind throws.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class ReadingScalesActivity$$ViewBinder<T extends ReadingScalesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this id, so each of the three views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.iv_function_classtraining, "field 'ivFunctionClasstraining'");
    target.ivFunctionClasstraining = finder.castView(view, R.id.iv_function_classtraining, "field 'ivFunctionClasstraining'");
    view = finder.findRequiredView(source, R.id.iv_function_readingscales, "field 'ivFunctionReadingscales'");
    target.ivFunctionReadingscales = finder.castView(view, R.id.iv_function_readingscales, "field 'ivFunctionReadingscales'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReadingScalesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared, since there are no listeners to remove.
     */
    protected void unbind(T target) {
      target.ivFunctionClasstraining = null;
      target.ivFunctionReadingscales = null;
      target.imgBack = null;
    }
  }
}
