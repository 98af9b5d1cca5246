/*
 * Drives PermissionDispatcher against a Robolectric activity. Each test starts from a dispatcher
 * set up for the two storage permissions, with request code 242 and a callback that records every
 * granted code. The tests check that a request goes out under that code and that a full grant
 * calls back once with it. They also check that a partial grant or another code calls nothing, and
 * that hasPermissions follows what the shadow application holds.
 */
package com.miribex.permissionsdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDispatcherTest {

    private static final String[] PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Activity activity;
    private PermissionDispatcher dispatcher;
    /**
     * The callback fills this list, and it starts empty in every test because JUnit builds a new
     * instance for each test method.
     */
    private final List<Integer> granted = new ArrayList<Integer>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dispatcher = new PermissionDispatcher(activity);
        dispatcher.setCallback(new PermissionDispatcher.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int code) {
                granted.add(code);
            }
        });
        dispatcher.setPermissions(PERMS, 242);
    }

    @Test
    public void requestUsesGivenCodeAndGrantCallsBackWithIt() {
        assertFalse(dispatcher.hasPermissions());
        dispatcher.requestPermissions();
        // The shadow activity records the last permission request, so its code shows that the
        // dispatcher passed 242 on.
        assertEquals(242, shadowOf(activity).getLastRequestedPermission().requestCode);

        dispatcher.onRequestPermissionsResult(242, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted.size());
        assertEquals(242, (int) granted.get(0));
    }

    @Test
    public void refusalOrOtherCodeCallsNothing() {
        dispatcher.onRequestPermissionsResult(242, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Every permission here is granted, but the code is 1 instead of 242, so this result must
        // be ignored as well.
        dispatcher.onRequestPermissionsResult(1, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isEmpty());
    }

    @Test
    public void hasPermissionsWhenAllHeld() {
        // Until this grant the shadow application holds neither permission, as the first assertion
        // of the grant test shows.
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        assertTrue(dispatcher.hasPermissions());
    }
}
