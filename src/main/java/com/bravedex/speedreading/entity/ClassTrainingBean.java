/*
 * Holds a class-training response: a status code, a message and a list of grade groups. Each group
 * carries a grade, a speed range, a row length and its books; each book has a name, an icon and
 * the article text. Only getters exist, so the values are set by whatever fills the fields
 * directly.
 */
package com.bravedex.speedreading.entity;

import java.util.List;

/**
 * 课堂培训：年级分组和每组的书
 */
public class ClassTrainingBean {

    private int code;
    private String message;
    /**
     * One entry per grade group; getData returns this same list, not a copy.
     */
    private List<BookListBean> data;

    public List<BookListBean> getData() {
        return data;
    }

    public static class BookListBean {
        //年级
        private String grade;
        //速度范围（字/分钟）
        private String startnum;
        private String endnum;
        //每行字数
        private String rowlength;
        private List<BookBean> booklist;

        public String getGrade() {
            return grade;
        }

        public String getStartnum() {
            return startnum;
        }

        public String getEndnum() {
            return endnum;
        }

        public String getRowlength() {
            return rowlength;
        }

        public List<BookBean> getBooklist() {
            return booklist;
        }

        /**
         * One book inside a grade group.
         */
        public static class BookBean {
            private String name;
            private String icon;
            //文章内容
            private String message;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
