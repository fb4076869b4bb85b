package app.article;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.MonthPayData;

import java.util.Objects;
import java.util.Vector;

public final class MonthPayStore {

    /**
     * Each list is saved only if at least one entry reported a change from refresh.
     */
    public final void refreshPayStatus(){
        boolean changed;

        if(monthPays != null){
            int length = monthPays.size();
            changed = false;
            for(int i = 0; i < length; i++){
                MonthPayData data = (MonthPayData) monthPays.get(i);
                if(data == null){
                    continue;
                }

                boolean b = data.refresh(getContext());
                if(b){
                    changed = b;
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
                MonthPayData data = (MonthPayData) creditPays.get(i);
                if(data == null){
                    continue;
                }

                boolean b = data.refresh(getContext());
                if(b){
                    changed = b;
                }
            }

            if(changed){
                saveCreditPays();
            }
        }
    }

    // Options carry no text; only the presence of the entry is checked.
    public final String getTitle(int i){
        if(i < titles.size()){
            Objects.requireNonNull((PayOption) titles.get(i));
            return null;
        }

        return "";
    }

    public final String getSubtitle(int i){
        if(i < titles.size()){
            Objects.requireNonNull((PayOption) titles.get(i));
            return null;
        }

        return "";
    }

    /**
     * Reads subtitles, while getTitle and getSubtitle both read titles.
     */
    public final String getDescription(int i){
        if(i < subtitles.size()){
            Objects.requireNonNull((PayOption) subtitles.get(i));
            return null;
        }

        return "";
    }

    public final MonthPayData getCreditPay(int i){
        if(i >= creditPays.size()){
            return null;
        }

        return (MonthPayData) creditPays.get(i);
    }

    public final MonthPayData getMonthPay(int i){
        if(i >= monthPays.size()){
            return null;
        }

        return (MonthPayData) monthPays.get(i);
    }

    public final void saveCreditPays(){
        SharedPreferences prefs = getContext().getSharedPreferences("CreditPay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int count = creditPays.size();
        // The count includes null slots, though nothing is saved for them, so stored entries can
        // be fewer than "count".
        editor.putInt("count", count);
        for(int i = 0; i < count; i++){
            MonthPayData data = (MonthPayData) creditPays.get(i);
            if(data == null){
                continue;
            }

            data.save(editor);
        }

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public final void saveMonthPays(){
        SharedPreferences prefs = getContext().getSharedPreferences("MonthPay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int count = monthPays.size();
        editor.putInt("count", count);
        for(int i = 0; i < count; i++){
            MonthPayData data = (MonthPayData) monthPays.get(i);
            if(data == null){
                continue;
            }

            data.save(editor);
        }

        editor.commit();
    }

    public final void addCreditPay(MonthPayData data){
        if(data == null){
            return;
        }

        // An entry replaces the slot at its own index when that slot is filled; otherwise it is
        // appended, so its list position may differ from data.index.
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

    public final Context getContext(){
        if(context == null){
            context = MainApplication.getContext();
        }

        return context;
    }

    // instances
    public Context context;
    /**
     * These lists are never set here, so callers must assign them before use; refreshPayStatus
     * alone checks for null.
     */
    public Vector monthPays;
    public Vector creditPays;
    public Vector titles;
    public Vector subtitles;
    public static final class SingletonHolder {
        public static final MonthPayStore instance = new MonthPayStore();
    }

    public final class PayOption {
    }
}
