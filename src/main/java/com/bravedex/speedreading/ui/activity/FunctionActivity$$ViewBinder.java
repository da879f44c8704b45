/*
 * Binds the three MyImageView fields of FunctionActivity by resource id and hands back an Unbinder
 * that clears them. bind stores each found view in the target. The InnerUnbinder keeps the target
 * until unbind nulls the fields and drops its reference.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

public class FunctionActivity$$ViewBinder<T extends FunctionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view must exist in source; a missing id makes findRequiredView fail with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.iv_function_classtraining, "field 'mIvFunctionClasstraining'");
    target.mIvFunctionClasstraining = finder.castView(view, R.id.iv_function_classtraining, "field 'mIvFunctionClasstraining'");
    view = finder.findRequiredView(source, R.id.iv_function_readingscales, "field 'mIvFunctionReadingscales'");
    target.mIvFunctionReadingscales = finder.castView(view, R.id.iv_function_readingscales, "field 'mIvFunctionReadingscales'");
    view = finder.findRequiredView(source, R.id.iv_function_solidfoundation, "field 'mIvFunctionSolidfoundation'");
    target.mIvFunctionSolidfoundation = finder.castView(view, R.id.iv_function_solidfoundation, "field 'mIvFunctionSolidfoundation'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder whose unbind(T) clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FunctionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so bindings can be cleared once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvFunctionClasstraining = null;
      target.mIvFunctionReadingscales = null;
      target.mIvFunctionSolidfoundation = null;
    }
  }
}
