/*
 * Checks DisplayUtils' pixel conversions and orientation test on the 360×640dp portrait xhdpi
 * screen that the config qualifiers set up.
 */
package com.talvirio.buer.zwtf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class DisplayUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sizesFollowTheDensity() {
        // xhdpi has a density of 2, so 16dp gives 32px and the 360dp width gives 720px.
        assertEquals(32f, DisplayUtils.dpToPx(this.context, 16), 0f);
        assertEquals(720, DisplayUtils.getScreenWidth(this.context));
    }

    @Test
    public void landscapeIsTheOrientationOrANullContext() {
        assertFalse(DisplayUtils.isLandscape(this.context));
        // The leading + adds landscape on top of the current qualifiers, so the same context now
        // reads a landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(DisplayUtils.isLandscape(this.context));
        // A null context must count as landscape.
        assertTrue(DisplayUtils.isLandscape(null));
    }
}
