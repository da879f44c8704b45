/*
 * Binds the round result screen. Six display views, a title, four counters and a medal image, are
 * looked up by id and cast into the target's fields with no listeners. The close icon also gets a
 * debounced listener that calls the target's onClick with no arguments. The unbinder keeps only
 * that one view, so it can remove the listener before nulling all seven fields.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerResultActivity$$ViewBinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found view to the field's declared type and names the field in the
    // error if the layout holds a different type.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_result, "field 'textResult'");
    target.textResult = finder.castView(view, R.id.text_result, "field 'textResult'");
    view = finder.findRequiredView(source, R.id.text_question_nums, "field 'textQuestionNums'");
    target.textQuestionNums = finder.castView(view, R.id.text_question_nums, "field 'textQuestionNums'");
    view = finder.findRequiredView(source, R.id.text_question_right, "field 'textQuestionRight'");
    target.textQuestionRight = finder.castView(view, R.id.text_question_right, "field 'textQuestionRight'");
    view = finder.findRequiredView(source, R.id.text_question_wrong, "field 'textQuestionWrong'");
    target.textQuestionWrong = finder.castView(view, R.id.text_question_wrong, "field 'textQuestionWrong'");
    view = finder.findRequiredView(source, R.id.img_medal, "field 'imgMedal'");
    target.imgMedal = finder.castView(view, R.id.img_medal, "field 'imgMedal'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // The only view recorded, because it is the only one with a listener to remove.
    unbinder.imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here onClick takes no view, unlike the other screens, because only one view is wired to
        // it.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bravedex.speedreading.ui.activity.FindPartnerResultActivity> implements Unbinder {
    private T target;

    View imgCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field, but only the close icon has a listener to detach.
     */
    protected void unbind(final T target) {
      target.textTitle = null;
      target.textResult = null;
      target.textQuestionNums = null;
      target.textQuestionRight = null;
      target.textQuestionWrong = null;
      target.imgMedal = null;
      imgCloseView.setOnClickListener(null);
      target.imgClose = null;
    }
  }
}
