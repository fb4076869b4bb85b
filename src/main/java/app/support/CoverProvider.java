package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.Toast;

import com.melnelia.gkenglish.data.MonthPayData;

import java.util.ArrayList;
import java.util.List;

public final class CoverProvider {

    /** Loan schedule (MyMonthPayDetailActivity): the entry, one row per period, and the summary. */
    public MonthPayData payData;
    public List<ItemData> items = new ArrayList<>();
    public MonthPayData result = new MonthPayData();

    /**
     * Sums a loan of `periods` periods into result.description: mode 0 pays monthPay every period
     * (equal instalments); any other mode pays equal principal, `first` being the first period.
     */
    public final void calculate(float monthPay, int periods, float total, float first, int mode) {
        // Summed in double. With periods 0 the sum and the interest are 0.
        double sum = 0;
        for (int i = 0; i < periods; i++) {
            sum += periodAmount(mode, i, periods, monthPay, total, first);
        }
        // Interest is never shown negative: a sum below total shows 0.
        result.description = String.format("共%d期，还款总额¥%.2f，利息¥%.2f", periods, sum, Math.max(sum - total, 0));
    }

    /** One row per period of payData, labelled with the period's amount. */
    public final void buildItems(int mode) {
        items = new ArrayList<>();
        // monthPay is passed as first, so in equal-principal mode row 0 equals monthPay.
        int n = payData.getPeriodCount();
        for (int i = 0; i < n; i++) {
            ItemData item = new ItemData();
            item.label = String.format("¥%.2f", periodAmount(mode, i, n, payData.monthPay, payData.totalLoan, payData.monthPay));
            items.add(item);
        }
    }

    /** Amount of period i of n: monthPay in mode 0; else equal principal, `first` being period 0. */
    public static float periodAmount(int mode, int i, int n, float monthPay, float total, float first) {
        if (mode == 0) {
            return monthPay;
        }
        // Both callers loop only for n >= 1, so n is never 0 here.
        float principal = total / n;
        // The per-period rate comes from the first payment: first = principal + total × rate.
        // total 0 gives rate 0.
        float rate = total > 0 ? (first - principal) / total : 0f;
        // Interest runs on what remains after i principal payments. For total 1200, n 12, first
        // 110: principal is 100 and rate 1/120. Period 0 is 110 and period 11 is about 100.83.
        return principal + (total - principal * i) * rate;
    }

    public static void showToast(Context context, String text) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The number typed into an input field, 0 when it is empty or not a number. */
    public static float parseAmount(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return 0f;
        }
        try {
            // parseFloat also accepts forms such as "1e3", "NaN" and "Infinity".
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The activity behind a context, unwrapping ContextWrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        // Walks down the wrapper chain until it reaches an Activity.
        Context ctx = context;
        while (ctx != null) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            if (ctx instanceof ContextWrapper) {
                Context base = ((ContextWrapper) ctx).getBaseContext();
                // A wrapper whose base is itself would loop forever, so the walk stops. A null
                // base ends the loop too.
                if (base == ctx) {
                    break;
                }
                ctx = base;
            } else {
                break;
            }
        }
        return null;
    }
}
