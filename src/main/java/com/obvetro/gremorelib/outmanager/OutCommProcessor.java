/*
 * Returns RiskManager's converted oaid under the name ssid, adding no processing of its own.
 */
package com.obvetro.gremorelib.outmanager;

import com.obvetro.gremorelib.risk.manager.RiskManager;

/**
 * 获取公用参数的处理类
 */
public class OutCommProcessor {


    /**
     * ssid
     * @return 转换后的oaid
     */
    public static String getSsid(){
        return RiskManager.getConvertOaid();
    }
}
