/*
 * Form screen for adding or editing one repayment entry, held in the data field. onCreate binds
 * the views, builds a date picker and gives a handler object to each input, every handler
 * receiving this activity. loadIntentData then picks the entry from the "bun" extras: in edit mode
 * a stored entry fetched from MonthPayStore by index, otherwise a new MonthPayData. refreshViews
 * copies that entry into the widgets. The submit button checks the total, then the per-period
 * amount, then their product against the period count; on success it adds the entry to the store,
 * saves, refreshes pay status and opens MyMonthPayActivity.
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.MonthPayStore;
import app.article.PassageManager;
import app.support.CoverProvider;
import app.support.DecimalRangeFilter;
import app.support.ImageDisplayUtils;
import app.ui.handlers.AddMonthPayChooseDateListener;
import app.ui.handlers.AddMonthPayCardNumWatcher;
import app.ui.handlers.AddMonthPayCheckedListener;
import app.ui.handlers.AddMonthPayLoanWatcher;
import app.ui.handlers.AddMonthPayMonthPayWatcher;
import app.ui.handlers.AddMonthPayDialogBinder;
import app.ui.handlers.AddMonthPayPayModePickerListener;
import app.ui.handlers.AddMonthPayRepayPickerListener;
import app.ui.handlers.AddMonthPayPeriodPickerListener;
import app.ui.handlers.AddMonthPayTimeSelectListener;
import app.ui.handlers.AddMonthPayTitleWatcher;
import app.ui.handlers.AddMonthPayTypePickerListener;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import util.KeyboardHelper;
import picker.PickerBuilder;
import pickerview.PickerView;

import java.util.Calendar;

public class AddMonthPayActivity extends BaseActivity {


    /**
     * Set to this at the very start of onCreate, before super.onCreate, so it is already filled in
     * by the time refreshViews and the submit listener pass it on as a Context.
     */
    public AddMonthPayActivity activity;

    /**
     * Written only by loadIntentData from the bundle's "m_bEdit" flag. onResume reads it to decide
     * whether to reload the entry, and it keeps its last value when the intent has no bundle.
     */
    public boolean editMode = false;
    /**
     * Built once in onCreate from the PickerBuilder settings and kept for the life of the
     * activity; a new intent does not rebuild it.
     */
    public PickerView picker;
    /**
     * The entry the whole form works on: refreshViews reads every shown value from it and submit
     * stores it. In edit mode it is the object returned by MonthPayStore.getMonthPay; in add mode
     * it is a fresh MonthPayData.
     */
    public MonthPayData data;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.btn_submit)
    public Button mSubmitBtn;

    @BindView(R.id.edit_money_per_period)
    public EditText mInputMonthPay;
    @BindView(R.id.edit_money_total)
    public EditText mInputTotalLoan;
    @BindView(R.id.edit_title)
    public EditText mInputTitle;
    @BindView(R.id.edit_card_num)
    public EditText mInputCardNum;

    @BindView(R.id.view_button_choose_bank)
    public ViewGroup mChooseBank;
    @BindView(R.id.tv_bank_name)
    public TextView mTvBankName;
    @BindView(R.id.img_bank)
    public ImageView mImgBank;


    @BindView(R.id.view_button_choose_paymode)
    public ViewGroup mChoosePayMode;
    @BindView(R.id.tv_pay_mode)
    public TextView mTvPayMode;


    @BindView(R.id.view_button_choose_fenqi_num)
    public ViewGroup mChooseFenQi;
    @BindView(R.id.tv_fenqi_num)
    public TextView mTvFenQiNum;

    @BindView(R.id.view_button_begin_date)
    public ViewGroup mChooseDate;
    @BindView(R.id.tv_begin_date)
    public TextView mTvBeginDate;

    @BindView(R.id.view_button_tip_date)
    public ViewGroup mChooseTipDay;
    @BindView(R.id.tv_tip_date)
    public TextView mTvTipDay;
    @BindView(R.id.switch_press_tip)
    public Switch mSwitchTipDay;

    static {
        // Lets AppCompat load vector drawables referenced from resources; it runs once, when the
        // class is loaded, before any instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down outside the focused view hides the keyboard. The event is still
        // passed to super, so the touched view gets its click as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first: the view refresh and the listeners built below use this field, and it
        // would still be null if it were set later.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_activity_add_month_pay);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the
        // calendar month it selects.
        startDate.set(1980, 1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2,28);

        AddMonthPayTimeSelectListener listener = new AddMonthPayTimeSelectListener(this);
        PickerBuilder builder = new PickerBuilder();
        builder.context = this;
        builder.dateListener = listener;
        builder.date = selectedDate;
        builder.startDate = startDate;
        builder.endDate = endDate;
        //自定义
        {
            // Replaces the picker's default dialog with a custom layout, which the binder object
            // fills in when the picker builds it.
            AddMonthPayDialogBinder dialogBinder = new AddMonthPayDialogBinder(this);
            builder.layoutId = R.layout.be_library_picker_input_day_of_month;
            builder.viewBinder = dialogBinder;
            // Only the first three of the six column flags are on, so the picker shows three
            // columns and hides the rest.
            builder.types = new boolean[]{true,true,true,false,false,false};
            builder.cyclic = false;
            builder.textColor = Color.RED;
        }

        picker = new PickerView(builder);

        // A blank entry so refreshViews has something to show when the intent carries no "bun"
        // bundle; loadIntentData replaces it otherwise.
        data = new MonthPayData();

        // Listeners are attached before loadIntentData and refreshViews run, so the setText and
        // setChecked calls there also reach these watchers and the switch listener.
        mChooseBank.setOnClickListener(new AddMonthPayTypePickerListener(this));
        mChoosePayMode.setOnClickListener(new AddMonthPayPayModePickerListener(this));
        mChooseFenQi.setOnClickListener(new AddMonthPayPeriodPickerListener(this));
        mSwitchTipDay.setOnCheckedChangeListener(new AddMonthPayCheckedListener(this));
        mChooseTipDay.setOnClickListener(new AddMonthPayRepayPickerListener(this));
        mChooseDate.setOnClickListener(new AddMonthPayChooseDateListener(this));
        mInputTotalLoan.addTextChangedListener(new AddMonthPayLoanWatcher(this));
        mInputMonthPay.addTextChangedListener(new AddMonthPayMonthPayWatcher(this));
        mInputTitle.addTextChangedListener(new AddMonthPayTitleWatcher(this));
        mInputCardNum.addTextChangedListener(new AddMonthPayCardNumWatcher(this));

        // setFilters replaces any filters the layout declared, so each amount field ends up with
        // just this one DecimalRangeFilter.
        mInputMonthPay.setFilters(new InputFilter[]{new DecimalRangeFilter(0, 99999999)});
        mInputTotalLoan.setFilters(new InputFilter[]{new DecimalRangeFilter(1, 999999999)});

        loadIntentData();
        refreshViews();

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ok = true;
                // The total is checked first, and the per-period amount is parsed only once the
                // total is positive, so one tap shows at most one toast.
                float fTotalLoan = CoverProvider.parseAmount(mInputTotalLoan);
                if(fTotalLoan <= 0) {
                    showToast("请输入贷款总额！");
                    ok = false;
                } else {
                    float fMonthPay = CoverProvider.parseAmount(mInputMonthPay);
                    if (fMonthPay <= 0) {
                        showToast("请输入每期还款！");
                        ok = false;
                    } else {
                        //判断
                        int nDay = data.getPeriodCount();
                        // Example: a total of 10000 with 900 per period over 12 periods gives
                        // 10800 > 10000, so it passes. 800 per period gives 9600, which is not
                        // above the total, so the toast shows and nothing is saved.
                        float fTot = fMonthPay*nDay;
                        if(fTot > fTotalLoan) {
                            // The title is taken from its field only here, after both amounts
                            // pass; a failed check leaves data.title as it was.
                            data.title = mInputTitle.getText().toString();
                            if(data.title.isEmpty())
                            {
                                // An empty title is replaced with one built from the bank name, so
                                // a stored entry never has an empty title.
                                data.title = "我的" + data.getBankName() + "贷款";
                            }
                        } else {
                            showToast("首期还款太少哦");
                            ok = false;
                        }
                    }
                }
                // Edit mode takes the same path: the entry is passed to addMonthPay, then the
                // store saves and recomputes pay status before the list screen opens.
                if(ok) {
                    MobclickAgent.onEventObject(activity,"add_my_loan",data.getEventParams());
                    MonthPayStore store = MonthPayStore.SingletonHolder.instance;
                    store.addMonthPay(data);
                    store.saveMonthPays();
                    store.refreshPayStatus();
                    Intent intent = new Intent(activity, MyMonthPayActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    startActivity(intent);
                    // Must follow startActivity directly, since it sets the animation for the
                    // transition that call just began.
                    activity.overridePendingTransition(R.anim.pop_in,R.anim.pop_out);
                }
            }
        });
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before loadIntentData, which reads getIntent(); without it the old
        // extras would be loaded again.
        setIntent(intent);
        loadIntentData();
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Only an edit is reloaded from the intent when the screen returns; it edits the stored
        // entry in place. An add keeps the entry being filled in, made by onCreate or onNewIntent.
        if (editMode) loadIntentData();
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bun");
        // With no bundle, the method leaves data, editMode and the toolbar title untouched and
        // skips refreshViews.
        if(bundle == null) return;

        editMode = bundle.getBoolean("m_bEdit");
        // A missing "index" reads as 0 under Bundle.getInt, which in edit mode fetches entry 0.
        int nIndex = bundle.getInt("index");
        if(editMode) {
            MonthPayStore store = MonthPayStore.SingletonHolder.instance;
            MonthPayData tmp = store.getMonthPay(nIndex);
            // If the store has nothing at that index, the current entry is kept and edited
            // instead.
            if(tmp != null) data = tmp;
            // The type from the bundle overwrites the stored entry's type, and it also picks the
            // toolbar title below: 0 gives the loan title, any other value the card title.
            int nType = bundle.getInt("m_nType");
            data.type = nType;
            toolbar.setTitle(data.type==0?"修改我的贷款":"修改我的信用卡/花呗/借呗");
        } else {
            data = new MonthPayData();
            int nType = bundle.getInt("m_nType");
            data.type = nType;
            // Only a new entry takes its index from the bundle; an edited entry keeps the index it
            // was stored with.
            data.index = nIndex;
            toolbar.setTitle(data.type==0?"添加我的贷款":"添加我的信用卡/花呗/借呗");
        }
        refreshViews();
    }

    public final void refreshViews() {
        mTvBankName.setText( data.getBankName() );
        String sCode = data.getIconName();
        String sdrawUri = PassageManager.getDrawableUri(activity,sCode);
        ImageDisplayUtils.display(activity,mImgBank,sdrawUri);

        // A payMode of 2 or more shows an empty label instead of indexing PAY_MODES; the period
        // label does the same for periodType of 31 or more.
        mTvPayMode.setText( data.payMode>=2?"":MonthPayData.PAY_MODES[data.payMode] );
        mTvFenQiNum.setText( data.periodType>=31?"":MonthPayData.PERIOD_TYPES[data.periodType] );
        // Amounts at or below 0.001 clear the field, so a new entry shows empty inputs rather than
        // a zero.
        if(data.totalLoan>0.001f) {
            mInputTotalLoan.setText(MonthPayData.formatAmount(data.totalLoan));
        } else {
            mInputTotalLoan.setText("");
        }
        if(data.monthPay>0.001f) {
            mInputMonthPay.setText(MonthPayData.formatAmount(data.monthPay));
        } else {
            mInputMonthPay.setText("");
        }

        mInputTitle.setText(data.title);
        mInputCardNum.setText(data.cardNumber);

        mTvBeginDate.setText(data.getBeginDate());

        // A negative tipDay means no reminder: the switch is off and the day row is hidden.
        // Example: tipDay 2 turns the switch on and shows TIP_DAYS[2], while 5 or more shows the
        // row with a blank label.
        boolean bTip = data.tipDay >= 0 ? true : false;
        mSwitchTipDay.setChecked(bTip);
        mChooseTipDay.setVisibility(bTip ? View.VISIBLE : View.GONE);
        mTvTipDay.setText(data.tipDay >= 5 || data.tipDay < 0 ? "" : MonthPayData.TIP_DAYS[data.tipDay]);

    }
    @Override
    public final void onBackPressed() {
        // super is not called, so the default back handling does not run; the base helper opens
        // MyMonthPayActivity instead.
        returnToActivity(this, MyMonthPayActivity.class);
    }

    public final void showToast(String s) {
        CoverProvider.showToast(activity,s);
    }


}
