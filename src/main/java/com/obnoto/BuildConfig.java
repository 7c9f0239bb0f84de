package com.obnoto;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.obnoto.paybox";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "3.4";
}
