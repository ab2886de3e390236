/*
 * Ad show events whose name() begins each line sent to the risk backend.
 */
package com.obvetro.gremorelib.risk.event;

/**
 * 上报风控后台的广告展示事件
 */
public enum SelfEvents {
    show_kp_1,
    show_kp_2,
    show_cp_1,
    show_cp_2,
    show_xxl,
    show_jlsp
}
