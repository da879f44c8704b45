/*
 * Pairs a letter with a list of TextBean entries; the getter returns the same list reference the
 * setter stored, so changes made through either side are shared.
 */
package com.bravedex.speedreading.entity;

import java.util.ArrayList;

/**
 * 资源bean封装
 */
public class FindPartnerResourcesBean {

    //字母
    private String letter;

    //当前资源的所有单词
    private ArrayList<TextBean> resourcesList;


    public ArrayList<TextBean> getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(ArrayList<TextBean> resourcesList) {
        this.resourcesList = resourcesList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
