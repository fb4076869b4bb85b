/*
 * Keeps two lists of MonthPayData, monthly payments and credit payments, each saved to its own
 * SharedPreferences file, plus the loan and credit option lists of names and icon names. init must
 * run first: it sets the context, builds the options and loads both lists. addMonthPay and
 * addCreditPay add or replace entries by each entry's index. The save methods write the lists back
 * and renumber each index to its list position. refreshPayStatus asks every entry to refresh and
 * saves a list only when something in it changed.
 */
package app.article;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.MonthPayData;

import java.util.Vector;

public final class MonthPayStore {

    public final void refreshPayStatus(){
        boolean changed;

        if(monthPays != null){
            int length = monthPays.size();
            changed = false;
            for(int i = 0; i < length; i++){
                MonthPayData data = monthPays.get(i);
                if(data == null){
                    continue;
                }

                // changed stays true once any entry reports a change, so each list is written at
                // most once per call.
                boolean entryChanged = data.refresh(getContext());
                if(entryChanged){
                    changed = entryChanged;
                }
            }

            if(changed){
                saveMonthPays();
            }
        }

        if(creditPays != null){
            int length = creditPays.size();
            changed = false;
            for(int i = 0; i < length; i++){
                MonthPayData data = creditPays.get(i);
                if(data == null){
                    continue;
                }

                boolean entryChanged = data.refresh(getContext());
                if(entryChanged){
                    changed = entryChanged;
                }
            }

            if(changed){
                saveCreditPays();
            }
        }
    }

    // The name of loan option i.
    public final String getTitle(int i){
        // Out-of-range indices give ""; a negative index throws from Vector.get.
        if(i < loanOptions.size()){
            return loanOptions.get(i).name;
        }

        return "";
    }

    // The icon of loan option i.
    public final String getLoanIcon(int i){
        if(i < loanOptions.size()){
            return loanOptions.get(i).icon;
        }

        return "";
    }

    /**
     * The icon of credit option i (creditOptions lists the same names as loanOptions, with credit
     * icons).
     */
    public final String getCreditIcon(int i){
        if(i < creditOptions.size()){
            return creditOptions.get(i).icon;
        }

        return "";
    }

    public final MonthPayData getCreditPay(int i){
        // An index past the end gives null.
        if(i >= creditPays.size()){
            return null;
        }

        return creditPays.get(i);
    }

    public final MonthPayData getMonthPay(int i){
        if(i >= monthPays.size()){
            return null;
        }

        return monthPays.get(i);
    }

    public final void saveCreditPays(){
        SharedPreferences prefs = getContext().getSharedPreferences("CreditPay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // count includes null slots, which write nothing here.
        int count = creditPays.size();
        editor.putInt("count", count);
        for(int i = 0; i < count; i++){
            MonthPayData data = creditPays.get(i);
            if(data == null){
                continue;
            }

            // Each entry's index is reset to its position before it is saved, so the indices stay
            // in step with the list.
            data.index = i;
            data.save(editor);
        }

        // commit writes synchronously, and its result is not checked.
        editor.commit();
    }

    public final void saveMonthPays(){
        SharedPreferences prefs = getContext().getSharedPreferences("MonthPay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int count = monthPays.size();
        editor.putInt("count", count);
        for(int i = 0; i < count; i++){
            MonthPayData data = monthPays.get(i);
            if(data == null){
                continue;
            }

            data.index = i;
            data.save(editor);
        }

        editor.commit();
    }

    public final void addCreditPay(MonthPayData data){
        if(data == null){
            return;
        }

        // An entry whose index names an occupied slot replaces that slot. Otherwise it is appended
        // at the end with its index unchanged until the next save; for example, index 5 in a list
        // of 3 lands at position 3.
        if(data.index < creditPays.size() && creditPays.get(data.index) != null){
            creditPays.set(data.index, data);
        }
        else{
            creditPays.add(data);
        }
    }

    public final void addMonthPay(MonthPayData data){
        if(data == null){
            return;
        }

        if(data.index < monthPays.size() && monthPays.get(data.index) != null){
            monthPays.set(data.index, data);
        }
        else{
            monthPays.add(data);
        }
    }

    /**
     * Creates the lists, fills the type options and loads what saveMonthPays/saveCreditPays wrote.
     */
    public final void init(Context ctx){
        // Only the application context is kept.
        context = ctx.getApplicationContext();

        loanOptions = new Vector<>();
        creditOptions = new Vector<>();
        for(int i = 0; i < OPTION_NAMES.length; i++){
            // Icon names join a prefix with the option code; for the last option they are
            // "pay_loan_other" and "pay_credit_other".
            loanOptions.add(new PayOption(OPTION_NAMES[i], "pay_loan_" + OPTION_CODES[i]));
            creditOptions.add(new PayOption(OPTION_NAMES[i], "pay_credit_" + OPTION_CODES[i]));
        }

        monthPays = load("MonthPay");
        creditPays = load("CreditPay");
    }

    private Vector<MonthPayData> load(String name){
        SharedPreferences prefs = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        Vector<MonthPayData> list = new Vector<>();
        // Entries that fail to load are skipped, and the rest are renumbered densely: if entry 1
        // of 3 is missing, the others get indices 0 and 1.
        int count = prefs.getInt("count", 0);
        for(int i = 0; i < count; i++){
            MonthPayData data = MonthPayData.load(prefs, i);
            if(data != null){
                data.index = list.size();
                list.add(data);
            }
        }

        return list;
    }

    public final Context getContext(){
        if(context == null){
            context = MainApplication.getContext();
        }

        return context;
    }

    // instances
    public Context context;
    /**
     * Created and loaded by init(Context); refreshPayStatus alone checks for null.
     */
    public Vector<MonthPayData> monthPays;
    public Vector<MonthPayData> creditPays;
    public static final String[] OPTION_NAMES = {"工商银行", "建设银行", "招商银行", "花呗", "借呗", "其他"};
    public static final String[] OPTION_CODES = {"icbc", "ccb", "cmb", "huabei", "jiebei", "other"};
    public Vector<PayOption> loanOptions;
    public Vector<PayOption> creditOptions;
    public static final class SingletonHolder {
        public static final MonthPayStore instance = new MonthPayStore();
    }

    /**
     * Inner (non-static) class, so each option is created from a MonthPayStore instance, as init
     * does.
     */
    public final class PayOption {
        public String name;
        public String icon;

        public PayOption(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
