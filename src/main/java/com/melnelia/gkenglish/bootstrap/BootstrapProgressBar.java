/*
 * A ProgressBar fixed to the platform's horizontal style, with its maximum set so progress is
 * given as a percentage.
 */
package com.melnelia.gkenglish.bootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar, 0 to 100.
 */
public class BootstrapProgressBar extends ProgressBar {
    public BootstrapProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
