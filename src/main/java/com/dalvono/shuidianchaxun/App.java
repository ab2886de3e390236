/*
 * Builds a parameter map whose channel entry is "official" and passes it with the Application to
 * StepProcessor.stepInAppCreate when the process starts, before any activity is created.
 */
package com.dalvono.shuidianchaxun;

import android.app.Application;

import com.obvetro.gremorelib.outmanager.StepProcessor;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Map<String, Object> params = new HashMap<>();
        params.put(StepProcessor.paramChannel, "official");
        //初始化广告及风控库
        StepProcessor.stepInAppCreate(this, params);
    }
}
