package com.app.base;

/**
 * 编译属性配置
 */
public final class BuildConfig {
    /**
     * 是否为debug环境
     */
    public static final boolean DEBUG = false;
    /**
     * 库包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.app.base";
    /**
     * buildType build类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * app版本号
     */
    public static final int VERSION_CODE = 1;
    /**
     * app版本名
     */
    public static final String VERSION_NAME = "1.0";
    /**
     * 是否打开调试
     */
    public static final boolean openDebug = false;
    /**
     * 日志是否输出
     */
    public static final boolean openLog = false;
    /**
     * 是否显示调试工具
     */
    public static final boolean showDebugTools = false;
    /**
     * 是否信任https证书
     */
    public static final boolean trustHttpsCertification = false;
    /**
     * 指定打包的host
     */
    public static final String specifiedHost = "Pro";
}
