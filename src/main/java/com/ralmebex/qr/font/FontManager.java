/*
 * Builds a Typeface from the asset file fonts/<fontName>.otf; the name is given without its
 * extension.
 */
package com.ralmebex.qr.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    public static Typeface createTypeface(Context context, String fontName) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".otf");
    }

}
