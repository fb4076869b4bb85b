/*
 * Shows one credit-card repayment entry as a detail screen and opens its edit screen when the
 * detail area is tapped. The entry index arrives in an intent bundle extra named "bun". refresh()
 * reads that index and looks the entry up in the MonthPayStore singleton's credit list. It then
 * fills the bound views with the amount due, card number, last pay date and reminder details.
 * onCreate, onNewIntent and onResume all call refresh(), so the screen is rebuilt from the store
 * each time it is shown. ButterKnife.bind must run before refresh() touches any bound view.
 */
package com.melnelia.gkenglish.ui.settings;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.MonthPayStore;
import app.article.PassageManager;
import app.support.ImageDisplayUtils;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import util.KeyboardHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyCreditDetailActivity extends BaseActivity {

   static {
      // Runs once when the class loads, so AppCompat widgets can use vector drawables referenced
      // from resources.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   @BindView(R.id.toolbar)
   public Toolbar toolbar;

   @BindView(R.id.image)
   public ImageView mImage;
   @BindView(R.id.tvDetailTitle)
   public TextView mTvDetailTitle;

   @BindView(R.id.layoutWaitPay)
   public LinearLayout mLayoutWaitPay;
   @BindView(R.id.layoutDetail)
   public LinearLayout mLayoutDetail;
   @BindView(R.id.tvWaitPayNum)
   public TextView mTvWaitPayNum;
   @BindView(R.id.tvCardNumber)
   public TextView mTvCardNumber;
   @BindView(R.id.tvLastPayDate)
   public TextView mTvLastPayDate;
   @BindView(R.id.tvTipDate)
   public TextView mTvTipDate;
   @BindView(R.id.tvTipDayNum)
   public TextView mTvTipDayNum;
   @BindView(R.id.tvTipDayTitle)
   public TextView mTvTipDayTitle;
   @BindView(R.id.layoutTipDayNum)
   public LinearLayout mLayoutTipDayNum;

   /**
    * Lets the anonymous click listener and the image helpers refer to this activity; it is
    * assigned at the start of onCreate.
    */
   public MyCreditDetailActivity activity;
   /**
    * Position in the store's credit list. It is overwritten from the bundle on every refresh and
    * passed on to the edit screen.
    */
   public int index = 0;
   /**
    * Picks the edit screen on tap: 0 opens AddMonthPayActivity and any other value opens
    * AddCreditActivity. It is also passed on as m_nType.
    */
   public int type = 1;
   /**
    * Passed to the edit screen as m_bEdit.
    */
   public boolean editable = true;

   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      // On each touch-down, the soft keyboard is hidden when the touch lands outside the focused
      // view. The event is dispatched normally in both cases.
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
      activity = this;
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_credit_detail);
      // Must come after setContentView, because binding looks up views in the inflated layout and
      // refresh() below relies on them.
      ButterKnife.bind(this);

      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      // Shows the up arrow on the toolbar installed just above.
      actionBar.setDisplayHomeAsUpEnabled(true);

      refresh();
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Stores the new intent, so refresh(), which reads getIntent(), uses the new bundle instead
      // of the one the activity started with.
      setIntent(intent);

      refresh();
   }


   @Override
   public final void onResume() {
      super.onResume();
      // Rebuilds the views on every return to this screen, so changes made on the edit screen
      // appear here.
      refresh();
   }


   @SuppressLint("DefaultLocale")
   public final void refresh() {
      // A missing bundle or a missing entry leaves the views as they are. getInt returns 0 when
      // "index" is absent, which selects the first credit entry.
      Bundle bun = getIntent().getBundleExtra("bun");
      if (null == bun) {
         return;
      }

      index = bun.getInt("index");

      MonthPayStore store = MonthPayStore.SingletonHolder.instance;
      MonthPayData data = store.getCreditPay(index);
      if (null == data) {
         return;
      }

      // The body runs exactly once.
      do {

         String strDraw = PassageManager.getDrawableUri(activity, data.getIconName());
         ImageDisplayUtils.display(activity, mImage, strDraw);

         mTvDetailTitle.setText(data.title);

         String strWaitPay = String.format("¥%.2f", data.waitPay);
         // Amounts below 0.01 show the not-set label. For example, 0.004 would otherwise print as
         // ¥0.00.
         mTvWaitPayNum.setText(data.waitPay < 0.01f ? "未设置" : strWaitPay);

         String strCardNumber = "";
         // An empty card number shows the not-set label after the prefix.
         strCardNumber = String.format("卡号：%s", data.cardNumber.isEmpty() ? "未设置" : data.cardNumber);
         mTvCardNumber.setText(strCardNumber);

         String strLastPayDate = data.getLastPayDate();
         mTvLastPayDate.setText(strLastPayDate);

         //提醒日信息
         String strTipDay = String.format("提醒日: %s", data.tipDay < 0 ? "未设置" : data.getTipDate());
         mTvTipDate.setText(strTipDay);

         // When the reminder falls today, the title turns red and the day count is hidden.
         // Otherwise the title turns black and the count from getLeftDayNum() is shown.
         if (data.isTipToday()) {
            mTvTipDayTitle.setText("今天记得还款");
            mTvTipDayTitle.setTextColor(Color.RED);
            mTvTipDayNum.setVisibility(View.GONE);
         } else {
            // Works out whole days between now and the reminder date, after passing both through
            // normalizeDate. For example, 259200 seconds apart gives 259200 / 86400 = 3. A parse
            // failure leaves the value at 0.
            long nLefDay = 0;
            try {
               Calendar c_now = Calendar.getInstance();
               Date date_now = c_now.getTime();
               data.normalizeDate(date_now);

               long nNowTmp = date_now.getTime() / 1000;

               SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd");
               Date date_tip_day = dateformatter.parse(data.getTipDate());
               data.normalizeDate(date_tip_day);

               long nTipTmp = date_tip_day.getTime() / 1000;

               nLefDay = (nTipTmp - nNowTmp) / 86400;
            } catch (Exception e) {
            }

            mTvTipDayTitle.setText("天后提醒");
            mTvTipDayTitle.setTextColor(Color.BLACK);
            mTvTipDayNum.setVisibility(View.VISIBLE);
            mTvTipDayNum.setText(data.getLeftDayNum());
         }

         // A negative tipDay means no reminder is set, so the whole day-count row is hidden,
         // overriding the visibility set above.
         mLayoutTipDayNum.setVisibility(data.tipDay < 0 ? View.GONE : View.VISIBLE);

      } while (false);

      // A new listener replaces the old one on every refresh. It reads index, type and editable
      // when the click happens.
      mLayoutDetail.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            Class<?> targetActivity = type == 0 ? AddMonthPayActivity.class : AddCreditActivity.class;
            Intent intent_detail = new Intent(activity, targetActivity);
            Bundle bun = new Bundle();
            bun.putInt("m_nType", type);
            bun.putInt("index", index);
            bun.putBoolean("m_bEdit", editable);
            // The edit screen gets a "bun" bundle with the same layout this screen reads, and
            // index identifies the entry.
            intent_detail.putExtra("bun", bun);
            PendingIntent.getActivity(
                activity, 0, intent_detail, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            startActivity(intent_detail);
            // Slides the new screen in from the right.
            activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_none);
         }
      });
   }

   @Override
   public final void onBackPressed() {
      // Back goes to the list screen through returnToActivity instead of the default back
      // handling.
      returnToActivity(this, MyMonthPayActivity.class);
   }
}
