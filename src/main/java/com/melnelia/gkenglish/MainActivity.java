/*
 * Hosts four tabbed pages in a ViewPager and keeps the pager and a row of radio buttons in step.
 * Checking a button moves the pager, and paging checks the matching button, so a change from
 * either side reaches both. onCreate publishes this activity to static holders and builds the
 * pages from the tab title array. It then opens the tab named in an optional "bun" bundle,
 * schedules a broadcast two hours ahead, and, for logged-in users, saves rounded startup and
 * sign-in-day counts. Back press sends the task to the background instead of finishing.
 */
package com.melnelia.gkenglish;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import adapter.MainPagerAdapter;
import app.article.MonthPayStore;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.service.AlarmBroadcastReciver;
import com.melnelia.gkenglish.ui.base.BaseActivity;
import com.melnelia.gkenglish.ui.gkenglish.GKEnglishFragment;
import com.melnelia.gkenglish.ui.pagelist.PageListFragment;
import com.melnelia.gkenglish.ui.settings.SettingsFragment;
import com.melnelia.gkenglish.ui.toollist.ToolListFragment;

import fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.AdLogger;

import resources.ResourceStrings;

import dialog.ActivityHolder;

import app.tasks.LoginStateChecker;

import util.KeyboardHelper;

public class MainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindViews({R.id.button_word_learn,R.id.button_word_test,R.id.button_read,R.id.button_settings})
    public List<RadioButton> radioButtons;

    /**
     * Index of the page last reported by onPageSelected; starts at 0.
     */
    public int currentPage=0;

    /**
     * Indexed like tabTitles and radioButtons. The array is sized from the title array but four
     * slots are filled, so that array needs at least four entries.
     */
    public BaseFragment[] fragments;
    public String[] tabTitles;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press of a gesture is checked; the event is always passed on to super
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication.activity=this;//将MainApplication中的activity变量指向本Activity对象
        MainApplication.mainActivity=this;//将MainApplication中的mainActicity变量也指向本对象（mainActivity是一个只会指向主Activity的变量）

        setContentView(R.layout.activity_main);

        // Must follow setContentView, because binding finds views in the inflated layout; toolbar,
        // viewPager and radioButtons are null until then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);


        ActivityHolder.activity = this;
        ResourceStrings.appName=getResources().getString(R.string.AppName);
        ResourceStrings.privacyTitle=getResources().getString(2131820598);
        ResourceStrings.privacyContent=getResources().getString(R.string.PrivacyContent);

        MonthPayStore.SingletonHolder.instance.init(this);

        tabTitles= getResources().getStringArray(R.array.main_tab_titles);
        fragments=new BaseFragment[tabTitles.length];
        fragments[0]=new GKEnglishFragment();
        fragments[1]=new ToolListFragment();
        fragments[2]=new PageListFragment();
        fragments[3]=new SettingsFragment();

        MainPagerAdapter pagerAdapter=new MainPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of count minus one keeps every page alive: with four pages the limit is 3, so no
        // fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentPage=position;
                // Checking the button calls onRadioButtonChecked, which sets the pager to the same
                // position, so the page does not change again.
                radioButtons.get(position).setChecked(true);

                //通知被选中的fragment
                fragments[position].onTabSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        Bundle bun=getIntent().getBundleExtra("bun");
        // Defaults to tab 0 when no bundle is passed. A value outside 0 to 3 makes
        // radioButtons.get throw.
        int nShowType=0;
        if(bun!=null){
            nShowType=bun.getInt("m_nType");
        }

        /* index select change
         */
        radioButtons.get(nShowType).setChecked(true);

        trackEvent("MainActivity_init");

        // The broadcast uses request code 4000. From Android 12 on it is created with
        // FLAG_IMMUTABLE, before that with FLAG_ONE_SHOT.
        Intent intent=new Intent(this, AlarmBroadcastReciver.class);
        PendingIntent pendingIntent=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12
            pendingIntent = PendingIntent.getBroadcast(this, 4000, intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getBroadcast(this, 4000, intent,PendingIntent.FLAG_ONE_SHOT);
        }
        AlarmManager alarmManager=(AlarmManager)getSystemService(Context.ALARM_SERVICE);

        //两小时后触发
        long lnAlarmTime=(long)(1000*60*60*2)+SystemClock.elapsedRealtime();
        // The delay is 1000*60*60*2 = 7,200,000 ms, or two hours past the current time since boot.
        // An ELAPSED_REALTIME alarm does not wake a sleeping device.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, lnAlarmTime,
                pendingIntent);

        CommonConfigManager configManager= CommonConfigManager.Holder.INSTANCE;
        // The same singleton is bound to this activity again in onNewIntent.
        configManager.bindActivity(this);

        configManager.loadSettings();
        showPrivacyDialog(this);
        //按区间向上取整后保存
        if (configManager.isLoggedIn()){
            int nStartupCount = configManager.getStartupCount();
            // Rounds up to the next step, even from an exact multiple: steps of 10 below 100 (37 →
            // 40, 40 → 50), of 50 below 500 (120 → 150), else of 100 (730 → 800).
            if (nStartupCount < 100)
                AdLogger.saveInt(configManager.getContext(),"StartupCount",(nStartupCount/10 + 1)*10);
            else if (nStartupCount < 500)
                AdLogger.saveInt(configManager.getContext(),"StartupCount",(nStartupCount/50 + 1)*50);
            else
                AdLogger.saveInt(configManager.getContext(),"StartupCount",(nStartupCount/100 + 1)*100);
        }

        if (configManager.isLoggedIn()) {
            int nSignDays = 0;
            try {
                String strSignDay = configManager.getSignDate();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date SignDate = formatter.parse(strSignDay);
                // Milliseconds between now and the sign date, divided by 86,400,000 and truncated
                // to whole days. A future date gives 0, and any parse failure leaves nSignDays at
                // 0.
                long days = (Calendar.getInstance().getTime().getTime() - SignDate.getTime()) / (1000 * 60 * 60 * 24);
                nSignDays = days >= 0 ? (int) days : 0;
            } catch (Exception e) {
            }
            // Below 10 days the count is saved exactly (7 → 7). Above that it is rounded up: 23 →
            // 30, 130 → 150, 640 → 700.
            if (nSignDays < 10) {
                AdLogger.saveInt(configManager.getContext(), "SignDay", nSignDays);
            } else if (nSignDays < 100) {
                AdLogger.saveInt(configManager.getContext(), "SignDay", (nSignDays / 10 + 1) * 10);
            } else if (nSignDays < 500) {
                AdLogger.saveInt(configManager.getContext(), "SignDay", (nSignDays / 50 + 1) * 50);
            } else {
                AdLogger.saveInt(configManager.getContext(), "SignDay", (nSignDays / 100 + 1) * 100);
            }
        }

            //定时检查登录
            new Handler().postDelayed(new LoginStateChecker(), 2000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新intent
        setIntent(intent);

        CommonConfigManager configManager= CommonConfigManager.Holder.INSTANCE;
        configManager.bindActivity(this);
    }

    @OnCheckedChanged({R.id.button_word_learn,R.id.button_word_test,R.id.button_read,R.id.button_settings})
    public void onRadioButtonChecked(RadioButton checkedButton,boolean isChecked){
        // Calls with isChecked false are ignored, so only the newly checked button acts.
        if(isChecked){
            // The index follows the binding order learn, test, read, settings, which matches the
            // fragments array.
            int pos=radioButtons.indexOf(checkedButton);

            // Switching goes ahead only when showPrivacyDialog returns true; otherwise the pager
            // and title stay as they were.
            if (BaseActivity.showPrivacyDialog(this)) {
                String strEvent="Main_Fragment_select";
                if (pos==0)strEvent="Main_Fragment_select";
                else if (pos==1)strEvent="Fragment_Tool_select";
                else if (pos==2)strEvent="Fragment_Passage_select";
                else if (pos==3)strEvent="Fragment_Setting_select";
                trackEvent(strEvent);

                // onPageSelected fires when the page actually changes; it updates currentPage and
                // notifies the fragment.
                viewPager.setCurrentItem(pos);
                toolbar.setTitle(tabTitles[pos]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The activity stays alive in the background rather than being destroyed.
        moveTaskToBack(true);
    }
}
