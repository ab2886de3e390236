/*
 * Forwards a price and currency pair to RiskManager.feedbackMsg as one string joined by "#", e.g.
 * "9.99#USD".
 */
package com.obvetro.gremorelib.outmanager;

import com.obvetro.gremorelib.risk.manager.RiskManager;

/**
 * 外部的api处理服务类
 */
public class OutApiProcessor {

    /**
     * 反馈，两段内容以"#"拼接后上报
     * @param price
     * @param currency
     */
    public static void feedback(String price, String currency){
        RiskManager.feedbackMsg(price+"#"+currency);
    }
}
