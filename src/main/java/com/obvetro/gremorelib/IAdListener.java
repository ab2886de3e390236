package com.obvetro.gremorelib;

/**
 * 广告sdk初始化回调
 */
public interface IAdListener {

    /**
     * @param isAlreadyInit 之前是否已初始化
     * @param isSuccess     是否初始化成功
     */
    void initComplete(boolean isAlreadyInit, boolean isSuccess);
}
