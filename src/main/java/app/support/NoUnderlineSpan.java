/*
 * Clickable span drawn in the paint's link color without an underline; clicks do nothing unless a
 * subclass overrides onClick.
 */
package app.support;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }

    @Override public void onClick(View v) { }
    
}
