/*
 * Text view that sets its typeface from the font name given in the custom fontAsset XML attribute.
 * The one- and two-argument constructors pass null attributes and style 0 to the three-argument
 * one, so every creation path runs the same lookup. The font comes from FontManager by name, and
 * the style already on the view is kept.
 */
package com.welrofen.tracking.gpsmaps.FontStyling;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.welrofen.tracking.gpsmaps.R;

public class FontText extends AppCompatTextView {

    public FontText(final Context context) {
        this(context, null);
    }


    public FontText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Used to detect custom attributes and set a custom {@link Typeface} on a TextView
     */
    public FontText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) { // skip font loading in the layout editor preview
            return;
        }
        // When created in code, attrs is null and fontAsset yields no name, so no font is applied.
        final TypedArray textViewAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.FontText);
        if (textViewAttributes != null) {
            final String fontName = textViewAttributes
                    .getString(R.styleable.FontText_fontAsset);
            if (!TextUtils.isEmpty(fontName)) {
                final Typeface typeface = FontManager.getInstance(context)
                        .getFont(fontName);
                // The current style is read before setTypeface, so bold or italic from textStyle
                // carries over; with no typeface yet, NORMAL is used.
                final int startingStyle = getTypeface() != null ? getTypeface()
                        .getStyle() : Typeface.NORMAL;
                if (typeface != null) {
                    setTypeface(typeface, startingStyle);
                } else {
                    // A font FontManager cannot supply is only logged at debug level; the view
                    // keeps its default typeface.
                    Log.d("FontText", String.format(
                                    "Could not create a font from asset: %s",
                                    fontName));

                }

            }
            // Runs whenever the array is non-null, including when no font name was given, and must
            // come after the last read from it.
            textViewAttributes.recycle();
        }
    }

}
