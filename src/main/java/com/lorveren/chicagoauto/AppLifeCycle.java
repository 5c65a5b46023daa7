/*
 * Tracks which activities are started using a flag per class name, set to 1 in onActivityStarted
 * and 0 in onActivityStopped. isForeground reports true while any flag is 1. Starting an
 * AppActivity also passes it to app.setCurrentAppActivity, and every start or stop logs the
 * current state.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

public class AppLifeCycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by local class name, so instances of one activity class share a single entry.
     */
    HashMap<String, Integer> activities = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        activities.put(activity.getLocalClassName(), 1);
        if(activity instanceof AppActivity) {
            app.setCurrentAppActivity((AppActivity) activity);
        }
        this.applicationStatus();
    }

    @Override
    public void onActivityStopped(Activity activity) {

        activities.put(activity.getLocalClassName(), 0);
        this.applicationStatus();
    }

    public boolean isForeground() {

        for(String key : activities.keySet()) {
            // The Integer is unboxed for the comparison; this class only stores 0 or 1.
            if(activities.get(key) == 1) {
                return true;
            }
        }

        return false;
    }

    private void applicationStatus() {

            Log.d("ApplicationStatus", "Is application foreground: " + this.isForeground());
    }
}
