/*
 * Binds the reading screen's layout views to the activity's annotated fields and later clears
 * them. bind looks up each of the eighteen views by resource id in the given source through the
 * Finder, casts it to the field's declared type and assigns it. It then returns an InnerUnbinder
 * holding the activity, and calling unbind on that object nulls the same eighteen fields, once.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.CountdownHKTextview;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.ScrollDisabledListView;

public class ClassTrainingReadingActivity$$ViewBinder<T extends ClassTrainingReadingActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in field order. The string passed with each id is the description ButterKnife
   * puts in the exception when a required view is absent or of the wrong type, so a layout missing
   * any of these ids fails here instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through an overridable hook, and is returned only
    // after all eighteen assignments succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_length, "field 'tvBookLength'");
    target.tvBookLength = finder.castView(view, R.id.tv_book_length, "field 'tvBookLength'");
    view = finder.findRequiredView(source, R.id.iv_reading_state, "field 'ivReadingState'");
    target.ivReadingState = finder.castView(view, R.id.iv_reading_state, "field 'ivReadingState'");
    view = finder.findRequiredView(source, R.id.iv_reading_second, "field 'ivReadingSecond'");
    target.ivReadingSecond = finder.castView(view, R.id.iv_reading_second, "field 'ivReadingSecond'");
    view = finder.findRequiredView(source, R.id.iv_reading_speed, "field 'ivReadingSpeed'");
    target.ivReadingSpeed = finder.castView(view, R.id.iv_reading_speed, "field 'ivReadingSpeed'");
    view = finder.findRequiredView(source, R.id.tv_reading_speed, "field 'tvReadingSpeed'");
    target.tvReadingSpeed = finder.castView(view, R.id.tv_reading_speed, "field 'tvReadingSpeed'");
    view = finder.findRequiredView(source, R.id.iv_reading_font, "field 'ivReadingFont'");
    target.ivReadingFont = finder.castView(view, R.id.iv_reading_font, "field 'ivReadingFont'");
    view = finder.findRequiredView(source, R.id.iv_reading_back, "field 'ivReadingBack'");
    target.ivReadingBack = finder.castView(view, R.id.iv_reading_back, "field 'ivReadingBack'");
    view = finder.findRequiredView(source, R.id.iv_reading_again, "field 'ivReadingAgain'");
    target.ivReadingAgain = finder.castView(view, R.id.iv_reading_again, "field 'ivReadingAgain'");
    view = finder.findRequiredView(source, R.id.iv_reading_pen, "field 'ivReadingPen'");
    target.ivReadingPen = finder.castView(view, R.id.iv_reading_pen, "field 'ivReadingPen'");
    view = finder.findRequiredView(source, R.id.tv_reading_speed_des, "field 'tvReadingSpeedDes'");
    target.tvReadingSpeedDes = finder.castView(view, R.id.tv_reading_speed_des, "field 'tvReadingSpeedDes'");
    view = finder.findRequiredView(source, R.id.ll_reading_bottom, "field 'llReadingBottom'");
    target.llReadingBottom = finder.castView(view, R.id.ll_reading_bottom, "field 'llReadingBottom'");
    view = finder.findRequiredView(source, R.id.lv_reading_message, "field 'lvReadingMessage'");
    target.lvReadingMessage = finder.castView(view, R.id.lv_reading_message, "field 'lvReadingMessage'");
    view = finder.findRequiredView(source, R.id.rl_reading_center, "field 'rlReadingCenter'");
    target.rlReadingCenter = finder.castView(view, R.id.rl_reading_center, "field 'rlReadingCenter'");
    view = finder.findRequiredView(source, R.id.iv_reading_bg, "field 'ivReadingBg'");
    target.ivReadingBg = finder.castView(view, R.id.iv_reading_bg, "field 'ivReadingBg'");
    view = finder.findRequiredView(source, R.id.iv_reading_t, "field 'ivReadingT'");
    target.ivReadingT = finder.castView(view, R.id.iv_reading_t, "field 'ivReadingT'");
    view = finder.findRequiredView(source, R.id.rl_all_one, "field 'rlAllOne'");
    target.rlAllOne = finder.castView(view, R.id.rl_all_one, "field 'rlAllOne'");
    view = finder.findRequiredView(source, R.id.iv_all_second, "field 'ivAllSecond'");
    target.ivAllSecond = finder.castView(view, R.id.iv_all_second, "field 'ivAllSecond'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity between bind and unbind. unbind() is final so its one-shot guard always
   * runs, while unbind(T) is the overridable step that clears the fields.
   */
  protected static class InnerUnbinder<T extends ClassTrainingReadingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be collected even if this unbinder
      // object outlives it.
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind. A field added there but not here keeps its
     * view reachable after unbind.
     */
    protected void unbind(T target) {
      target.tvBookName = null;
      target.tvBookLength = null;
      target.ivReadingState = null;
      target.ivReadingSecond = null;
      target.ivReadingSpeed = null;
      target.tvReadingSpeed = null;
      target.ivReadingFont = null;
      target.ivReadingBack = null;
      target.ivReadingAgain = null;
      target.ivReadingPen = null;
      target.tvReadingSpeedDes = null;
      target.llReadingBottom = null;
      target.lvReadingMessage = null;
      target.rlReadingCenter = null;
      target.ivReadingBg = null;
      target.ivReadingT = null;
      target.rlAllOne = null;
      target.ivAllSecond = null;
    }
  }
}
