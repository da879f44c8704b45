/*
 * Connects LoginActivity to its layout. Each required view is found by id and cast into the
 * matching target field. The login button's click is forwarded to target.onClick() through a
 * debouncing listener. The returned InnerUnbinder remembers the button view, so it can later drop
 * that listener and null every bound field. Unbinding works once, and a second call throws.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loginet, "field 'loginet'");
    target.loginet = finder.castView(view, R.id.loginet, "field 'loginet'");
    view = finder.findRequiredView(source, R.id.loginbt, "field 'loginbt' and method 'onClick'");
    target.loginbt = finder.castView(view, R.id.loginbt, "field 'loginbt'");
    // Kept on the unbinder because unbind nulls target.loginbt but still needs this view to remove
    // its click listener.
    unbinder.loginbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.logintv, "field 'logintv'");
    target.logintv = finder.castView(view, R.id.logintv, "field 'logintv'");
    view = finder.findRequiredView(source, R.id.logintv_yzm, "field 'logintvYzm'");
    target.logintvYzm = finder.castView(view, R.id.logintv_yzm, "field 'logintvYzm'");
    view = finder.findRequiredView(source, R.id.logintv_dk, "field 'logintvDk'");
    target.logintvDk = finder.castView(view, R.id.logintv_dk, "field 'logintvDk'");
    view = finder.findRequiredView(source, R.id.logintv_wl, "field 'logintvWl'");
    target.logintvWl = finder.castView(view, R.id.logintv_wl, "field 'logintvWl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginbtView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loginet = null;
      // The listener is removed before the field is cleared, so the button no longer calls back
      // into the activity.
      loginbtView.setOnClickListener(null);
      target.loginbt = null;
      target.logintv = null;
      target.logintvYzm = null;
      target.logintvDk = null;
      target.logintvWl = null;
    }
  }
}
