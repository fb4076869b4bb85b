/*
 * Feedback screen with three alternative blocks: a submit form, a finished message and a block
 * showing a downloaded image. onCreate hides all three, wires the submit button and starts a
 * thread that downloads the image from the URL stored under config key "1049". When that thread
 * ends, with an image or after a caught MalformedURLException or IOException, it posts
 * updateBlocks to the UI thread. A valid submit sets submitted, records "advise_add" and calls
 * updateBlocks, which picks the block to show from the config date, the startup count, the image
 * and submitted.
 */
package com.melnelia.gkenglish.ui.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.CoverProvider;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import util.KeyboardHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdviseActivity extends BaseActivity  {

    /**
     * Written by the download thread and read by updateBlocks on the UI thread. It stays null when
     * the download fails or the stream cannot be decoded, which keeps the image block hidden.
     */
    public Bitmap wechatBitmap = null;
    /**
     * Becomes true after a valid submit and is never reset; updateBlocks reads it to choose the
     * finished block over the form.
     */
    public boolean submitted = false;

    @BindView(R.id.toolbar_advise)
    public Toolbar toolbar;
    @BindView(R.id.btn_advise_submit)
    public Button mSubmitBtn;

    @BindView(R.id.layout_advise_submit)
    public ViewGroup mLayoutSubmitBlock;

    @BindView(R.id.layout_advise_finish)
    public ViewGroup mLayoutFinishBlock;

    @BindView(R.id.layout_wechat_comment)
    public ViewGroup mLayoutWexinBlock;

    @BindView(R.id.edit_advise_txt)
    public EditText mInputTxt;
    @BindView(R.id.edit_phone_num)
    public EditText mInputPhone;

    @BindView(R.id.image_wechat)
    public ImageView mImageWechat;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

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
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_activity_advise);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        this.limitToolbarTitleSize(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // All three blocks start hidden, and none appears until updateBlocks first runs, after the
        // download thread ends or after a submit.
        mLayoutWexinBlock.setVisibility(View.GONE);
        mLayoutSubmitBlock.setVisibility(View.GONE);
        mLayoutFinishBlock.setVisibility(View.GONE);

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ok = true;
                // The text check runs only when the field is bound, and the phone check only when
                // the text passed, so one tap shows at most one toast.
                if(mInputTxt == null) ok = false;
                if (ok) {
                    String sText = mInputTxt.getText().toString();
                    if (sText.isEmpty()) {
                        CoverProvider.showToast(currentActivity, "请输入建议内容！");
                        ok = false;
                    }
                }
                if (ok) {
                    String sPhone = mInputPhone.getText().toString();
                    if (sPhone.isEmpty()) {
                        CoverProvider.showToast(currentActivity, "请输入联系方式！");
                        ok = false;
                    }
                }
                if (!ok) return;
                // The flag must be set before updateBlocks runs, since it is what swaps the form
                // for the finished block.
                submitted = true;
                trackEvent("advise_add");
                updateBlocks(AdviseActivity.this);
            }
        });
        // load the wechat image in the background, then refresh the blocks
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A value that is not a valid URL ends in the MalformedURLException branch and
                // leaves the bitmap null.
                String sUrl = CommonConfigManager.Holder.INSTANCE.getString("1049");
                Bitmap mBitmap = null;
                URL url = null;
                try {
                    url = new URL(sUrl);
                    HttpURLConnection con = (HttpURLConnection)url.openConnection();
                    con.setDoInput(true);
                    con.connect();
                    InputStream input = con.getInputStream();
                    mBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached on success and on both caught exceptions, so the field is always
                // assigned, possibly to null, before updateBlocks is posted.
                wechatBitmap = mBitmap;
                // updateBlocks changes view visibility, so it is posted to the UI thread rather
                // than run on this worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateBlocks(AdviseActivity.this);
                    }
                });
            }
        }).start();
    }

    /**
     * Must run on the UI thread because it sets view visibility and the image; the submit listener
     * and the posted Runnable both call it from there.
     */
    public static void updateBlocks(AdviseActivity  activity) {
        boolean bShowWechatGroup = false;
        String sLastWechatShow = CommonConfigManager.Holder.INSTANCE.getString("1047");
        // An empty value under key "1047" skips both the date check and the startup check, so the
        // image block stays hidden.
        if(!sLastWechatShow.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date todayDate = Calendar.getInstance().getTime();
                Date date = sdf.parse(sLastWechatShow);

                // shown only within a week of the configured date
                if (todayDate.getTime() < date.getTime() + 7 * 3600 * 24 * 1000 - 60000)
                    bShowWechatGroup = true;
            } catch (Exception ex) {
            }
            // Within the window, the block still stays hidden while getStartupCount() is below the
            // threshold under key "1048".
            if(bShowWechatGroup) {
                if(CommonConfigManager.Holder.INSTANCE.getStartupCount() < CommonConfigManager.Holder.INSTANCE.getInt("1048") ) {
                    bShowWechatGroup = false;
                }
            }
        }

        // A null bitmap falls through to the else branch even inside the window, so a failed
        // download shows the form or the finished block instead.
        if(bShowWechatGroup && activity.wechatBitmap != null) {
            //show wechat block
            activity.mLayoutWexinBlock.setVisibility(View.VISIBLE);
            activity.mLayoutFinishBlock.setVisibility(View.GONE);
            activity.mLayoutSubmitBlock.setVisibility(View.GONE);
            activity.mImageWechat.setImageBitmap(activity.wechatBitmap);
        } else {
            activity.mLayoutWexinBlock.setVisibility(View.GONE);
            // Exactly one of the finished and submit blocks becomes visible, chosen by submitted.
            activity.mLayoutFinishBlock.setVisibility(activity.submitted?View.VISIBLE:View.GONE);
            activity.mLayoutSubmitBlock.setVisibility(activity.submitted?View.GONE:View.VISIBLE);
        }
    }


}
