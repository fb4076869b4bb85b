package util;

import android.content.Context;

public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Width of one year button: a fifth of the screen. */
    public static int getItemWidth(Context context) {
        // At least 1, so a very narrow screen never gives a zero item width; 1080 px gives 216.
        return Math.max(1, getScreenWidth(context) / 5);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
