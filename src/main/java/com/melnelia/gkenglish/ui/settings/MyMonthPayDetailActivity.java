/*
 * Shows the details of one stored monthly payment and the list of its periods. refreshDetail reads
 * the payment index from the "bun" bundle of the current intent and loads the record from the
 * MonthPayStore singleton. It passes the record through a CoverProvider to build one list item per
 * period, labels each item with its period number and month, and fills the header views. It then
 * wires the edit and copy-card-number clicks. It runs from onCreate, onNewIntent and onResume, so
 * each pass rebuilds the adapter and replaces the click listeners.
 */
package com.melnelia.gkenglish.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.bootstrap.BootstrapProgressBar;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import adapter.ItemAdapter;
import app.article.MonthPayStore;
import app.article.PassageManager;
import decoration.GridSpacingDecoration;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ItemData;
import util.KeyboardHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity bound to its views by ButterKnife through MyMonthPayDetailActivity_ViewBinding; the
 * fields below must stay public and non-final so that binding class can assign and clear them.
 */
@SuppressLint("ResourceAsColor")
public class MyMonthPayDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView2)
    public RecyclerView m_recyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.image2)
    public ImageView mImage;

    @BindView(R.id.tv_detail_title)
    public TextView mTvDetailTitle;

    @BindView(R.id.layout_wait_pay)
    public LinearLayout mLayoutWaitPay;

    @BindView(R.id.layout_detail)
    public LinearLayout mLayoutDetail;

    @BindView(R.id.tv_wait_pay_num)
    public TextView mTvWaitPayNum;

    @BindView(R.id.tv_card_number)
    public TextView mTvCardNumber;

    @BindView(R.id.tv_last_pay_date)
    public TextView mTvLastPayDate;

    @BindView(R.id.tv_first_pay_date)
    public TextView mTvFirstPayDate;

    @BindView(R.id.tv_total_loan)
    public TextView mTvTotalLoan;

    @BindView(R.id.tv_loan_nper)
    public TextView mTvFenQiNum;

    @BindView(R.id.tv_pay_mode)
    public TextView mTvPayMode;

    @BindView(R.id.tv_gkenglish)
    public TextView mTvGKEnglishTxt;

    @BindView(R.id.tv_tip_date)
    public TextView mTvTipDate;

    @BindView(R.id.tv_day_num)
    public TextView mTvTipDayNum;

    @BindView(R.id.layout_tip_day)
    public LinearLayout mLayoutTipDayNum;

    @BindView(R.id.tv_day_title)
    public TextView mTvTipDayTitle;

    @BindView(R.id.progressBar)
    public BootstrapProgressBar mProgressBar;

    @BindView(R.id.tv_percent)
    public TextView mTvPercent;

    @BindView(R.id.layout_card_number)
    public LinearLayout mCopyBtn;

    /**
     * Record loaded by the last successful refreshDetail; the copy listener reads it at click time
     * rather than capturing a local.
     */
    public MonthPayData monthPayData;
    /**
     * Created once in onCreate and reused by every refreshDetail, so the list items and result it
     * holds are rewritten on each refresh.
     */
    public CoverProvider payListBuilder;
    public MyMonthPayDetailActivity activity;
    /**
     * Index from the intent bundle, passed back unchanged to the edit screen so it opens the same
     * record.
     */
    public int payIndex = 0;
    public boolean editable = true;

    static {
        // Runs once when the class loads, before any instance inflates vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a touch-down is checked, so the keyboard hides once per gesture; the event is
        // always passed on to super, so views still get it.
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

        // Set before super.onCreate so the field is non-null for any code that runs during the
        // base class setup.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_pay_detail);

        // Binding must come before setSupportActionBar, because toolbar is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must exist before refreshDetail, which writes into it without a null check.
        payListBuilder = new CoverProvider();

        refreshDetail();

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what lets refreshDetail read the new bundle; without it
        // the old index would be shown again.
        setIntent(intent);

        refreshDetail();
    }

    @Override
    public final void onResume() {
        super.onResume();

        refreshDetail();
    }

    public final void refreshDetail() {
        // get intent bundle
        BaseBundle bun = getIntent().getBundleExtra("bun");
        // With no bundle or no matching record the method returns early and the views keep what
        // they showed before.
        if (bun == null)
            return;

        // get pay index
        payIndex = bun.getInt("index");
        // get month pay data assigned index
        MonthPayData cashPay = MonthPayStore.SingletonHolder.instance.getMonthPay(payIndex);
        if (cashPay == null)
            return;

        monthPayData = cashPay;

        // divide month pay list
        payListBuilder.payData = cashPay;
        // Pay mode 0 uses mode value 0 for both calculate and buildItems; every other pay mode
        // uses 3.
        if (cashPay.payMode == 0) {
            payListBuilder.calculate(cashPay.monthPay, cashPay.getPeriodCount(), cashPay.totalLoan, cashPay.monthPay, 0);
            payListBuilder.buildItems(0);
        } else {
            payListBuilder.calculate(cashPay.monthPay, cashPay.getPeriodCount(), cashPay.totalLoan, cashPay.monthPay, 3);
            payListBuilder.buildItems(3);
        }
        CoverProvider builder = payListBuilder;

        MonthPayData data = builder.payData;
        data.description = builder.result.description;

        int nPeriodIndex = cashPay.getCurrentPeriod();

        // label each period with its month
        for (int i = 0; i < payListBuilder.items.size(); i++) {
            ItemData info = payListBuilder.items.get(i);

            // get date string
            String strDate = null;
            strDate = "";
            MonthPayData payData = builder.payData;
            try {
                // The pattern is built and parsed on every loop pass; if the first pay date fails
                // to parse, the exception is swallowed and the label ends in an empty month.
                Date firstDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(payData.firstPayDate);

                // Date.getYear counts from 1900 and getMonth from 0, so this is a running month
                // count. With getYear 100 and getMonth 11, period i = 1 gives 1212, which splits
                // into year 101 and month 0 and prints as 1900 + 101 and 0 + 1.
                int monthIndex = firstDate.getYear() * 12 + firstDate.getMonth();
                monthIndex += i;

                int year = monthIndex / 12;

                int month = monthIndex - (year * 12);

                strDate = String.format("%d.%d", 1900 + year, month + 1);

            } catch (Exception ex) {
            }

            info.label = String.format("%d期/%s", (i + 1), strDate);
            // set current index color view
            info.colorIndex = nPeriodIndex;
        }


        // recycler view
        LinearLayoutManager mLineLayoutFirst = new LinearLayoutManager(activity);
        // A new layout manager and adapter are set on each refresh, so the list is fully rebuilt
        // from payListBuilder.items every time.
        m_recyclerView.setLayoutManager(mLineLayoutFirst);
        // refreshDetail runs on every resume, so only add the spacing once
        if (m_recyclerView.getItemDecorationCount() == 0) {
            m_recyclerView.addItemDecoration(new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8), com.blankj.utilcode.util.SizeUtils.dp2px(8)));
        }

        // add adapter
        ItemAdapter adapter = new ItemAdapter(payListBuilder.items);
        m_recyclerView.setAdapter(adapter);

        String strUri = PassageManager.getDrawableUri(activity, cashPay.getIconName());
        ImageDisplayUtils.display(activity, mImage, strUri);

        // set detail title
        mTvDetailTitle.setText(cashPay.title);

        // set wait pay
        String strMonthPay = String.format("¥%.2f", cashPay.monthPay);
        // Amounts under 0.01 count as not set and show the fallback text instead of ¥0.00.
        mTvWaitPayNum.setText(cashPay.monthPay >= 0.01F ? strMonthPay : "未设置");
        // set card number
        String cardNumber = cashPay.cardNumber.isEmpty() ? "未设置" : cashPay.cardNumber;
        String strCardNumber = String.format("卡号：%s", cardNumber);
        mTvCardNumber.setText(strCardNumber);
        // last pay date
        mTvLastPayDate.setText(cashPay.getLastPayDate());
        // first pay date
        mTvFirstPayDate.setText(cashPay.firstPayDate);
        // total loan
        mTvTotalLoan.setText(String.format("¥%.2f", cashPay.totalLoan));
        // loan nper
        mTvFenQiNum.setText(cashPay.periodType < 31 ? MonthPayData.PERIOD_TYPES[cashPay.periodType] : "");
        // pay mode
        mTvPayMode.setText(cashPay.payMode < 2 ? MonthPayData.PAY_MODES[cashPay.payMode] : "");
        mTvGKEnglishTxt.setText(cashPay.description);

        // set progress
        int progress = 0;
        int max = cashPay.getPeriodCount();
        // Progress is an integer percent that truncates: current period 3 of 12 gives 300 / 12 =
        // 25. With one period or none it stays 0.
        if (max > 1) {
            progress = cashPay.getCurrentPeriod() * 100 / max;
        }
        mProgressBar.setProgress(progress);
        mTvPercent.setText(cashPay.getPercentText());

        int tipIndex = cashPay.tipDay;
        String strTipTime = String.format("提醒日: %s", (tipIndex >= 0) ? cashPay.getTipDate() : "未设置");
        mTvTipDate.setText(strTipTime);

        // The day count is hidden on the due day and shown otherwise; the whole tip row is then
        // hidden when no tip day is set (tipDay below 0).
        if (cashPay.isTipToday()) {
            mTvTipDayTitle.setText("今天记得还款");
            mTvTipDayTitle.setTextColor(Color.RED);
            mTvTipDayNum.setVisibility(View.GONE);
        } else {
            mTvTipDayTitle.setText("天后提醒");
            mTvTipDayTitle.setTextColor(Color.BLACK);
            mTvTipDayNum.setVisibility(View.VISIBLE);
            mTvTipDayNum.setText(cashPay.getLeftDayNum());
        }
        mLayoutTipDayNum.setVisibility(cashPay.tipDay >= 0 ? View.VISIBLE : View.GONE);

        mLayoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(activity, AddMonthPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("m_nType", 0);
                bundle.putInt("index", payIndex);
                bundle.putBoolean("m_bEdit", editable);
                // The edit screen is given the same "bun" key and "index" entry that refreshDetail
                // reads, plus a fixed type of 0 and the editable flag.
                intent.putExtra("bun", bundle);

                PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.reserve);
            }
        });

        // The copy row is hidden for an empty card number, and the click handler checks again in
        // case the record changed after binding.
        mCopyBtn.setVisibility(monthPayData.cardNumber.isEmpty() ? View.GONE : View.VISIBLE);
        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (monthPayData.cardNumber.isEmpty())
                    return;

                ClipboardManager cmb = (ClipboardManager) MyMonthPayDetailActivity.this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", monthPayData.cardNumber));

                // The toast view is inflated from the host activity's layout inflater and shown
                // with a long duration.
                Activity hostAct = CoverProvider.getActivity(MyMonthPayDetailActivity.this.activity);
                LayoutInflater inflater = hostAct.getLayoutInflater();
                View toastView = inflater.inflate(R.layout.toast,
                        (ViewGroup) hostAct.findViewById(R.id.toast_layout_root));

                TextView text = toastView.findViewById(R.id.textView1);
                text.setText("卡号已拷贝到粘贴板");

                Toast toast = new Toast(hostAct);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastView);
                toast.show();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Back goes to the payment list screen through the base class instead of the default
        // finish.
        returnToActivity(this, MyMonthPayActivity.class);
    }
}
