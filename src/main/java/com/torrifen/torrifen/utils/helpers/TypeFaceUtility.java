/*
 * Swaps one of Typeface's static default typefaces for a font loaded from the app's assets, using
 * reflection, so later reads of that default return the custom font. Any failure, such as a
 * missing asset or an unknown field name, is logged and leaves the default as it was.
 */
package com.torrifen.torrifen.utils.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces (e.g. "SERIF") with a font from the assets.
 */
public class TypeFaceUtility {

    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // A null target works only for a static field; naming an instance field throws and
            // ends in the log.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.e("TypeFaceUtility", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride, e);
        }
    }
}
