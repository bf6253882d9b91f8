package com.ho.android.fanoos;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
