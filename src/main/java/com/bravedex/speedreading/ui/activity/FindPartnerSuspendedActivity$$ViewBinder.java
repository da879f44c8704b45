/*
 * Binds the two image views of FindPartnerSuspendedActivity from a source by resource id and
 * returns an Unbinder that clears them again. bind looks up each view, casts it to the field's
 * type and stores it in the target. The returned InnerUnbinder holds the target until unbind,
 * which nulls both fields.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class FindPartnerSuspendedActivity$$ViewBinder<T extends FindPartnerSuspendedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without this view stops binding here.
    view = finder.findRequiredView(source, R.id.iv_memory_suspend_lion, "field 'ivMemorySuspendLion'");
    target.ivMemorySuspendLion = finder.castView(view, R.id.iv_memory_suspend_lion, "field 'ivMemorySuspendLion'");
    view = finder.findRequiredView(source, R.id.iv_memory_suspend, "field 'ivMemorySuspend'");
    target.ivMemorySuspend = finder.castView(view, R.id.iv_memory_suspend, "field 'ivMemorySuspend'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindPartnerSuspendedActivity> implements Unbinder {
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
      target.ivMemorySuspendLion = null;
      target.ivMemorySuspend = null;
    }
  }
}
