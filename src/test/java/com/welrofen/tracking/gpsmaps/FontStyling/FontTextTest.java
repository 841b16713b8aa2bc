/*
 * Checks how FontText picks its typeface. The first child of the splash layout names an asset font
 * and ends up with a non-null typeface that differs from the default. A fontAsset attribute that
 * names a file with no matching asset leaves the same typeface as a FontText built without
 * attributes.
 */
package com.welrofen.tracking.gpsmaps.FontStyling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrofen.tracking.gpsmaps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTextTest {

    @Test
    public void namedAssetFontIsUsedAndAnUnknownNameKeepsTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        // This baseline comes from a FontText with no attributes, and the unknown name must match
        // it.
        Typeface standard = new FontText(app).getTypeface();

        ViewGroup splash = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        Typeface dejaVu = ((FontText) splash.getChildAt(0)).getTypeface();
        assertNotNull(dejaVu);
        assertNotEquals(standard, dejaVu);

        FontText unknown = new FontText(app, Robolectric.buildAttributeSet().addAttribute(R.attr.fontAsset, "Nope.ttf").build());
        assertEquals(standard, unknown.getTypeface());
    }
}
