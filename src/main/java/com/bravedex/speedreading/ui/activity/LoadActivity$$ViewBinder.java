/*
 * Binds LoadActivity's progress bar, slider layout and percentage text by resource id and returns
 * an Unbinder that nulls them again. bind looks up each required view in source, casts it to the
 * field's type and assigns it. InnerUnbinder keeps the target only until its first unbind.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;

public class LoadActivity$$ViewBinder<T extends LoadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pb_load_progressbar, "field 'progressBar'");
    // castView converts the found view to the field's declared type, here ProgressBar, and fails
    // naming the field if the view is of another type.
    target.progressBar = finder.castView(view, R.id.pb_load_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_load_slider, "field 'll_load_slider'");
    target.ll_load_slider = finder.castView(view, R.id.ll_load_slider, "field 'll_load_slider'");
    view = finder.findRequiredView(source, R.id.tv_load_progress, "field 'tv_load_progress'");
    target.tv_load_progress = finder.castView(view, R.id.tv_load_progress, "field 'tv_load_progress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoadActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind after the bindings were cleared throws instead of nulling fields on a
      // released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.progressBar = null;
      target.ll_load_slider = null;
      target.tv_load_progress = null;
    }
  }
}
