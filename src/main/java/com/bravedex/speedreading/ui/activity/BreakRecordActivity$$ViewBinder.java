/*
 * Connects BreakRecordActivity's view fields to the views in its layout and later clears them.
 * bind looks up each required view by id in the source, casts it into the matching target field
 * and gives the close image a debounced click listener that calls target.onClick. It returns an
 * InnerUnbinder that keeps the close view, so unbind can detach that listener and null all five
 * fields.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;

public class BreakRecordActivity$$ViewBinder<T extends BreakRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, so a missing layout
    // view surfaces at bind time.
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // Kept so unbind can remove the listener from the same view.
    unbinder.imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_one, "field 'tvCenterOne'");
    target.tvCenterOne = finder.castView(view, R.id.tv_center_one, "field 'tvCenterOne'");
    view = finder.findRequiredView(source, R.id.record_now, "field 'recordNow'");
    target.recordNow = finder.castView(view, R.id.record_now, "field 'recordNow'");
    view = finder.findRequiredView(source, R.id.tv_center_two, "field 'tvCenterTwo'");
    target.tvCenterTwo = finder.castView(view, R.id.tv_center_two, "field 'tvCenterTwo'");
    view = finder.findRequiredView(source, R.id.record_before, "field 'recordBefore'");
    target.recordBefore = finder.castView(view, R.id.record_before, "field 'recordBefore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BreakRecordActivity> implements Unbinder {
    private T target;

    View imgCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      imgCloseView.setOnClickListener(null);
      target.imgClose = null;
      target.tvCenterOne = null;
      target.recordNow = null;
      target.tvCenterTwo = null;
      target.recordBefore = null;
    }
  }
}
