/*
 * Robolectric tests of SPManager. An object saved under a key reads back as an instance of its own
 * class with its fields, and a second save under the same key replaces the first. A flag written
 * through the default preferences editor reads back from the default preferences.
 */
package com.jalrovex.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPManagerTest {

    /**
     * A plain class with package fields and no accessors; the round trip must restore its class
     * and all three values.
     */
    public static class Supplier {
        String FUserName;
        String FPassword;
        int FRemainPwd;
    }

    @Test
    public void savedObjectComesBackWithItsClass() {
        // Before any save the key holds nothing, so getObject returns null.
        assertNull(SPManager.getObject("supplier"));
        Supplier supplier = new Supplier();
        supplier.FUserName = "shop1";
        supplier.FPassword = "p@ss";
        supplier.FRemainPwd = 1;
        SPManager.saveObject(supplier, "supplier");

        // The cast only works if getObject restores the saved class and not a generic map.
        Supplier read = (Supplier) SPManager.getObject("supplier");
        assertEquals("shop1", read.FUserName);
        assertEquals("p@ss", read.FPassword);
        assertEquals(1, read.FRemainPwd);

        // A save to the same key must overwrite, so the read gives 0 and not the earlier 1.
        supplier.FRemainPwd = 0;
        SPManager.saveObject(supplier, "supplier");
        assertEquals(0, ((Supplier) SPManager.getObject("supplier")).FRemainPwd);
    }

    @Test
    public void flagsLiveInDefaultPreferences() {
        // Each test starts from fresh preferences, so the flag reads as its default false until it
        // is committed.
        assertFalse(SPManager.getDefaultPre().getBoolean("isAgree", false));
        SPManager.getDefaultPreEditor().putBoolean("isAgree", true).commit();
        assertTrue(SPManager.getDefaultPre().getBoolean("isAgree", false));
    }
}
