/*
 * Creates the main pager's fragments in tab order.
 */
package com.miribex.lisquare.fragments;

import androidx.fragment.app.Fragment;

import com.miribex.lisquare.effect.EffectFragment;
import com.miribex.lisquare.effect.HomeFragment;
import com.miribex.lisquare.effect.SettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of MainActivity's pager, in tab order: effects, home, settings.
 */
public class FragmentProvider {
    public static List<Fragment> getFragments() {
        // New fragment instances on every call, so nothing is shared between calls.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EffectFragment.newInstance());
        fragments.add(HomeFragment.newInstance());
        fragments.add(SettingFragment.newInstance());
        return fragments;
    }
}
