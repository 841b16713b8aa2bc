package com.welrofen.tracking.gpsmaps.FontStyling;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets once and keeps them.
 */
public class FontManager {

    private static FontManager instance;

    private final AssetManager assets;
    private final Map<String, Typeface> fonts = new HashMap<>();

    private FontManager(AssetManager assets) {
        this.assets = assets;
    }

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context.getApplicationContext().getAssets());
        }
        return instance;
    }

    /**
     * The font stored under this asset name, or null when there is none.
     */
    public Typeface getFont(String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, name);
                fonts.put(name, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
