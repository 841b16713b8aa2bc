/*
 * Opens PrivacyPolicy and checks that its text view holds each of the four policy points as
 * bulleted text.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void showsThePolicysFourPointsAsAList() {
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // getText keeps the spans, which toString drops, so the test keeps both forms.
        CharSequence policy = ((TextView) screen.findViewById(R.id.privacy_policy)).getText();
        String text = policy.toString();
        assertTrue(text.contains("General Data Protection Regulation (GDPR)"));
        assertTrue(text.contains("We do not collect Personal Information"));
        assertTrue(text.contains("disclose any sensitive Personal Information"));
        assertTrue(text.contains("We reserve the right"));
        // The cast needs the text to be a Spanned, and four BulletSpans across the whole text
        // means one bullet for each point.
        assertEquals(4, ((Spanned) policy).getSpans(0, policy.length(), BulletSpan.class).length);
    }
}
