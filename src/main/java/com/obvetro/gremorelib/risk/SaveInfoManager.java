/*
 * Keeps the user's policy agreement in persistent storage and whether the main page exists in a
 * static flag.
 */
package com.obvetro.gremorelib.risk;

import com.obvetro.gremorelib.oututils.SPUtils;

/**
 * 需要保存的状态信息
 */
public class SaveInfoManager {
    private static final String KEY_AGREE_POLICY = "agree_policy";
    /**
     * Memory only: a new process starts with false whatever was set before.
     */
    private static boolean isMainExist;

    public static boolean isAgreePolicy() {
        // False until doAgreePolicy has run once, since the stored boolean defaults to false.
        return SPUtils.getInstance().getBoolean(KEY_AGREE_POLICY);
    }

    public static void doAgreePolicy() {
        SPUtils.getInstance().put(KEY_AGREE_POLICY, true);
    }

    public static boolean isMainExist() {
        return isMainExist;
    }

    public static void setMainExist(boolean mainExist) {
        isMainExist = mainExist;
    }
}
