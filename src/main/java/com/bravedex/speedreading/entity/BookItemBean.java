/*
 * Holds one piece of text with two flags marking whether it starts or ends something, set and read
 * through plain accessors with no checks.
 */
package com.bravedex.speedreading.entity;

public class BookItemBean {

    String content;
    boolean isStart;
    boolean isEnd;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }


    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
