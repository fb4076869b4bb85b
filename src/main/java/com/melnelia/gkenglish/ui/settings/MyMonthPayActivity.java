/*
 * Lists loan and credit-card repayment entries in two tabs. Each list ends with an add row, and a
 * manage mode reveals per-item buttons. initView binds the views, sets up the tab bar and manage
 * button, loads common settings and builds the list. onResume and onNewIntent close manage mode
 * and rebuild the list. Each rebuild makes a new MonthPayAdapter whose rows come from the
 * MonthPayStore singleton: monthPays for tab 0 and creditPays for tab 1. convert then reads each
 * entry from the store by row position rather than from the row item.
 */
package com.melnelia.gkenglish.ui.settings;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.MonthPayStore;
import app.article.PassageManager;
import app.support.ImageDisplayUtils;
import app.ui.handlers.ManageButtonListener;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.bootstrap.BootstrapProgressBar;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.tablayout.SegmentTabLayout;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import util.KeyboardHelper;

import adapter.BaseListAdapter;

import viewholder.ViewHolderHelper;

import listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyMonthPayActivity extends MyImgBaseActivity {

   static {
      // Runs once when the class loads, so AppCompat widgets can use vector drawables referenced
      // from resources.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   @BindView(R.id.toolbar_my_month_pay)
   public Toolbar toolbar;

   @BindView(R.id.rvSegmentList)
   public RecyclerView mRvSegmentList;

   @BindView(R.id.tabLayout)
   public SegmentTabLayout mTabLayout;

   @BindView((R.id.btnGuanLi))
   public Button mBtnGuanLi;

   /**
    * Tab labels: index 0 is loans and index 1 is credit cards, matching tabIndex.
    */
   public final String[] tabTitles = new String[]{"我的贷款", "我的信用卡"};

   public MyMonthPayActivity activity;

   /**
    * When true, rows show their manage controls and the button shows the close label. It is reset
    * to false on every resume and new intent.
    */
   public boolean manageMode = false;
   /**
    * Selected tab: 0 for loans, 1 for credit cards. The tab listener sets it, and the adapter
    * reads it both when building items and when filling rows.
    */
   public int tabIndex = 0;


   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         View v = getCurrentFocus();
         if (KeyboardHelper.isTouchOutside(v, ev)) {
            KeyboardHelper.hideKeyboard(v);
         }
      }
      return super.dispatchTouchEvent(ev);
   }

   @Override
   public final void onBackPressed() {

      // Back starts MainActivity with m_nType 3 in its "bun" bundle and slides this screen out to
      // the right, instead of using the default back handling.
      Intent intent = new Intent(activity, MainActivity.class);
      Bundle bun = new Bundle();
      bun.putInt("m_nType", 3);
      intent.putExtra("bun", bun);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         PendingIntent.getActivity(
             activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      } else {
         PendingIntent.getActivity(
             activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
      }

      startActivity(intent);
      activity.overridePendingTransition(R.anim.none, R.anim.pull_out_to_right);
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      setIntent(intent);

      // Shows an interstitial ad on each new intent, as initView does when the screen is first set
      // up.
      showInterstitialAd();

      // Manage mode is closed before the rebuild, so the button label and rows return to the
      // normal state.
      manageMode = false;
      refreshList();

   }

   @Override
   public final void onResume() {
      super.onResume();
      manageMode = false;
      refreshList();
   }

   @Override
   public final void initView() {
      activity = this;
      // Views must be bound before the toolbar, tab layout and button below are used.
      ButterKnife.bind(this);

      setSupportActionBar(toolbar);
      limitToolbarTitleSize(toolbar);

      ActionBar actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);

      mTabLayout.setTabData(tabTitles);
      // Selecting a tab rebuilds the list for that tab; reselecting the current tab does nothing.
      mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
         @Override
         public final void onTabSelect(int position) {
            tabIndex = position;
            refreshList();
         }

         @Override
         public final void onTabReselect() {

         }
      });

      showInterstitialAd();

      mBtnGuanLi.setOnClickListener(new ManageButtonListener(this));

      //更新公共数据
      CommonConfigManager configManager = CommonConfigManager.Holder.INSTANCE;
      // The activity is handed over before loadSettings() runs.
      configManager.activity = currentActivity;
      configManager.loadSettings();

      // The first list is built here; onResume rebuilds it again each time the screen comes to the
      // front.
      refreshList();
      MonthPayStore.SingletonHolder.instance.refreshPayStatus();
   }

   public final void refreshList() {
      // A new layout manager and adapter are set on every call. The list therefore reflects the
      // store, tabIndex and manageMode as they are at this moment.
      mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));

      // The button shows the close label while manage mode is on and the manage label otherwise.
      mBtnGuanLi.setText(manageMode ? "关闭" : "管理");

      mRvSegmentList.removeAllViews();

      MonthPayAdapter monthPayAdapter = new MonthPayAdapter();
      mRvSegmentList.setAdapter(monthPayAdapter);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_my_month_pay;
   }

   /**
    * Does nothing when the row has no view with this id, so callers can name views that some
    * layouts omit.
    */
   public static void setTextAndVisibility(ViewHolderHelper helper, int textViewId, String text, boolean visible) {
      TextView tv = helper.getView(textViewId);
      if (tv == null) return; // 增加空值检查
      tv.setText(text);
      tv.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Same null-tolerant pattern as above, changing visibility only.
    */
   public static void setVisibleOrGone(ViewHolderHelper helper, int viewId, boolean visible) {
      View view = helper.getView(viewId);
      if (view == null) return;
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Adapter for one tab. Items are title-and-empty-list pairs plus a final "add" pair, and
    * convert reads entry data from the store by position.
    */
   @SuppressLint("SetTextI18n")
   public final class MonthPayAdapter extends BaseListAdapter<Object> {

      public final MyMonthPayActivity activity = MyMonthPayActivity.this;

      public MonthPayAdapter() {
         super(MyMonthPayActivity.this, R.layout.item_my_month_pay, null);
         // Items are built once per adapter from the current tab, so a tab change needs a new
         // adapter, which refreshList supplies.
         items = buildItems(tabIndex);
      }

      /**
       * Adds one Pair per non-null entry, keyed by its title with an empty list, then an "add"
       * pair. For example, three loans give four rows, and the last is the add row.
       */
      private ArrayList<Object> buildItems(int tabIndex) {
         if (0 == tabIndex) {
            MonthPayStore payStore = MonthPayStore.SingletonHolder.instance;

            ArrayList<Object> listData = new ArrayList<>();

            ArrayList<Object> list = null;
            MonthPayData data = null;
            int num = payStore.monthPays.size();
            for (int i = 0; i < num; ++i) {
               data = payStore.monthPays.get(i);
               if (null == data) {
                  continue;
               }

               list = new ArrayList<>();
               listData.add(new Pair<Object, ArrayList<Object>>(data.title, list));
            }

            list = new ArrayList<>();
            listData.add(new Pair<Object, ArrayList<Object>>("add", list));

            return listData;
         }

         // Any tab index other than 0 reads the credit list.
         MonthPayStore payStore = MonthPayStore.SingletonHolder.instance;

         ArrayList<Object> listData = new ArrayList<>();

         ArrayList<Object> list = null;
         MonthPayData data = null;
         int num = payStore.creditPays.size();
         for (int i = 0; i < num; ++i) {
            data = payStore.creditPays.get(i);
            if (null == data) {
               continue;
            }

            list = new ArrayList<>();
            listData.add(new Pair<Object, ArrayList<Object>>(data.title, list));
         }

         list = new ArrayList<>();
         listData.add(new Pair<Object, ArrayList<Object>>("add", list));

         return listData;
      }

      @Override
      public final void convert(ViewHolderHelper helper, Object item, final int position) {
         LinearLayout layoutBasic = helper.getView(R.id.layoutBasic);
         LinearLayout layoutAdd = helper.getView(R.id.layoutAdd);
         LinearLayout layoutManage = helper.getView(R.id.layoutManage);
         LinearLayout layoutOption = helper.getView(R.id.layoutOption);

         TextView tvAddTitle = helper.getView(R.id.tvAddTitle);
         // The add label is set on every row but is visible only in the add row.
         tvAddTitle.setText(tabIndex == 0 ? "添加我的贷款" : "添加我的信用卡/花呗/借呗");

         MonthPayStore payStore = MonthPayStore.SingletonHolder.instance;

         // A break skips the rest of the row filling, either for the add row or when there is no
         // entry. The click listeners after the loop are attached in both cases.
         do {
            //加号一项
            if ((position == payStore.monthPays.size() && tabIndex == 0)
                || (position == payStore.creditPays.size() && tabIndex == 1)) {
               // The row whose position equals the current list's size is the add row. For
               // example, with two credit cards, position 2 on tab 1 is the add row.
               layoutBasic.setVisibility(View.GONE);
               layoutAdd.setVisibility(View.VISIBLE);

               break;
            } else {
               layoutAdd.setVisibility(View.GONE);
               layoutBasic.setVisibility(View.VISIBLE);
            }

            //加载基本信息
            MonthPayData data = null;
            if (0 == tabIndex) {
               data = payStore.getMonthPay(position);
            } else {
               data = payStore.getCreditPay(position);
            }
            // With no entry at this position, the row's detail views are left unfilled.
            if (null == data) {
               break;
            }

            //名字
            setTextAndVisibility(helper, R.id.tvMonthPayItem, data.title, true);

            //图片
            String strDraw = data.getIconName();
            String strDrawUrl = PassageManager.getDrawableUri(activity, strDraw);
            ImageDisplayUtils.display(activity, helper.getView(R.id.imageView), strDrawUrl);

            //管理按钮是否可见
            layoutManage.setVisibility(manageMode ? View.VISIBLE : View.GONE);

            //待还金额
            String strWaitPay = String.format("¥%.2f", data.waitPay);
            setTextAndVisibility(helper, R.id.tvItemWaitPayNum, strWaitPay, true);
            // Credit items with an amount below 0.001 hide the amount; loan rows always show it.
            if (1 == tabIndex && data.waitPay < 0.001f) {
               setVisibleOrGone(helper, R.id.tvItemWaitPayNum, false);
            }

            //是否还款日
            {
               String strTipDay = "";
               // Three cases. With no reminder day (negative), the last pay date is shown, plus a
               // note to check the bill when nothing is due. With the reminder today, the
               // description is shown in red and the title is hidden. Otherwise the days-left
               // count goes in the title and the description is shown in black.
               if (data.tipDay < 0) {
                  strTipDay = data.getLastPayDate();
                  strTipDay = data.waitPay <= 0.001f ? (strTipDay + "         请自行查询账单") : strTipDay;
                  setTextAndVisibility(helper, R.id.tvItemTipDayNum, strTipDay, true);
                  setVisibleOrGone(helper, R.id.tvItemTipDayTitle, false);
               } else if (data.isTipToday()) {
                  setVisibleOrGone(helper, R.id.tvItemTipDayTitle, false);
                  strTipDay = data.getTipDesc();
                  setTextAndVisibility(helper, R.id.tvItemTipDayNum, strTipDay, true);
                  TextView tvTipDayNum = helper.getView(R.id.tvItemTipDayNum);
                  if (tvTipDayNum != null) {
                     // The color is set in both reminder branches, so a reused row does not keep
                     // red from an earlier item.
                     tvTipDayNum.setTextColor(Color.RED);
                  }
               } else {
                  setTextAndVisibility(helper, R.id.tvItemTipDayTitle, data.getLeftDayNum(), true);
                  strTipDay = data.getTipDesc();
                  setTextAndVisibility(helper, R.id.tvItemTipDayNum, strTipDay, true);
                  TextView tvTipDayNum = helper.getView(R.id.tvItemTipDayNum);
                  if (tvTipDayNum != null) {
                     tvTipDayNum.setTextColor(Color.BLACK);
                  }
               }
            }

            //还款日
            setTextAndVisibility(helper, R.id.tvItemLastPayDate, data.tipDay >= 0 ? data.getTipDate() : "最后还款日", true);

            //还款进度
            setVisibleOrGone(helper, R.id.layoutPayProgress, tabIndex != 1);
            BootstrapProgressBar progressBar = helper.getView(R.id.progress);
            if (progressBar != null) {
               int num = data.getTotalCount();
               // Integer percent, e.g. 5 paid of 12 gives 500 / 12 = 41; a total of 0 gives 0,
               // which avoids dividing by zero.
               progressBar.setProgress(num <= 0 ? 0 : data.getPaidCount() * 100 / num);
            }

            //还款进度说明
            String strProgressDesc = data.getProgressDesc();
            // The progress description is visible only on the loans tab.
            setTextAndVisibility(helper, R.id.tvCardHuoella, strProgressDesc, 0 == tabIndex);

            // The option area is shown only on the loans tab.
            layoutOption.setVisibility(0 == tabIndex ? View.VISIBLE : View.GONE);

            //显示卡号尾号
            String strCardTail = "";
            // Shows the last four characters of the card number; for example, a 16-digit number
            // ending 5678 shows 5678. Numbers of four characters or fewer are shown whole, and an
            // empty number hides the label.
            if (!data.cardNumber.isEmpty()) {
               strCardTail = String.format("尾号%s",
                   data.cardNumber.length() > 4 ? data.cardNumber.substring(data.cardNumber.length() - 4) : data.cardNumber);
            }
            setTextAndVisibility(helper, R.id.tvCardAct, strCardTail, !strCardTail.isEmpty());

            // The add and delete buttons get listeners bound to this row's position.
            helper.getView(R.id.btnAddPublicFund).setOnClickListener(new MonthPayAddClickListener(this, position));

            helper.getView(R.id.btnReturnToCleanUp).setOnClickListener(new MonthPayDeleteClickListener(this, position));
         } while (false);

         //详情页面
         layoutBasic.setOnClickListener(new MonthPayDetailClickListener(this, position));
         //打开添加贷款/信用卡页面
         layoutAdd.setOnClickListener(new OpenAddPayListener(this));
      }
   }

}
