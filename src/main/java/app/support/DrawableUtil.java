/*
 * Two unrelated helpers: a blank-text test and a factory for a two-color radial gradient drawable.
 */
package app.support;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public final class DrawableUtil {

    /**
     * Null, empty or only whitespace counts as blank; for example "\t \n" gives true and " a "
     * gives false.
     */
    public static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        if (value.isEmpty()) {
            return true;
        }
        value = value.replace("\n", "");
        value = value.replace("\r", "");
        value = value.replace("\t", "");
        value = value.trim();
        return  value.isEmpty();
    }

    /**
     * Colors run from start at the center to end at radius pixels out.
     */
    public static GradientDrawable createGradientDrawable(@ColorInt int start, @ColorInt int end, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[] {start, end});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(radius);
        gradientDrawable.setGradientCenter(0.5f, 0.5f);
        return gradientDrawable;
    }

}
