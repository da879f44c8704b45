/*
 * One pinyin final in the pair-matching grid, carrying its text plus check, wrong and canShow
 * flags that callers set as play goes on. Equality and hashing use only the text, so two beans
 * with the same final are treated as the same entry.
 */
package com.bravedex.speedreading.entity;

/**
 * 找朋友方格中的一个韵母
 */
public class TextBean {

    private String text;
    //是否被选中
    private boolean check;
    //是否是错误选项
    private boolean wrong;
    //是否显示答案
    private boolean canShow;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isWrong() {
        return wrong;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * 只按text比较，放在HashSet中时check等状态改变不影响查找
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument or any other type fails this check and gives false.
        if (!(o instanceof TextBean)) {
            return false;
        }
        TextBean other = (TextBean) o;
        // Example: "ang" checked and "ang" unchecked are equal. Two beans with null text are also
        // equal.
        return text == null ? other.text == null : text.equals(other.text);
    }

    @Override
    public int hashCode() {
        // The hash matches equals by using only text. A null text hashes to 0.
        return text == null ? 0 : text.hashCode();
    }
}
