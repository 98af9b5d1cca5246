/*
 * Starts the real application class under Robolectric and checks what it does at start-up: the
 * shared app context is set, the launch counter reads "1", remote-config defaults are loaded, and
 * the user counts as new.
 */
package com.miribex.lisquare.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miribex.lisquare.stats.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiSquareApplicationTest {
    @Test
    public void startsWhole() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiSquareApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getAppContext());
        assertEquals("1", UserPrefs.getInAppCount(BaseApplication.appContext));   // launch counted
        assertEquals("2", FirebaseRemoteConfig.getInstance().getString("rate_interval"));   // defaults read
        assertTrue(UserPrefs.isNewUser(BaseApplication.appContext));
    }
}
