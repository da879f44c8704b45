/*
 * Fills FindPartnerActivity's view fields from its inflated layout and clears them again. bind
 * resolves each resource id through the Finder, casts the view to the field's declared type and
 * assigns it, then returns an InnerUnbinder that holds the activity. Calling unbind on that object
 * nulls the same set of fields and refuses a second call. ButterKnife.bind(this) in the activity's
 * onCreate is what reaches this binder, so it has to run after setContentView.
 */
package com.bravedex.speedreading.ui.activity;

import android.support.v7.widget.RecyclerView;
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
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.SiYuanTxetView;

/**
 * The bound on T lets subclasses of the activity reuse this binder; every field written here must
 * stay non-private in FindPartnerActivity because bind assigns it directly.
 */
public class FindPartnerActivity$$ViewBinder<T extends FindPartnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target; if a required
    // view is missing, findRequiredView throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only appears in the error raised when the id is absent or the view
    // has the wrong type; castView checks the view against the field type, e.g. img_exit must be a
    // MyImageView.
    view = finder.findRequiredView(source, R.id.img_exit, "field 'imgExit'");
    target.imgExit = finder.castView(view, R.id.img_exit, "field 'imgExit'");
    view = finder.findRequiredView(source, R.id.img_difficulty, "field 'imgDifficulty'");
    target.imgDifficulty = finder.castView(view, R.id.img_difficulty, "field 'imgDifficulty'");
    view = finder.findRequiredView(source, R.id.img_music_open, "field 'imgMusicOpen'");
    target.imgMusicOpen = finder.castView(view, R.id.img_music_open, "field 'imgMusicOpen'");
    view = finder.findRequiredView(source, R.id.img_send_results, "field 'imgSendResults'");
    target.imgSendResults = finder.castView(view, R.id.img_send_results, "field 'imgSendResults'");
    view = finder.findRequiredView(source, R.id.img_next_question, "field 'imgNextQuestion'");
    target.imgNextQuestion = finder.castView(view, R.id.img_next_question, "field 'imgNextQuestion'");
    view = finder.findRequiredView(source, R.id.rl_the_countdown, "field 'rlTheCountdown'");
    target.rlTheCountdown = finder.castView(view, R.id.rl_the_countdown, "field 'rlTheCountdown'");
    view = finder.findRequiredView(source, R.id.img_they_count, "field 'imgTheyCount'");
    target.imgTheyCount = finder.castView(view, R.id.img_they_count, "field 'imgTheyCount'");
    view = finder.findRequiredView(source, R.id.imag_question_background, "field 'imagQuestionBackground'");
    target.imagQuestionBackground = finder.castView(view, R.id.imag_question_background, "field 'imagQuestionBackground'");
    view = finder.findRequiredView(source, R.id.rl_big_letter, "field 'rlBigLetter'");
    target.rlBigLetter = finder.castView(view, R.id.rl_big_letter, "field 'rlBigLetter'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgPlay = finder.castView(view, R.id.img_play, "field 'imgPlay'");
    view = finder.findRequiredView(source, R.id.text_the_countdown, "field 'textTheCountdown'");
    target.textTheCountdown = finder.castView(view, R.id.text_the_countdown, "field 'textTheCountdown'");
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    // viewLeft, viewTop and viewBottom are declared as plain View, so they are assigned without
    // castView.
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.rl_recycleview, "field 'rlRecycleview'");
    target.rlRecycleview = finder.castView(view, R.id.rl_recycleview, "field 'rlRecycleview'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tv_memory_enter_countdown, "field 'tvMemoryEnterCountdown'");
    target.tvMemoryEnterCountdown = finder.castView(view, R.id.tv_memory_enter_countdown, "field 'tvMemoryEnterCountdown'");
    view = finder.findRequiredView(source, R.id.tv_partner_rule_des, "field 'tvPartnerRuleDes'");
    target.tvPartnerRuleDes = finder.castView(view, R.id.tv_partner_rule_des, "field 'tvPartnerRuleDes'");
    view = finder.findRequiredView(source, R.id.ll_partner_enter, "field 'llPartnerEnter'");
    target.llPartnerEnter = finder.castView(view, R.id.ll_partner_enter, "field 'llPartnerEnter'");
    view = finder.findRequiredView(source, R.id.rl_allall, "field 'rlAllall'");
    target.rlAllall = finder.castView(view, R.id.rl_allall, "field 'rlAllall'");
    // The returned unbinder is the only handle through which these fields get cleared.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the activity reference until unbind runs; subclasses can override the protected
   * unbind(T) to clear further fields.
   */
  protected static class InnerUnbinder<T extends FindPartnerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind has already run, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 23 fields that bind assigned, so the activity stops holding its views.
     */
    protected void unbind(T target) {
      target.imgExit = null;
      target.imgDifficulty = null;
      target.imgMusicOpen = null;
      target.imgSendResults = null;
      target.imgNextQuestion = null;
      target.rlTheCountdown = null;
      target.imgTheyCount = null;
      target.imagQuestionBackground = null;
      target.rlBigLetter = null;
      target.recycleview = null;
      target.tvLetter = null;
      target.textNum = null;
      target.imgPlay = null;
      target.textTheCountdown = null;
      target.viewLeft = null;
      target.viewTop = null;
      target.viewBottom = null;
      target.rlRecycleview = null;
      target.rlAll = null;
      target.tvMemoryEnterCountdown = null;
      target.tvPartnerRuleDes = null;
      target.llPartnerEnter = null;
      target.rlAllall = null;
    }
  }
}
