package com.melnelia.gkenglish.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn on a rounded solid shape. The colour is set with setSolidColor and shows
 * after applyShape.
 */
public class SuperButton extends AppCompatTextView {
    public int solidColor = 0xFF1677FF;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
    }

    /**
     * The drawable is rebuilt on each call, so a new colour needs another applyShape. The 4dp
     * radius is 8px at density 2.
     */
    public void applyShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        shape.setColor(solidColor);
        setBackground(shape);
    }
}
