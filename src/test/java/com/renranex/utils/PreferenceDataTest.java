/*
 * Checks that, in a fresh Robolectric app where nothing has been stored, every PreferenceData
 * getter falls back to its default: false for flags, "" for strings and 0 for the count.
 */
package com.renranex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataTest {

    @Test
    public void keysNeverStoredGiveFalseEmptyAndZero() {
        assertFalse(PreferenceData.isAdShow());
        assertFalse(PreferenceData.isAdShowOnCollectClick());
        assertFalse(PreferenceData.isOfferNotificationsEnabled());
        assertFalse(PreferenceData.isChatNotificationsEnabled());
        // An empty string here, not null, so the default is a real value.
        assertEquals("", PreferenceData.getDeviceToken());
        assertEquals("", PreferenceData.getAdType());
        assertEquals(0, PreferenceData.getAdShowCount());
    }
}
