package app.support;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalRangeFilter implements InputFilter {

    public double min;
    public double max;

    public DecimalRangeFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Returning null accepts the edit and "" rejects it. The text the edit would give is checked:
     * with bounds 0 and 100, typing "5" after "9" gives 95 and is accepted, while
     * typing "1" after "10" gives 101 and is rejected. Text that does not yet parse, such as "-"
     * alone, is rejected.
     */
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        try {
            // Dest source
            String destStr = dest.toString();
            // Dest text with its replaced range swapped for the new input
            String inputString = destStr.substring(0, dstart) + source.subSequence(start, end) + destStr.substring(dend);
            // convert to numeric
            double input = Double.parseDouble(inputString);

            boolean isMaxMin = false;
            // The bounds may be given in either order.
            if (max > min) {
                // filter的语义是要给出“需要过滤掉的字符”，而不是“保留下来的字符”
                // 所以这里的判断逻辑是 需要被过滤掉的字符，不能填在这个处理区间内
                if (input >= min && input <= max)
                    isMaxMin = true;
            } else {
                if (input >= max && input <= min)
                    isMaxMin = true;
            }

            if (isMaxMin) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }

}
