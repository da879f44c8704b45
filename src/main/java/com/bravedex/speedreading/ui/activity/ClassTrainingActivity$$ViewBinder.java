/*
 * Assigns ClassTrainingActivity's back image and two list views from the layout by id and clears
 * them on unbind. No listeners are attached here, so unbind only nulls the three fields. The first
 * unbind nulls the stored target, and any later call throws IllegalStateException.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class ClassTrainingActivity$$ViewBinder<T extends ClassTrainingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the given field description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_classtraining_left, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lv_classtraining_left, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.lv_classtraining_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_classtraining_right, "field 'lvRight'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassTrainingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_back = null;
      target.lvLeft = null;
      target.lvRight = null;
    }
  }
}
