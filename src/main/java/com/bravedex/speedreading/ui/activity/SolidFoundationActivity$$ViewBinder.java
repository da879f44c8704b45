/*
 * Generated view binding for the level-selection screen: bind looks up eight required views in the
 * source by resource id, casts each to its field's type and stores it on the target, then returns
 * an unbinder holding that target. Calling unbind on the returned object nulls the same eight
 * fields, so the binding and clearing lists must stay in step whenever a bound field is added or
 * removed. The unbinder may be used once only.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.MyTextView;
import com.bravedex.speedreading.widget.ScrollDisabledListView;

public class SolidFoundationActivity$$ViewBinder<T extends SolidFoundationActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair receives a description of the field, which the library
   * uses when a view is absent or of the wrong type; the lookups run in field order, and any
   * failure stops binding before the unbinder is returned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.radiobtn_solid_findpartner, "field 'radiobtnSolidFindpartner'");
    target.radiobtnSolidFindpartner = finder.castView(view, R.id.radiobtn_solid_findpartner, "field 'radiobtnSolidFindpartner'");
    view = finder.findRequiredView(source, R.id.radiobtn_solid_memorysquares, "field 'radiobtnSolidMemorysquares'");
    target.radiobtnSolidMemorysquares = finder.castView(view, R.id.radiobtn_solid_memorysquares, "field 'radiobtnSolidMemorysquares'");
    view = finder.findRequiredView(source, R.id.radiogroup_solid, "field 'radiogroupSolid'");
    target.radiogroupSolid = finder.castView(view, R.id.radiogroup_solid, "field 'radiogroupSolid'");
    view = finder.findRequiredView(source, R.id.lv_solid_gamelevel, "field 'lvSolidGamelevel'");
    target.lvSolidGamelevel = finder.castView(view, R.id.lv_solid_gamelevel, "field 'lvSolidGamelevel'");
    view = finder.findRequiredView(source, R.id.iv_solid_back, "field 'ivSolidBack'");
    target.ivSolidBack = finder.castView(view, R.id.iv_solid_back, "field 'ivSolidBack'");
    view = finder.findRequiredView(source, R.id.tv_solid_record, "field 'tvSolidRecord'");
    target.tvSolidRecord = finder.castView(view, R.id.tv_solid_record, "field 'tvSolidRecord'");
    view = finder.findRequiredView(source, R.id.iv_solid_des, "field 'ivSolidDes'");
    target.ivSolidDes = finder.castView(view, R.id.iv_solid_des, "field 'ivSolidDes'");
    view = finder.findRequiredView(source, R.id.iv_solid_enter, "field 'ivSolidEnter'");
    target.ivSolidEnter = finder.castView(view, R.id.iv_solid_enter, "field 'ivSolidEnter'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SolidFoundationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the field reset makes a second call throw rather than silently reset a
     * target that may have been bound again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every field assigned in bind so the activity stops holding view references after
     * teardown.
     */
    protected void unbind(T target) {
      target.radiobtnSolidFindpartner = null;
      target.radiobtnSolidMemorysquares = null;
      target.radiogroupSolid = null;
      target.lvSolidGamelevel = null;
      target.ivSolidBack = null;
      target.tvSolidRecord = null;
      target.ivSolidDes = null;
      target.ivSolidEnter = null;
    }
  }
}
