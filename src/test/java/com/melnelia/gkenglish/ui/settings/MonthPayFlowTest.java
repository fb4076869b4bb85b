/*
 * Exercises the loan and credit card screens from end to end against MonthPayStore, a shared store
 * that setup reloads from the application before each test. A test either fills in a form through
 * its views and dialogs or seeds a loan with addLoan. It then checks the list rows and what init
 * reads back from storage. Each next screen is built from the Intent that the previous one
 * recorded, and row() lays a RecyclerView out at phone size so a position is bound before it is
 * clicked.
 */
package com.melnelia.gkenglish.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.article.MonthPayStore;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.MonthPayData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pickerview.PickerView;

/** Loans and credit cards: added through their forms, listed, detailed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MonthPayFlowTest {

    /**
     * The application context, used to build intents and to load the store.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton store that every test reads and writes.
     */
    private final MonthPayStore store = MonthPayStore.SingletonHolder.instance;

    /**
     * Reloading before each test makes the store's lists match what is in storage when the screens
     * read them.
     */
    @Before
    public void loadStore() {
        // MainActivity does this at start; nothing in the app opens MyMonthPayActivity.
        store.init(app);
    }

    @Test
    public void loanAddedThroughItsFormIsListedAndSurvivesAReload() {
        MyMonthPayActivity list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        // With no loans stored, row 0 is the add entry, whose layoutAdd opens the loan form.
        row(list, 0).findViewById(R.id.layoutAdd).performClick();
        AddMonthPayActivity form = open(AddMonthPayActivity.class, shadowOf(list).getNextStartedActivity());

        form.mChooseBank.performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // The bank picker lists every entry of MonthPayStore.OPTION_NAMES, and clicking item 1
        // copies its name into the form.
        assertEquals(MonthPayStore.OPTION_NAMES.length, types.getListView().getAdapter().getCount());
        assertEquals("建设银行", types.getListView().getAdapter().getItem(1));
        shadowOf(types).clickOnItem(1);
        assertEquals("建设银行", form.mTvBankName.getText().toString());
        form.mChooseFenQi.performClick();
        // The period label is the item index plus one, so item 23 gives 24期.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(23);
        assertEquals("24期", form.mTvFenQiNum.getText().toString());
        // DatePicker months count from zero, so month 0 appears in the form as 01.
        pickDate(form.picker, form.mChooseDate, 2024, 0, 15);
        assertEquals("2024-01-15", form.mTvBeginDate.getText().toString());
        form.mInputTotalLoan.setText("999999999");
        // Replacing characters 0 to 9, all nine digits, with one digit leaves the field holding 8.
        form.mInputTotalLoan.getText().replace(0, 9, "8");   // a retyped selection is checked as the text it gives
        assertEquals("8", form.mInputTotalLoan.getText().toString());
        form.mInputTotalLoan.setText("10000");
        form.mInputMonthPay.setText("500");
        form.mSubmitBtn.performClick();
        // Submitting the form returns to the loan list.
        assertEquals(MyMonthPayActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Reloading from storage means the asserts below check what was saved, not only the list
        // in memory.
        store.init(app);
        MonthPayData loan = store.getMonthPay(0);
        assertEquals(1, store.monthPays.size());
        // No title was typed, so the saved title is built from the chosen bank name.
        assertEquals("我的建设银行贷款", loan.title);
        assertEquals(24, loan.getPeriodCount());
        assertEquals("2024-01-15", loan.beginDate);
        assertEquals("建设银行", loan.getBankName());
        MyMonthPayActivity again = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        // The adapter holds two items: the saved loan and the add entry.
        assertEquals(2, again.mRvSegmentList.getAdapter().getItemCount());
        assertEquals("我的建设银行贷款", text(row(again, 0), R.id.tvMonthPayItem));
    }

    @Test
    public void loanDetailShowsThePeriodSchedule() {
        // Seeds a loan of 24000 in total at 1063.69 a month, with periodType 23, starting on
        // 2024-01-15.
        addLoan("房贷", 1063.69f, 24000f, 23);
        MyMonthPayActivity list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        row(list, 0).findViewById(R.id.layoutBasic).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyMonthPayDetailActivity.class.getName(), next.getComponent().getClassName());
        MyMonthPayDetailActivity detail = open(MyMonthPayDetailActivity.class, next);
        RecyclerView schedule = detail.m_recyclerView;
        assertEquals(24, schedule.getAdapter().getItemCount());
        // Periods run monthly from the begin month, so period 1 is 2024.1 and period 24 is
        // 2025.12.
        assertEquals("1期/2024.1", ((TextView) row(schedule, 0)).getText().toString());
        assertEquals("24期/2025.12", ((TextView) row(schedule, 23)).getText().toString());
        assertEquals("房贷", detail.mTvDetailTitle.getText().toString());
        assertEquals("24期", detail.mTvFenQiNum.getText().toString());
        // Worked numbers: 24 × 1063.69 gives 25528.56 repaid, and minus the 24000 principal that
        // leaves 1528.56 of interest.
        assertEquals("共24期，还款总额¥25528.56，利息¥1528.56", detail.mTvGKEnglishTxt.getText().toString());
    }

    @Test
    public void manageModeEditsAndDeletesTheLoan() {
        addLoan("车贷", 500f, 10000f, 11);
        MyMonthPayActivity list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        // The idle lets the adapter redraw in manage mode before the row is read.
        list.mBtnGuanLi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutManage).getVisibility());
        // The edit form is filled from the stored loan: the total has two decimals, and periodType
        // 11 shows as 12期.
        row.findViewById(R.id.btnAddPublicFund).performClick();
        AddMonthPayActivity edit = open(AddMonthPayActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("车贷", edit.mInputTitle.getText().toString());
        assertEquals("10000.00", edit.mInputTotalLoan.getText().toString());
        assertEquals("12期", edit.mTvFenQiNum.getText().toString());
        row.findViewById(R.id.btnReturnToCleanUp).performClick();
        // The delete needs confirmation; pressing the positive button leaves only the add entry in
        // the list and nothing in storage after init.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.mRvSegmentList.getAdapter().getItemCount());
        store.init(app);
        assertEquals(0, store.monthPays.size());
    }

    @Test
    public void creditCardAddedThroughItsFormIsListedAndDetailed() {
        MyMonthPayActivity list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        // Tab 1 switches the list to credit cards, where row 0 is again the add entry.
        list.mTabLayout.getChildAt(1).performClick();
        row(list, 0).findViewById(R.id.layoutAdd).performClick();
        AddCreditActivity form = open(AddCreditActivity.class, shadowOf(list).getNextStartedActivity());

        form.mChooseBank.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("花呗", form.mTvBankName.getText().toString());
        form.mInputMonthPay.setText("800");
        // Only the last four digits of this number appear in the list, as 尾号5678.
        form.mInputCardNum.setText("6222123456785678");
        form.mSubmitBtn.performClick();

        store.init(app);
        assertEquals(1, store.creditPays.size());
        assertEquals("我的花呗", store.getCreditPay(0).title);
        assertEquals(1, store.getCreditPay(0).type);
        list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        list.mTabLayout.getChildAt(1).performClick();
        // A new list screen is built so its rows come from the reloaded store.
        assertEquals("尾号5678", text(row(list, 0), R.id.tvCardAct));
        row(list, 0).findViewById(R.id.layoutBasic).performClick();
        MyCreditDetailActivity detail = open(MyCreditDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("我的花呗", detail.mTvDetailTitle.getText().toString());
        // The 800 entered as the monthly amount is shown as the amount waiting to be paid, with
        // two decimals.
        assertEquals("¥800.00", detail.mTvWaitPayNum.getText().toString());
    }

    @Test
    public void addFormsKeepWhatWasTypedWhenTheUserComesBack() {
        MyMonthPayActivity list = open(MyMonthPayActivity.class, new Intent(app, MyMonthPayActivity.class));
        row(list, 0).findViewById(R.id.layoutAdd).performClick();
        ActivityController<AddMonthPayActivity> loan =
                Robolectric.buildActivity(AddMonthPayActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        loan.get().mInputTitle.setText("房贷");
        // The same activity instance comes back, so this checks that the resume path does not
        // reset the field.
        loan.pause().stop().restart().start().resume();
        assertEquals("房贷", loan.get().mInputTitle.getText().toString());
        list.mTabLayout.getChildAt(1).performClick();
        row(list, 0).findViewById(R.id.layoutAdd).performClick();
        ActivityController<AddCreditActivity> card =
                Robolectric.buildActivity(AddCreditActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        card.get().mInputMonthPay.setText("800");
        card.pause().stop().restart().start().resume();
        assertEquals("800", card.get().mInputMonthPay.getText().toString());
    }

    /**
     * Writes a loan straight into the store and saves it, so the list screen built next finds it,
     * then calls refreshPayStatus.
     */
    private void addLoan(String title, float monthPay, float total, int periodType) {
        MonthPayData data = new MonthPayData();
        data.title = title;
        data.monthPay = monthPay;
        data.totalLoan = total;
        data.periodType = periodType;
        data.beginDate = "2024-01-15";
        store.addMonthPay(data);
        store.saveMonthPays();
        store.refreshPayStatus();
    }

    /**
     * Opens the picker through its view, sets the date on the DatePicker, and presses the dialog's
     * confirm button; month counts from zero.
     */
    private static void pickDate(PickerView picker, View opener, int year, int month, int day) {
        opener.performClick();
        picker.datePicker.updateDate(year, month, day);
        picker.dialog.findViewById(R.id.classify_select_confirm).performClick();
    }

    /**
     * Idling after the build finishes work posted during creation before the test reads any views.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(MyMonthPayActivity list, int position) {
        return row(list.mRvSegmentList, position);
    }

    /** The row at position, laid out as on a phone screen. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first brings the position into the 1080 by 4000 window; if it is still not
        // bound, findViewHolderForAdapterPosition returns null and reading itemView throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
