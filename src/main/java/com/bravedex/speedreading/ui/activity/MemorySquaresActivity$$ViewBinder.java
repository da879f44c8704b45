/*
 * Looks up twelve views from the given source by resource id and casts each into the matching
 * package-visible field of the target activity. It returns an unbinder that later sets the same
 * twelve fields back to null. bind must run before the activity touches any of those fields. The
 * unbinder keeps the target only until its single unbind call.
 */
package com.bravedex.speedreading.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.MyTextView;
import com.bravedex.speedreading.widget.ScrollDisabledGridView;

public class MemorySquaresActivity$$ViewBinder<T extends com.bravedex.speedreading.ui.activity.MemorySquaresActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it wraps the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once when the layout lacks the id, instead of leaving the field
    // null; the quoted text names the field in that failure. castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.gv_memory, "field 'gv_memory'");
    target.gv_memory = finder.castView(view, R.id.gv_memory, "field 'gv_memory'");
    view = finder.findRequiredView(source, R.id.iv_memory_difficulty, "field 'ivMemoryDifficulty'");
    target.ivMemoryDifficulty = finder.castView(view, R.id.iv_memory_difficulty, "field 'ivMemoryDifficulty'");
    view = finder.findRequiredView(source, R.id.tv_memory_step, "field 'tvMemoryStep'");
    target.tvMemoryStep = finder.castView(view, R.id.tv_memory_step, "field 'tvMemoryStep'");
    view = finder.findRequiredView(source, R.id.tv_memory_time, "field 'tvMemoryTime'");
    target.tvMemoryTime = finder.castView(view, R.id.tv_memory_time, "field 'tvMemoryTime'");
    view = finder.findRequiredView(source, R.id.iv_memory_music, "field 'ivMemoryMusic'");
    target.ivMemoryMusic = finder.castView(view, R.id.iv_memory_music, "field 'ivMemoryMusic'");
    view = finder.findRequiredView(source, R.id.iv_memory_ing, "field 'ivMemoryIng'");
    target.ivMemoryIng = finder.castView(view, R.id.iv_memory_ing, "field 'ivMemoryIng'");
    view = finder.findRequiredView(source, R.id.iv_memory_next, "field 'ivMemoryNext'");
    target.ivMemoryNext = finder.castView(view, R.id.iv_memory_next, "field 'ivMemoryNext'");
    view = finder.findRequiredView(source, R.id.iv_memory_exit, "field 'ivMemoryExit'");
    target.ivMemoryExit = finder.castView(view, R.id.iv_memory_exit, "field 'ivMemoryExit'");
    view = finder.findRequiredView(source, R.id.tv_memory_enter_countdown, "field 'tvMemoryEnterCountdown'");
    target.tvMemoryEnterCountdown = finder.castView(view, R.id.tv_memory_enter_countdown, "field 'tvMemoryEnterCountdown'");
    view = finder.findRequiredView(source, R.id.tv_memory_rule_des, "field 'tvMemoryRuleDes'");
    target.tvMemoryRuleDes = finder.castView(view, R.id.tv_memory_rule_des, "field 'tvMemoryRuleDes'");
    view = finder.findRequiredView(source, R.id.ll_memory_enter, "field 'llMemoryEnter'");
    target.llMemoryEnter = finder.castView(view, R.id.ll_memory_enter, "field 'llMemoryEnter'");
    view = finder.findRequiredView(source, R.id.rl_memory, "field 'rlMemory'");
    target.rlMemory = finder.castView(view, R.id.rl_memory, "field 'rlMemory'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity only from bind until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.bravedex.speedreading.ui.activity.MemorySquaresActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after the fields are cleared releases the activity from this
      // object.
      this.target = null;
    }

    /**
     * Nulls every field that bind sets, in the same order; any field added to bind needs a
     * matching line here.
     */
    protected void unbind(T target) {
      target.gv_memory = null;
      target.ivMemoryDifficulty = null;
      target.tvMemoryStep = null;
      target.tvMemoryTime = null;
      target.ivMemoryMusic = null;
      target.ivMemoryIng = null;
      target.ivMemoryNext = null;
      target.ivMemoryExit = null;
      target.tvMemoryEnterCountdown = null;
      target.tvMemoryRuleDes = null;
      target.llMemoryEnter = null;
      target.rlMemory = null;
    }
  }
}
