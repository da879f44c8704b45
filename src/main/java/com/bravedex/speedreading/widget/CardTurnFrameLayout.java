/*
 * A flippable card: it inflates a layout holding two stacked ImageViews, a front face and a back
 * face, and turns between them with two animator sets loaded from resources. On each flip the
 * "out" set is aimed at the face that is leaving and the "in" set at the face that is arriving,
 * and both start together. The click flag is cleared when the out set starts and set again when
 * the in set ends, so flipCard ignores calls made during a turn. mIsShowFront starts false, so the
 * first flipCard call turns the card to its front.
 */
package com.bravedex.speedreading.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravedex.speedreading.R;

/**
 * 翻转卡片
 */
public class CardTurnFrameLayout extends FrameLayout {
    private ImageView iv_card_front;
    private ImageView iv_card_back;
    /**
     * Both sets are loaded once and reused: each flip only swaps their targets with setTarget, so
     * the listeners added in setAnimators stay attached for every flip.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    //卡片的可点击状态， true可点击的
    private boolean isCanClick = true;
    private Context context;
    //卡片正反面状态，true为正面
    private boolean mIsShowFront;

    public CardTurnFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public CardTurnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CardTurnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout must be inflated before findViewById can find the two faces, and the camera
     * distance is set after that lookup because it needs both views.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.framelayout_memory, this, true);
        this.iv_card_front = (ImageView) this.findViewById(R.id.iv_card_front);
        this.iv_card_back = (ImageView) this.findViewById(R.id.iv_card_back);

        setAnimators();
        setCameraDistance();
    }

    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.memorysquares_card_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.memorysquares_card_in);
        // Clicks are locked from the moment the outgoing face starts turning.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isCanClick = false;
            }
        });
        // Clicks are unlocked only when the incoming face finishes, which covers the whole turn if
        // both sets last the same time.
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isCanClick = true;
            }
        });
    }
//动画过程中避免卡片互相穿插，因此需要指定相机的z轴（so need to set Distance）
    private void setCameraDistance() {
        int distance = 16000;
        // The distance is scaled by screen density so the 3D depth looks alike on all screens,
        // e.g. density 2.0 gives 16000 × 2.0 = 32000.
        float scale = getResources().getDisplayMetrics().density * distance;
        iv_card_front.setCameraDistance(scale);
        iv_card_back.setCameraDistance(scale);
    }
///点击卡片时卡片的状态翻转
    public void flipCard() {
        // While a turn is running isCanClick is false, so repeated taps cannot restart the sets
        // halfway through.
        if(!isCanClick) { return; }

        if(!mIsShowFront) {
            toFront();
        } else {
            toBack();
        }
    }
//选中的牌翻转到背面
    public void toBack() {
        mRightOutSet.setTarget(iv_card_front);
        mLeftInSet.setTarget(iv_card_back);
        mRightOutSet.start();
        mLeftInSet.start();
        // The state changes as soon as the turn starts, so getIsShowFront reports the face being
        // turned to, even while the animation is still running.
        mIsShowFront = false;
    }
//选中的牌翻转到正面
    public void toFront() {
        mRightOutSet.setTarget(iv_card_back);
        mLeftInSet.setTarget(iv_card_front);
        mRightOutSet.start();
        mLeftInSet.start();
        mIsShowFront = true;
    }
//设置牌的正反面图案
    public void setImageResource(Drawable drawable) {
        iv_card_front.setImageDrawable(drawable);
        // Whatever drawable is passed, the back face always gets the same question-mark image.
        iv_card_back.setImageResource(R.drawable.memory_questionmark);
    }

    /**
     * A caller can lock the card with this, but the in set's end listener sets the flag back to
     * true after any later flip.
     */
    public void setIsCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }
//卡片正反面状态，true为正面
    public boolean getIsShowFront() {
        return mIsShowFront;
    }

}
