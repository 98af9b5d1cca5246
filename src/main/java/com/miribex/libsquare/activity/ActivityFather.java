/*
 * Base activity that turns pause and resume into onAppPause and onAppResume hooks for subclasses.
 * Each hook runs after the template's own handler.
 */
package com.miribex.libsquare.activity;

import org.cyvirix.lib.activity.FragmentActivityTemplate;

public abstract class ActivityFather extends FragmentActivityTemplate {

    protected void onAppPause() {
    }

    protected void onAppResume() {
    }
    @Override
    protected void onPause() {
        super.onPause();
       onAppPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAppResume();
    }
}
