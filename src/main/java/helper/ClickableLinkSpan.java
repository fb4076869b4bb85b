package helper;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link inside a text that calls its callback and is drawn without an underline. */
public class ClickableLinkSpan extends ClickableSpan {

    private final ClickCallback callback;

    public ClickableLinkSpan(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        callback.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline. Only the underline is then removed, so the
        // link keeps its colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
