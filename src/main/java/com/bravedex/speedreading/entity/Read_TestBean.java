/*
 * Holds a reading-test response: a list of articles, each with an id, title, cover icon, text and
 * multiple-choice questions. All fields are read-only through getters.
 */
package com.bravedex.speedreading.entity;

import java.util.List;

/**
 * 阅读测试：文章和题目
 */
public class Read_TestBean {

    private int code;
    private String message;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The article id is kept as a string.
         */
        private String id;
        //文章标题
        private String name;
        //封面图片
        private String icon;
        //文章内容
        private String message;
        /**
         * The questions for this article, in the order they are stored.
         */
        private List<QuestionsEntity> questions;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }

        public List<QuestionsEntity> getQuestions() {
            return questions;
        }

        /**
         * One multiple-choice question with its options and the correct answer.
         */
        public static class QuestionsEntity {
            private String title;
            //四个选项
            private List<String> answers;
            //正确答案 "1".."4"
            private String result;

            public String getTitle() {
                return title;
            }

            public List<String> getAnswers() {
                return answers;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
