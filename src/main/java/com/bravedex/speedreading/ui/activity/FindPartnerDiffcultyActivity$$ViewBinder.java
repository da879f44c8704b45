/*
 * Connects the difficulty screen's layout to its fields and click handlers. bind looks up each
 * required view by id, casts it into the matching field on the target, records it in an unbinder,
 * and attaches a debounced click listener that forwards to the target. The four grid labels all
 * call the target's onClick with the tapped view, while the close icon calls onClose. The returned
 * unbinder later detaches those listeners and clears the fields, so it can be used only after bind
 * and only once.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerDiffcultyActivity$$ViewBinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerDiffcultyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.text_2x2, "field 'text2x2' and method 'onClick'");
    target.text2x2 = finder.castView(view, R.id.text_2x2, "field 'text2x2'");
    // The view is kept here so unbind can still remove its listener after the target's field has
    // been cleared.
    unbinder.text2x2View = view;
    // Butter Knife's debouncing listener drops a rapid repeat tap, so one quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_3x3, "field 'text3x3' and method 'onClick'");
    target.text3x3 = finder.castView(view, R.id.text_3x3, "field 'text3x3'");
    unbinder.text3x3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_4x4, "field 'text4x4' and method 'onClick'");
    target.text4x4 = finder.castView(view, R.id.text_4x4, "field 'text4x4'");
    unbinder.text4x4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_5x5, "field 'text5x5' and method 'onClick'");
    target.text5x5 = finder.castView(view, R.id.text_5x5, "field 'text5x5'");
    unbinder.text5x5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    unbinder.imgCloseView = view;
    // The close icon goes to onClose, not onClick; renaming either method must be matched here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views that bind recorded, so the listeners can be removed
   * later.
   */
  protected static class InnerUnbinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerDiffcultyActivity> implements Unbinder {
    private T target;

    View text2x2View;

    View text3x3View;

    View text4x4View;

    View text5x5View;

    View imgCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, and target is cleared only after every
      // field has been reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each view the listener is removed first and the field is nulled after it.
     */
    protected void unbind(final T target) {
      text2x2View.setOnClickListener(null);
      target.text2x2 = null;
      text3x3View.setOnClickListener(null);
      target.text3x3 = null;
      text4x4View.setOnClickListener(null);
      target.text4x4 = null;
      text5x5View.setOnClickListener(null);
      target.text5x5 = null;
      imgCloseView.setOnClickListener(null);
      target.imgClose = null;
    }
  }
}
