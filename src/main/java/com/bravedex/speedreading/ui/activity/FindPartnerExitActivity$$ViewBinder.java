/*
 * Binds the exit confirmation screen. Two text labels are bound as plain fields, and two images
 * are bound and given debounced listeners that call the target's onClick with the tapped view. The
 * unbinder keeps only the two clickable views, so it can detach their listeners before clearing
 * all four fields.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerExitActivity$$ViewBinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerExitActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The labels have no click handler, so the unbinder records no view for them and only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.text_top, "field 'textTop'");
    target.textTop = finder.castView(view, R.id.text_top, "field 'textTop'");
    view = finder.findRequiredView(source, R.id.text_below, "field 'textBelow'");
    target.textBelow = finder.castView(view, R.id.text_below, "field 'textBelow'");
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // Recorded so unbind can remove this listener after the field is cleared.
    unbinder.imgCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_determine, "field 'imgDetermine' and method 'onClick'");
    target.imgDetermine = finder.castView(view, R.id.img_determine, "field 'imgDetermine'");
    unbinder.imgDetermineView = view;
    // Both images go to the same onClick, and the handler tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerExitActivity> implements Unbinder {
    private T target;

    View imgCancleView;

    View imgDetermineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, and the target is dropped only after the fields have been reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before their fields are nulled, and the plain labels are only nulled.
     */
    protected void unbind(final T target) {
      target.textTop = null;
      target.textBelow = null;
      imgCancleView.setOnClickListener(null);
      target.imgCancle = null;
      imgDetermineView.setOnClickListener(null);
      target.imgDetermine = null;
    }
  }
}
