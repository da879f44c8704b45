/*
 * Holds the pairing data for the pinyin game: for each initial, the finals that can be joined with
 * it and the finals that cannot.
 */
package com.bravedex.speedreading.entity;

import java.util.List;

/**
 * 找朋友：声母和能拼、不能拼的韵母
 */
public class PinYinBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One initial with its two lists of finals. Both lists are returned as stored, so callers
     * share them.
     */
    public static class DataBean {
        //声母
        private String letter;
        //能拼的韵母
        private List<String> right;
        //不能拼的韵母
        private List<String> wrong;

        public String getLetter() {
            return letter;
        }

        public List<String> getRight() {
            return right;
        }

        public List<String> getWrong() {
            return wrong;
        }
    }
}
