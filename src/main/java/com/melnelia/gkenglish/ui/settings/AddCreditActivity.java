/*
 * Screen for adding or editing a loan or credit entry. The entry is held in payData, and
 * refreshForm copies it into the form. The Intent's "bun" bundle chooses between editing a stored
 * entry and starting a new one; applyIntentBundle reads it on create, on each new intent, and
 * again on resume when editing. Listener classes update payData from the inputs. Submit stores the
 * entry in MonthPayStore, saves it and opens MyMonthPayActivity.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.MonthPayStore;
import app.article.PassageManager;
import app.support.DecimalRangeFilter;
import app.support.ImageDisplayUtils;
import app.ui.handlers.AddCreditChooseDateListener;
import app.ui.handlers.AddCreditCardNumWatcher;
import app.ui.handlers.AddCreditDateListener;
import app.ui.handlers.AddCreditDialogBinder;
import app.ui.handlers.AddCreditMonthPayWatcher;
import app.ui.handlers.AddCreditRepayPickerListener;
import app.ui.handlers.AddCreditSwitchListener;
import app.ui.handlers.AddCreditTitleWatcher;
import app.ui.handlers.AddCreditTypeClickListener;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import util.KeyboardHelper;

import picker.PickerBuilder;

import pickerview.PickerView;

import java.util.Calendar;

public class AddCreditActivity extends BaseActivity {

    /**
     * Points to this same instance, so the submit listener can reach it.
     */
    public AddCreditActivity activity;
    /**
     * Date picker built in onCreate with this screen's date listener and dialog binder.
     */
    public PickerView pickerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.submit_btn)
    public Button mSubmitBtn;
    @BindView(R.id.input_my_month_pay)
    public EditText mInputMonthPay;
    @BindView(R.id.input_my_title)
    public EditText mInputTitle;
    @BindView(R.id.input_card_num)
    public EditText mInputCardNum;
    @BindView(R.id.choose_bank)
    public ViewGroup mChooseBank;
    @BindView(R.id.tv_bank_name)
    public TextView mTvBankName;
    @BindView(R.id.img_bank)
    public ImageView mImgBank;
    @BindView(R.id.choose_date)
    public ViewGroup mChooseDate;
    @BindView(R.id.tv_begin_date)
    public TextView mTvBeginDate;
    @BindView(R.id.choose_tip_day)
    public LinearLayout mChooseTipDay;
    @BindView(R.id.sw_tip_day)
    public Switch mSwitchTipDay;
    @BindView(R.id.tv_tip_day)
    public TextView mTvTipDay;

    /**
     * The entry being edited. In edit mode it is the object held by MonthPayStore, so edits change
     * the stored entry directly.
     */
    public MonthPayData payData;
    /**
     * Set from the bundle's "m_bEdit"; it decides whether onResume reloads from the bundle.
     */
    public boolean isEdit = false;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout._add_my_month_pay);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so this is 1 February 1980; the time of day stays at the
        // current time.
        startDate.set(1980, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Month 2 is March, so the picker's range ends on 28 March 2069.
        endDate.set(2069, 2, 28);

        AddCreditDateListener dateListener = new AddCreditDateListener(this);

        PickerBuilder pickerBuilder = new PickerBuilder();
        pickerBuilder.context = this;
        pickerBuilder.dateListener = dateListener;
        pickerBuilder.date = selectedDate;
        pickerBuilder.startDate = startDate;
        pickerBuilder.endDate = endDate;

        AddCreditDialogBinder dialogBinder = new AddCreditDialogBinder(this);
        pickerBuilder.layoutId = R.layout._my_pick_preview_date;
        pickerBuilder.viewBinder = dialogBinder;
        // year, month and day only
        pickerBuilder.types = new boolean[]{true, true, true, false, false, false};
        pickerBuilder.cyclic = false;
        pickerBuilder.textColor = Color.RED;

        this.pickerView = new PickerView(pickerBuilder);
        // A fresh entry, so refreshForm has data when the Intent has no bundle.
        this.payData = new MonthPayData();
        this.mChooseBank.setOnClickListener(new AddCreditTypeClickListener(this));
        this.mSwitchTipDay.setOnCheckedChangeListener(new AddCreditSwitchListener(this));
        this.mChooseTipDay.setOnClickListener(new AddCreditRepayPickerListener(this));
        this.mChooseDate.setOnClickListener(new AddCreditChooseDateListener(this));
        this.mInputMonthPay.addTextChangedListener(new AddCreditMonthPayWatcher(this));
        this.mInputTitle.addTextChangedListener(new AddCreditTitleWatcher(this));

        this.mInputCardNum.addTextChangedListener(new AddCreditCardNumWatcher(this));
        // Limits the monthly amount input to values from 0 to 99999999.
        this.mInputMonthPay.setFilters(new InputFilter[]{new DecimalRangeFilter(0.0d, 99999999.0d)});
        applyIntentBundle();
        // applyIntentBundle refreshes only when a bundle exists, so this call also covers the case
        // with no bundle.
        refreshForm();
        this.mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String title = AddCreditActivity.this.mInputTitle.getText().toString();
                AddCreditActivity.this.payData.title = title;
                // A blank title becomes "我的" followed by the bank name.
                if (AddCreditActivity.this.payData.title.isEmpty()) {
                    AddCreditActivity.this.payData.title = "我的" + AddCreditActivity.this.payData.getBankName();
                }
                // The analytics event is sent before the entry is stored.
                MobclickAgent.onEventObject(AddCreditActivity.this, "add_my_credit", AddCreditActivity.this.payData.getEventParams());
                MonthPayStore mpMgr = MonthPayStore.SingletonHolder.instance;
                // Add first, then save, then refresh the status, so the saved list and the status
                // include the new entry.
                mpMgr.addCreditPay(AddCreditActivity.this.payData);
                mpMgr.saveCreditPays();
                mpMgr.refreshPayStatus();
                Intent intent = new Intent(AddCreditActivity.this.activity, MyMonthPayActivity.class);
                int flags;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_IMMUTABLE;
                } else {
                    flags = PendingIntent.FLAG_ONE_SHOT;
                }
                PendingIntent.getActivity(AddCreditActivity.this.activity, 0, intent, flags);
                AddCreditActivity.this.startActivity(intent);
                // Replaces the default transition with a slide from the right.
                AddCreditActivity.this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    @Override
    public final void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        applyIntentBundle();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only an edit is reloaded from the bundle when the screen returns; it edits the stored
        // entry in place. An add keeps the entry being filled in, made by onCreate or onNewIntent.
        if (this.isEdit) applyIntentBundle();
    }

    /**
     * Does nothing if the Intent has no "bun" bundle. The "index" value picks the stored entry to
     * edit, or is recorded as the new entry's index. "m_nType" sets the type: 0 gives the loan
     * title, anything else the card title.
     */
    public final void applyIntentBundle() {
        Bundle bundle = getIntent().getBundleExtra("bun");
        if (bundle != null) {
            this.isEdit = bundle.getBoolean("m_bEdit");
            int index = bundle.getInt("index");
            if (this.isEdit) {
                MonthPayStore mpMgr = MonthPayStore.SingletonHolder.instance;
                MonthPayData storedData = mpMgr.getCreditPay(index);
                // If no entry is stored at that index, the current payData is kept and edited
                // instead.
                if (storedData != null) {
                    this.payData = storedData;
                }
                // The bundle's type replaces the stored entry's type.
                this.payData.type = bundle.getInt("m_nType");
                this.toolbar.setTitle(this.payData.type == 0 ? "修改我的贷款" : "修改我的信用卡/花呗/借呗");
            } else {
                this.payData = new MonthPayData();
                this.payData.index = index;
                this.payData.type = bundle.getInt("m_nType");
                this.toolbar.setTitle(this.payData.type == 0 ? "添加我的贷款" : "添加我的信用卡/花呗/借呗");
            }
            refreshForm();
        }
    }

    public final void refreshForm() {
        this.mTvBankName.setText(this.payData.getBankName());
        ImageDisplayUtils.display(this.activity, this.mImgBank, PassageManager.getDrawableUri(this.activity, this.payData.getIconName()));
        String str = "";
        // Amounts of 0.001 or less count as unset, so the field is left empty instead of showing a
        // zero.
        if (this.payData.monthPay > 0.001f) {
            this.mInputMonthPay.setText(MonthPayData.formatAmount(this.payData.monthPay));
        } else {
            this.mInputMonthPay.setText(str);
        }
        this.mInputTitle.setText(this.payData.title);
        this.mInputCardNum.setText(this.payData.cardNumber);
        this.mTvBeginDate.setText(this.payData.getBeginDate());
        // A negative tipDay means the reminder is off; the switch and the day row both follow it.
        boolean tipOn = this.payData.tipDay >= 0;
        this.mSwitchTipDay.setChecked(tipOn);
        this.mChooseTipDay.setVisibility(tipOn ? View.VISIBLE : View.GONE);
        int tipDay = this.payData.tipDay;
        // Only 0 to 4 index TIP_DAYS: tipDay 2 shows TIP_DAYS[2], while 5 or -1 show an empty
        // string.
        this.mTvTipDay.setText((tipDay >= 5 || tipDay < 0) ? str : MonthPayData.TIP_DAYS[tipDay]);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is checked; the event is always passed on afterwards.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(currentFocus, motionEvent)) {
                KeyboardHelper.hideKeyboard(currentFocus);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onBackPressed() {
        // Back goes to MyMonthPayActivity through the base class's returnToActivity.
        returnToActivity(this, MyMonthPayActivity.class);
    }
}
