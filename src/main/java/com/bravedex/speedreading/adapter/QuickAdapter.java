/*
 * Binds TextBean rows for a BaseQuickAdapter list. Each row shows the bean's text and a
 * highlighted background when the bean is checked; once the bean may be shown, the row also shows
 * either a wrong mark or a right mark.
 */
package com.bravedex.speedreading.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.TextBean;

import java.util.List;

public class QuickAdapter extends BaseQuickAdapter<TextBean> {
    public QuickAdapter(int layoutResId, List<TextBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBean item) {
        helper.setText(R.id.text, item.getText());
        // A background color is set on every bind, so a recycled row never keeps another item's
        // checked highlight.
        if (item.isCheck()) {
            helper.setBackgroundColor(R.id.rl, Color.parseColor("#fbbd67"));
        } else {
            helper.setBackgroundColor(R.id.rl, Color.parseColor("#fcf4e1"));
        }

        // Both marks are hidden first, so a recycled row shows no mark from an earlier item.
        helper.setVisible(R.id.img_wrong, false);
        helper.setVisible(R.id.img_right, false);
        // When canShow is false, both marks stay hidden whatever isWrong returns.
        if (item.isCanShow()) {
            if (item.isWrong()) {
                helper.setVisible(R.id.img_wrong,true);
            } else {
                helper.setVisible(R.id.img_right,true);
            }
        } 
    }
}
