/*
 * Connects a ShowQuestionAndResult screen to its fields. bind looks up each required view by
 * resource id, casts it to the field's type and assigns it to the activity. For the four answer
 * views and the two buttons it also attaches a click listener that forwards to the activity's
 * onClick. bind returns an InnerUnbinder holding those six views, whose unbind later detaches the
 * listeners and nulls every field, once per bind.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class ShowQuestionAndResult$$ViewBinder<T extends com.bravedex.speedreading.ui.activity.ShowQuestionAndResult> implements ViewBinder<T> {
  /**
   * source is the object that finder searches. The description string passed with each id names
   * the field, and the method where there is one, so a missing or wrongly typed view raises a
   * readable error instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_question, "field 'textQuestion'");
    target.textQuestion = finder.castView(view, R.id.text_question, "field 'textQuestion'");
    view = finder.findRequiredView(source, R.id.text_ana, "field 'textAna' and method 'onClick'");
    target.textAna = finder.castView(view, R.id.text_ana, "field 'textAna'");
    // Kept on the unbinder so unbind can remove this listener without reading the view back
    // through the target's field.
    unbinder.viewTextAna = view;
    // The debouncing wrapper drops clicks that arrive in rapid succession, so one quick double tap
    // reaches onClick once. The same pattern repeats for the other five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_anb, "field 'textAnb' and method 'onClick'");
    target.textAnb = finder.castView(view, R.id.text_anb, "field 'textAnb'");
    unbinder.viewTextAnb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_anc, "field 'textAnc' and method 'onClick'");
    target.textAnc = finder.castView(view, R.id.text_anc, "field 'textAnc'");
    unbinder.viewTextAnc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_and, "field 'textAnd' and method 'onClick'");
    target.textAnd = finder.castView(view, R.id.text_and, "field 'textAnd'");
    unbinder.viewTextAnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The views from here through te_read_speednum get no listener, so they are only assigned to
    // the target and not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.img_reight, "field 'imgReight'");
    target.imgReight = finder.castView(view, R.id.img_reight, "field 'imgReight'");
    view = finder.findRequiredView(source, R.id.rel_question, "field 'relQuestion'");
    target.relQuestion = finder.castView(view, R.id.rel_question, "field 'relQuestion'");
    view = finder.findRequiredView(source, R.id.te_result, "field 'teResult'");
    target.teResult = finder.castView(view, R.id.te_result, "field 'teResult'");
    view = finder.findRequiredView(source, R.id.te_resultnum, "field 'teResultnum'");
    target.teResultnum = finder.castView(view, R.id.te_resultnum, "field 'teResultnum'");
    view = finder.findRequiredView(source, R.id.te_time, "field 'teTime'");
    target.teTime = finder.castView(view, R.id.te_time, "field 'teTime'");
    view = finder.findRequiredView(source, R.id.te_timenum, "field 'teTimenum'");
    target.teTimenum = finder.castView(view, R.id.te_timenum, "field 'teTimenum'");
    view = finder.findRequiredView(source, R.id.te_grade, "field 'teGrade'");
    target.teGrade = finder.castView(view, R.id.te_grade, "field 'teGrade'");
    view = finder.findRequiredView(source, R.id.te_gradenum, "field 'teGradenum'");
    target.teGradenum = finder.castView(view, R.id.te_gradenum, "field 'teGradenum'");
    view = finder.findRequiredView(source, R.id.te_read_speed, "field 'teReadSpeed'");
    target.teReadSpeed = finder.castView(view, R.id.te_read_speed, "field 'teReadSpeed'");
    view = finder.findRequiredView(source, R.id.te_read_speednum, "field 'teReadSpeednum'");
    target.teReadSpeednum = finder.castView(view, R.id.te_read_speednum, "field 'teReadSpeednum'");
    view = finder.findRequiredView(source, R.id.bt_goon, "field 'btGoon' and method 'onClick'");
    target.btGoon = finder.castView(view, R.id.bt_goon, "field 'btGoon'");
    unbinder.viewBtGoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_backmenu, "field 'btBackmenu' and method 'onClick'");
    target.btBackmenu = finder.castView(view, R.id.bt_backmenu, "field 'btBackmenu'");
    unbinder.viewBtBackmenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_result, "field 'relResult'");
    target.relResult = finder.castView(view, R.id.rel_result, "field 'relResult'");
    view = finder.findRequiredView(source, R.id.img_back_menu, "field 'imgBackMenu'");
    target.imgBackMenu = finder.castView(view, R.id.img_back_menu, "field 'imgBackMenu'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own InnerUnbinder carrying extra
   * views to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that received listeners. A null target marks the bindings
   * as already released.
   */
  protected static class InnerUnbinder<T extends com.bravedex.speedreading.ui.activity.ShowQuestionAndResult> implements Unbinder {
    private T target;

    View viewTextAna;

    View viewTextAnb;

    View viewTextAnc;

    View viewTextAnd;

    View viewBtGoon;

    View viewBtBackmenu;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed. A second call throws IllegalStateException
     * because target was set to null after the first call.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Detaches each stored click listener and nulls every bound field, so the activity no longer
     * holds view references. It needs bind to have set all six view fields first, because they are
     * dereferenced without checks.
     */
    protected void unbind(T target) {
      target.textQuestion = null;
      viewTextAna.setOnClickListener(null);
      target.textAna = null;
      viewTextAnb.setOnClickListener(null);
      target.textAnb = null;
      viewTextAnc.setOnClickListener(null);
      target.textAnc = null;
      viewTextAnd.setOnClickListener(null);
      target.textAnd = null;
      target.imgReight = null;
      target.relQuestion = null;
      target.teResult = null;
      target.teResultnum = null;
      target.teTime = null;
      target.teTimenum = null;
      target.teGrade = null;
      target.teGradenum = null;
      target.teReadSpeed = null;
      target.teReadSpeednum = null;
      viewBtGoon.setOnClickListener(null);
      target.btGoon = null;
      viewBtBackmenu.setOnClickListener(null);
      target.btBackmenu = null;
      target.relResult = null;
      target.imgBackMenu = null;
    }
  }
}
