package com.app.fuyou;

public final class BuildConfig {
    
    /** 是否为调试模式 */
    public static final boolean DEBUG = false;
    
    /** 应用ID */
    public static final String APPLICATION_ID = "com.app.fuyou";
    
    /** 构建类型: debug/release */
    public static final String BUILD_TYPE = "release";
    
    /** 版本代码 */
    public static final int VERSION_CODE = 10;
    
    /** 版本名称 */
    public static final String VERSION_NAME = "1.1.7";
}
