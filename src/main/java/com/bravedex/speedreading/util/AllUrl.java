/*
 * Static request addresses: each API entry appends its own type parameter to the shared base URL,
 * while IMAGE is a separate server root.
 */
package com.bravedex.speedreading.util;

/**
 * 保存所有请求的URL
 */
public class AllUrl {
    public static String URL="http://app-server.example/appserver2/gaofen_app/?";
    public static String JIHUO=URL+"type=key";
    public static String WERSION=URL+"type=version";
    public static String READ_TEST=URL+"type=read-test";
    public static String  CLASS_EXERCISE=URL+"type=class-exercise";

    public static String IMAGE="http://203.0.113.10:8012/";
}
