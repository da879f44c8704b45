/*
 * Holds the server version reply; the version string sits inside the nested data object.
 */
package com.bravedex.speedreading.entity;

/**
 * 服务器版本号
 */
public class VersoinBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so check it before calling getVersion.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
