/*
 * Holds shared values: SharedPreferences key strings for class training, partner finding, memory
 * tests and read-along records, plus a default password string and a music flag.
 */
package com.bravedex.speedreading.constants;

public class Constants {
    /**
     * 课堂培训：保存数据到本地的key
     */
    public static String SP_CLASSTRAINING = "sp_Class_Exercise";

    /**
     * 课堂培训：用户选择的年级
     */
    public static String SP_GRADE = "sp_grade";


    /**
     * 发现伙伴：保存数据到本地的key ——缓存获取资源时间的key
     */
    public static String SP_FINDPARTNER_REUSLT_TIME = "sp_findpartner_reuslt_time";

    /**
     * 记忆力专注力测试：保存数据到本地的key
     */
    public static String MEMORY2X2 = "sp_memory_record_2x2";
    /**
     * One key per grid size, so each board's record is stored separately.
     */
    public static String MEMORY2X3 = "sp_memory_record_2x3";
    public static String MEMORY3X4 = "sp_memory_record_3x4";
    public static String MEMORY4X4 = "sp_memory_record_4x4";
    public static String MEMORY4X5 = "sp_memory_record_4x5";
    public static String MEMORY5X6 = "sp_memory_record_5x6";


    /**
     * 保存初始密码
     */
    public static String PWD = "123456";

    /**
     * Not a key but a flag; being non-final static, any code can reassign it and all readers in
     * the process see the change.
     */
    public static boolean MUSIC_ISOPEN = true;




    //数轮——保存点击对的次数
    public static String SP_FINDPARTNER_CORRECT = "sp_findpartner_correct";
    //数轮——保存点击错的次数
    public static String SP_FINDPARTNER_ERROR = "sp_findpartner_error";



    // 跟读的key
    public static String SP_RECORD2 = "sp_record2";
    public static String SP_RECORD3 = "sp_record3";
    public static String SP_RECORD4 = "sp_record4";
    public static String SP_RECORD5 = "sp_record5";
}
