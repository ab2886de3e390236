package com.obvetro.gremorelib;

/**
 * 广告展示回调，按需重写
 */
public interface IShowListener {

    /**
     * 广告已展示
     * @param adId 广告id
     */
    default void onAdShow(String adId) {
    }

    /**
     * 广告结束（关闭）
     */
    default void onAdEnd() {
    }

    /**
     * 加载并展示时，加载结束
     * @param isSuccess 是否加载成功
     */
    default void onAdLoadEnd(boolean isSuccess) {
    }
}
