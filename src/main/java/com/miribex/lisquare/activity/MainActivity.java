/*
 * Hosts a ViewPager whose pages come from FragmentProvider, kept in step with a three-tab bottom
 * bar in which effect is 0, home is 1 and set is 2. Tab clicks and page swipes both call
 * selectTab, which highlights the new tab and resets the one recorded in selectedTab, and
 * reportTabEvent, which sends the analytics events. The screen starts on page 1, and onCreate also
 * starts the rate check. The back key hides a visible loading view, otherwise returns to page 1,
 * and finishes only from page 1. Permission results go to the static helper of EffectFragment or
 * HomeFragment, and onResume jumps to page 0 when the intent carries "Effects".
 */
package com.miribex.lisquare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miribex.lisquare.R;
import com.miribex.lisquare.customView.HomeTabView;
import com.miribex.lisquare.effect.EffectFragment;
import com.miribex.lisquare.effect.HomeFragment;
import com.miribex.lisquare.fragments.FragmentProvider;
import com.miribex.lisquare.rate.RateManager;
import com.miribex.lisquare.rate.RateChecker;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.miribex.permissionsdispatcher.PermissionDispatcher;

import java.util.List;

import org.cyvirix.lib.activity.FragmentActivityTemplate;

public class MainActivity extends FragmentActivityTemplate {

    /**
     * Starts at 1 because initViews highlights the home tab directly instead of through selectTab;
     * selectTab compares against this value to decide which tab to reset.
     */
    private int selectedTab = 1;

    private FrameLayout setTabFrame;
    private FrameLayout homeTabFrame;
    private FrameLayout effectTabFrame;

    private HomeTabView setTab;

    private HomeTabView homeTab;

    private HomeTabView effectTab;

    private TextView setLabel;

    private TextView homeLabel;

    private TextView effectLabel;

    private ViewPager viewPager;

    /**
     * Maps a frame id to a pager position, with -1 for an unknown id. selectTab runs before
     * setCurrentItem, so when the page changes, onPageSelected finds selectedTab already matching
     * and only reports the event with fromTabClick false.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pagerPosition = -1;
            switch (v.getId()) {
                case R.id.effect_tab:
                    pagerPosition = 0;
                    break;
                case R.id.home_tab:
                    pagerPosition = 1;
                    break;
                case R.id.set_tab:
                    pagerPosition = 2;
                    break;
                default:
                    break;
            }
            if(pagerPosition == -1) {
                return;
            }
            selectTab(pagerPosition);
            viewPager.setCurrentItem(pagerPosition);

            reportTabEvent(pagerPosition, true);
        }
    };

    private void initViews() {
        effectTab = findViewById(R.id.tab_icon_1);
        homeTab = findViewById(R.id.tab_icon_2);
        setTab = findViewById(R.id.tab_icon_3);

        effectLabel = findViewById(R.id.tab_label_1);
        homeLabel = findViewById(R.id.tab_label_2);
        setLabel = findViewById(R.id.tab_label_3);

        effectTabFrame = findViewById(R.id.effect_tab);
        homeTabFrame = findViewById(R.id.home_tab);
        setTabFrame = findViewById(R.id.set_tab);

        effectTabFrame.setOnClickListener(tabClickListener);
        homeTabFrame.setOnClickListener(tabClickListener);
        setTabFrame.setOnClickListener(tabClickListener);

        viewPager = findViewById(R.id.view_pager);
        // The adapter serves this list by index, and getCount is its size, so the tab positions 0
        // to 2 reach pages only when the list has that many entries.
        final List<Fragment> pages = FragmentProvider.getFragments();

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);

                reportTabEvent(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Sets the starting state to match selectedTab = 1: home shows its selected icon and
        // label, and the other two show their normal icons.
        effectTab.setBitmapRes(R.drawable.preview_ic_filters_normal);
        homeTab.setBitmapRes(R.drawable.bottom_ic_undo);
        setTab.setBitmapRes(R.drawable.preview_ic_settings_normal);
        homeTab.select();
        homeLabel.setSelected(true);
        viewPager.setCurrentItem(1);
    }

    /**
     * fromTabClick is true from tab clicks and false from page changes. Position 1 logs no named
     * event. The Umeng event fires only for a click on the effect tab, while logHomeClick counts
     * every click, home included.
     */
    private void reportTabEvent(int pagerPosition, boolean fromTabClick) {
        String eventType = "";
        switch (pagerPosition) {
            case 0:
                eventType = "Home_Click_Effect";

                break;
            case 2:
                eventType = "Home_Click_Set";

                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(eventType)) {
            AnalyticsHelper.logEvent(this, eventType);

            if (pagerPosition == 0 && fromTabClick) {
                UmengEventLogger.logEvent(this, "Effect_click_tab");
            }
        }

        if (fromTabClick) {
            AnalyticsHelper.logHomeClick(this);
        }
    }

    /**
     * Turns a tab back to unselected. The home tab gets the canceled icon here, not the one it had
     * at startup.
     */
    public void resetTabIcon(int pagerPosition) {
        Log.d("sizedada2", "handleResetAnim");
        switch (pagerPosition) {
            case 0:
                effectLabel.setSelected(false);
                effectTab.deselect();
                effectTab.setBitmapRes(R.drawable.preview_ic_filters_normal);
                break;
            case 1:
                homeLabel.setSelected(false);
                homeTab.deselect();
                homeTab.setBitmapRes(R.drawable.bottom_ic_undo_canceled);
                break;
            case 2:
                setLabel.setSelected(false);
                setTab.deselect();
                setTab.setBitmapRes(R.drawable.preview_ic_settings_normal);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a RateChecker and starts fetchRatePosition before registering the callback. A true
     * result passes the activity to RateManager.tryShowRate with the flag true.
     */
    public void showRateDialog() {
        RateChecker rateChecker = new RateChecker(this);
        rateChecker.fetchRatePosition();
        rateChecker.setCallback(new RateChecker.RateCallback() {
            @Override
            public void onResult(boolean rated) {
                // Only a true result goes on to the rate gate.
                if(rated) {
                    RateManager.tryShowRate(MainActivity.this, true);
                }
            }
        });
    }

    /**
     * Example: with selectedTab 1, selectTab(0) highlights the effect tab, calls resetTabIcon(1)
     * to turn home back off, then stores 0. Calling it with the current position changes nothing.
     */
    public void selectTab(int pagerPosition) {
        if (selectedTab == pagerPosition) {
            return;
        }
        switch (pagerPosition) {
            case 0:
                effectLabel.setSelected(true);
                effectTab.select();
                effectTab.setBitmapRes(R.drawable.preview_ic_filters);
                break;
            case 1:
                homeLabel.setSelected(true);
                homeTab.select();
                homeTab.setBitmapRes(R.drawable.bottom_ic_undo);
                break;
            case 2:
                setLabel.setSelected(true);
                setTab.select();
                setTab.setBitmapRes(R.drawable.preview_ic_settings);
                break;
            default:
                break;
        }
        resetTabIcon(selectedTab);
        selectedTab = pagerPosition;
    }

    /**
     * The layout has to be set before initViews looks up the tab and pager views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        initViews();
        showRateDialog();

    }

    /**
     * On back, a visible loading view is hidden first; otherwise, a page other than home goes to
     * page 1, whose onPageSelected updates the tabs, and only the home page finishes. The method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.loading_view).getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                    }
                });
            } else {
                if (selectedTab != 1) {
                    viewPager.setCurrentItem(1);
                } else {
                    finish();
                }

            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDispatcher permissionHelper;
        // Request code 1 routes to EffectFragment and every other code to HomeFragment.
        // The helper keeps the pending request, and it may still be null.
        if (requestCode == 1) {
            permissionHelper = EffectFragment.permissionHelper;
        } else {
            permissionHelper = HomeFragment.permissionHelper;
        }
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the value "Effects" acts. It jumps to page 0 and removes the extra so later resumes of
     * the same intent do not jump again; other non-empty values are left in place.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        String source = intent.getStringExtra("fragmentName");
        if (!TextUtils.isEmpty(source)) {
            if("Effects".equals(source)) {
                // Setting selectedTab after setCurrentItem keeps it at 0 even when the pager was
                // already on page 0 and so fired no page-change callback.
                viewPager.setCurrentItem(0);
                selectedTab = 0;
                intent.removeExtra("fragmentName");
            }
        }
    }
}
