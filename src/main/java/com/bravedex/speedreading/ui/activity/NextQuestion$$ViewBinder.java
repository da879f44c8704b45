/*
 * Connects NextQuestion to its layout: the two countdown text views and the two image views are
 * found by id and cast into the target's fields. Both image views forward clicks, with the clicked
 * view, to target.onClick(View) through debouncing listeners. The returned InnerUnbinder keeps
 * both image views, so unbind can remove their listeners after the fields are nulled. Unbinding
 * works once, and a second call throws.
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

public class NextQuestion$$ViewBinder<T extends NextQuestion> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_top, "field 'textTop'");
    target.textTop = finder.castView(view, R.id.text_top, "field 'textTop'");
    view = finder.findRequiredView(source, R.id.text_below, "field 'textBelow'");
    target.textBelow = finder.castView(view, R.id.text_below, "field 'textBelow'");
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // Stored because unbind clears target.imgCancle but still needs this view to detach its
    // listener.
    unbinder.imgCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets a single onClick method tell the two images apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_determine, "field 'imgDetermine' and method 'onClick'");
    target.imgDetermine = finder.castView(view, R.id.img_determine, "field 'imgDetermine'");
    unbinder.imgDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NextQuestion> implements Unbinder {
    private T target;

    View imgCancleView;

    View imgDetermineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, and repeating it throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textTop = null;
      target.textBelow = null;
      // Listeners are cleared before the fields, so neither image calls back into the activity
      // afterwards.
      imgCancleView.setOnClickListener(null);
      target.imgCancle = null;
      imgDetermineView.setOnClickListener(null);
      target.imgDetermine = null;
    }
  }
}
