package com.miribex.lidowlib.activity.main;

import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.tagcore.Tag;

/**
 * Subclasses must override every method. The first two throw NullPointerException through throw
 * null, the rest AbstractMethodError.
 */
public class BaseEffectActivity extends LidowFragmentFather {
    
    public Tag createTag(){
        throw null;
    }
    
    public void applyEffect() {
        throw null;
    }

    /** Told when a tag's label turns to the other side. */
    public void onTagOrientationChanged() {
    }

    /** Asked to show the middle tool layout again. */
    public void showMiddleLayout() {
    }

    @Override
    protected void initViews() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void adjustLayout() {
        throw new AbstractMethodError();
    }
}
