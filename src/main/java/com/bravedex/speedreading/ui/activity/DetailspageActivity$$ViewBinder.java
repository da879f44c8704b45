/*
 * Looks up each required view of a DetailspageActivity layout by resource id and stores it, cast
 * to the field's declared type, into the matching field of that activity. bind does every lookup
 * against the given source and returns an InnerUnbinder that remembers the activity. Calling
 * unbind on that object later sets the same fields back to null. Binding must happen before the
 * activity touches these fields, and unbind can be called only once.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.PageWidget;
import com.bravedex.speedreading.widget.MyTextView;

public class DetailspageActivity$$ViewBinder<T extends DetailspageActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls works in two steps. It first fetches the view, which fails with an
   * exception quoting the description string if the id is absent from source. It then casts the
   * view to the field's type. A layout that lacks one of these ids, or uses a different view class
   * for it, stops binding at that field, and the later fields stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through an overridable factory, and it holds only
    // the target activity.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_pageWidget, "field 'mainPageWidget'");
    target.mainPageWidget = finder.castView(view, R.id.main_pageWidget, "field 'mainPageWidget'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.img_music, "field 'imgMusic'");
    target.imgMusic = finder.castView(view, R.id.img_music, "field 'imgMusic'");
    view = finder.findRequiredView(source, R.id.img_clock, "field 'imgClock'");
    target.imgClock = finder.castView(view, R.id.img_clock, "field 'imgClock'");
    view = finder.findRequiredView(source, R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.img_endtime, "field 'imgEndtime'");
    target.imgEndtime = finder.castView(view, R.id.img_endtime, "field 'imgEndtime'");
    view = finder.findRequiredView(source, R.id.img_statttime, "field 'imgStatttime'");
    target.imgStatttime = finder.castView(view, R.id.img_statttime, "field 'imgStatttime'");
    view = finder.findRequiredView(source, R.id.img_aa, "field 'imgAa'");
    target.imgAa = finder.castView(view, R.id.img_aa, "field 'imgAa'");
    view = finder.findRequiredView(source, R.id.fr_show, "field 'frShow'");
    target.frShow = finder.castView(view, R.id.fr_show, "field 'frShow'");
    view = finder.findRequiredView(source, R.id.attchange, "field 'attchange'");
    target.attchange = finder.castView(view, R.id.attchange, "field 'attchange'");
    view = finder.findRequiredView(source, R.id.fr_showpr, "field 'frShowpr'");
    target.frShowpr = finder.castView(view, R.id.fr_showpr, "field 'frShowpr'");
    view = finder.findRequiredView(source, R.id.img_startreading, "field 'imgStartreading'");
    target.imgStartreading = finder.castView(view, R.id.img_startreading, "field 'imgStartreading'");
    view = finder.findRequiredView(source, R.id.fra_check_read, "field 'fraCheckRead'");
    target.fraCheckRead = finder.castView(view, R.id.fra_check_read, "field 'fraCheckRead'");
    view = finder.findRequiredView(source, R.id.chronometer_text, "field 'chronometerText'");
    target.chronometerText = finder.castView(view, R.id.chronometer_text, "field 'chronometerText'");
    view = finder.findRequiredView(source, R.id.img_music_state, "field 'imgMusicState'");
    target.imgMusicState = finder.castView(view, R.id.img_music_state, "field 'imgMusicState'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, one that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailspageActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer refers to the views. A
     * subclass can override this and call super to clear more.
     */
    protected void unbind(T target) {

      target.mainPageWidget = null;
      target.layout = null;
      target.imgMusic = null;
      target.imgClock = null;
      target.chronometer = null;
      target.imgEndtime = null;
      target.imgStatttime = null;
      target.imgAa = null;
      target.frShow = null;
      target.attchange = null;
      target.frShowpr = null;
      target.imgStartreading = null;
      target.fraCheckRead = null;
      target.chronometerText = null;
      target.imgMusicState = null;
    }
  }
}
