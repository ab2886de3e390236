/*
 * Statistics event ids; each constant's name() is the id passed to the statistics backend.
 */
package com.obvetro.gremorelib.risk.event;

/**
 * 第三方统计的事件
 */
public enum TrackEvents {
    splash_progress_start,
    splash1_ad_load_result,
    splash2_ad_load_result,
    gm_init_success,
    splash_progress_end,
    enter_home_page,
    agree_privacy
}
