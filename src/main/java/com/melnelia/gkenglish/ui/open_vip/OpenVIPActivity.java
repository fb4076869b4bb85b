/*
 * Shows the VIP purchase screen: two selectable plan blocks, a list of product rows, and a buy
 * button that opens a payment-method dialog. The chosen plan lives in the shared AccountState
 * singleton as selectedIndex. The block click handlers write it as 1 or 2, and updateView reads it
 * to toggle the selection highlights, button label and description, rebuilding the product adapter
 * each time. onCreate wires the views, registers this activity with the PayManager instance and
 * preselects plan 1 before the first updateView. PayResultHandler receives payment results as
 * Messages; for what 1 it reports success or failure to AccountState and analytics.
 */
package com.melnelia.gkenglish.ui.open_vip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import app.article.PassageManager;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.vip.VipBackClickListener;
import app.vip.VipCouponClickListener;
import app.vip.VipMenuBuilder;
import app.vip.VipMenuItem;
import app.vip.VipPayClickListener;

import layout.LayoutInflaterUtils;

import account.AccountState;
import callback.ItemClickCallback;
import dialog.FirstButtonClickListener;
import dialog.OptionDialog;
import dialog.SecondButtonClickListener;
import dialog.ThirdButtonClickListener;

import java.util.List;
import java.util.Map;

import pay.PayManager;
import payment.AlipayResult;

public class OpenVIPActivity extends BaseActivity {

    /**
     * Base for the preselected plan; selection indexes are 1-based, so onCreate stores
     * defaultIndex + 1 = 1.
     */
    public static final int defaultIndex = 0;

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled by ButterKnife.bind in onCreate through OpenVIPActivity_ViewBinding; every bound
     * field is null until that call.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.buy)
    public Button mBtnBuy;

    /**
     * Both original-price labels get their text drawn with a line through it in onCreate.
     */
    @BindView(R.id.tv_original_price_1)
    public TextView mTvOrigPrice1;

    @BindView(R.id.tv_original_price_2)
    public TextView mTvOrigPrice2;

    /**
     * Selection highlights: updateView shows exactly one of them when selectedIndex is 1 or 2 and
     * hides both for any other value.
     */
    @BindView(R.id.select_block_1)
    public ViewGroup blockSelected1;

    @BindView(R.id.select_block_2)
    public ViewGroup blockSelected2;

    /**
     * Tappable plan areas; their click handlers set selectedIndex to 1 and 2 respectively and
     * refresh the view.
     */
    @BindView(R.id.block_1)
    public ViewGroup block1;

    @BindView(R.id.block_2)
    public ViewGroup block2;

    @BindView(R.id.tv_des)
    public TextView mTvDes;

    @BindView(R.id.recycler)
    public RecyclerView m_recyclerView;
    /**
     * Replaced with a new instance on every updateView call.
     */
    public ProductAdapter adapter;

    /**
     * Self-reference assigned first in onCreate; used as the Context for the layout manager, the
     * dialog, logging and image loading.
     */
    public OpenVIPActivity activity;

    /**
     * Source of the product rows; created in onCreate before the first updateView, which reads its
     * items.
     */
    public VipMenuBuilder model;

    /**
     * Created in the field initializer with no Looper argument, so it binds to the Looper of the
     * thread constructing the activity.
     */
    public PayResultHandler payHandler = new PayResultHandler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the field is non-null from the very start of
        // creation.
        this.activity = this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_vip);

        // Must follow setContentView: the binding looks the views up in the inflated layout and
        // throws if a required one is missing.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        limitToolbarTitleSize(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar ran just above with the
        // bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stores this activity in the shared PayManager instance before any buy click can happen.
        PayManager.Holder.INSTANCE.activity = this;

        // preselect the first plan
        AccountState accountState = AccountState.Holder.INSTANCE;
        // defaultIndex + 1 evaluates to 1, the value updateView treats as the first plan.
        accountState.selectedIndex = defaultIndex + 1;

        mTvOrigPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvOrigPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Built before updateView, whose new adapter takes model.items.
        this.model = new VipMenuBuilder(0);
        // The layout manager must be set before updateView attaches the adapter, or the
        // RecyclerView lays out no rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.m_recyclerView.setLayoutManager(layoutManager);

        updateView();

        // Title depends on current VIP status: renewal wording for members, opening wording
        // otherwise.
        String title = accountState.isVip() ? "VIP会员续费" : "开通VIP会员";
        this.toolbar.setTitle(title);

        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection at click time, so it reflects the latest block tap; e.g.
                // after tapping block2 the tracked event is open_vip_click_buy_2.
                AccountState accountState = AccountState.Holder.INSTANCE;

                int nPermIdx = accountState.selectedIndex;
                trackEvent(String.format("open_vip_click_buy_%d", nPermIdx));

                OpenVIPActivity ctx = OpenVIPActivity.this;

                // Null checks on the title view and each button let the dialog still show when its
                // layout lacks one of them.
                OptionDialog.Builder dialog = new OptionDialog.Builder(ctx.activity);

                TextView m_tvMsg = dialog.titleView;
                if (m_tvMsg != null) {
                    m_tvMsg.setText("支付方式");
                    m_tvMsg.setVisibility(View.VISIBLE);
                }

                dialog.firstListener = new VipCouponClickListener(ctx);
                dialog.secondListener = new VipPayClickListener(ctx);
                dialog.thirdListener = new VipBackClickListener(ctx);

                View m_btnWxMoreId = dialog.firstButton;
                if (m_btnWxMoreId != null) {
                    m_btnWxMoreId.setOnClickListener(new FirstButtonClickListener(dialog, 0));
                }

                View m_btnWxPayId = dialog.secondButton;
                if (m_btnWxPayId != null) {
                    m_btnWxPayId.setOnClickListener(new SecondButtonClickListener(dialog, 0));
                }

                View m_btnScanId = dialog.thirdButton;
                if (m_btnScanId != null) {
                    m_btnScanId.setOnClickListener(new ThirdButtonClickListener(dialog));
                }

                // The content view is attached only after all buttons are wired; the dialog then
                // closes on back but not on a touch outside it.
                Dialog m_Dialog = dialog.dialog;

                m_Dialog.setContentView(dialog.contentView);
                m_Dialog.setCancelable(true);
                m_Dialog.setCanceledOnTouchOutside(false);
                m_Dialog.show();
            }
        });

        block1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountState accountState = AccountState.Holder.INSTANCE;
                // Selecting plan 1 rebuilds the view first, then logs m_nSelectedIdx=1 against the
                // current activity.
                accountState.selectedIndex = 1;
                updateView();

                String text = String.format("m_nSelectedIdx=%d", 1);
                CommonConfigManager.log(OpenVIPActivity.this.currentActivity, text);
            }
        });

        block2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountState accountState = AccountState.Holder.INSTANCE;
                // Same flow for plan 2: updateView then shows blockSelected2, the second button
                // label and the one-year description.
                accountState.selectedIndex = 2;
                updateView();

                String text = String.format("m_nSelectedIdx=%d", 2);
                CommonConfigManager.log(OpenVIPActivity.this.currentActivity, text);
            }
        });

        // Runs last, after every listener and the first updateView are in place.
        accountState.updater.update(accountState);
    }

    // Handles the results that the Alipay flow posts back to the UI thread.
    @SuppressLint("HandlerLeak")
    public final class PayResultHandler extends Handler {
        /**
         * Dispatches on msg.what: 1 carries the payment result map and drives success or failure
         * handling; 2 combines a status check with a result-code check.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Unchecked cast: msg.obj is taken as a Map of String to String; a null map
                    // leaves both status and result null.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = null;
                    String result = null;
                    if (resultMap != null) {
                        // Keys are matched with TextUtils.equals; any key other than resultStatus,
                        // result and memo is skipped.
                        for (String key : resultMap.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = resultMap.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                result = resultMap.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String userCancel = resultMap.get(key);
                            }
                        }
                    }

                    // A null value prints as null, e.g. alipay, status[null], result[null] for a
                    // null or empty map.
                    String text = String.format("alipay, status[%s], result[%s]", resultStatus, result);
                    CommonConfigManager.log(OpenVIPActivity.this.activity, text);

                    // Only the exact string 9000 counts as success; null or any other status takes
                    // the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CoverProvider.showToast(OpenVIPActivity.this.currentActivity, "支付成功");

                        AccountState accountState = AccountState.Holder.INSTANCE;
                        // Reports the outcome to the shared AccountState, then tracks the event
                        // and starts MainActivity.
                        accountState.onPaySuccess();

                        trackEvent("Ali_PayOk");

                        startActivityWithId(MainActivity.class, "ddd");
                    } else {
                        CoverProvider.showToast(OpenVIPActivity.this.currentActivity, "支付失败");

                        // The failure path mirrors success with a toast, AccountState.onPayFail
                        // and an Ali_PayFail event, but starts no other screen.
                        AccountState accountState = AccountState.Holder.INSTANCE;
                        accountState.onPayFail();

                        trackEvent("Ali_PayFail");
                    }
                    break;
                }

                case 2: {
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    // Wraps the raw map so its status and result code can be read as fields.
                    AlipayResult alipayResult = new AlipayResult(result);

                    // the outcome of this check is not used
                    String status = alipayResult.resultStatus;
                    boolean bSuccess = TextUtils.equals(status, "9000");

                    if (bSuccess) {
                        String checkCode = alipayResult.resultCode;
                        // bSuccess ends true only when status is 9000 and resultCode is 200; 9000
                        // with any other code gives false.
                        boolean bSanFang = TextUtils.equals(checkCode, "200");
                        bSuccess = bSuccess && bSanFang;
                    }
                }

                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the product list with a fresh adapter over model.items and refreshes the
     * plan-dependent views from the shared selectedIndex; model and the layout manager must be set
     * before it is called.
     */
    public final void updateView() {
        // Clears the old rows before the new adapter replaces the previous one.
        m_recyclerView.removeAllViews();

        this.adapter = new ProductAdapter(model.items);
        this.m_recyclerView.setAdapter(this.adapter);

        adapter.setOnItemClickListener(new ItemClickListener());

        AccountState accountState = AccountState.Holder.INSTANCE;
        int nPermIdx = accountState.selectedIndex;

        // Example: selectedIndex 2 hides blockSelected1 and shows blockSelected2; any value other
        // than 1 or 2 hides both.
        int visibility = nPermIdx == 1 ? View.VISIBLE : View.GONE;
        this.blockSelected1.setVisibility(visibility);

        visibility = nPermIdx == 2 ? View.VISIBLE : View.GONE;
        this.blockSelected2.setVisibility(visibility);

        // Button label switches only on index 1; index 2 and any other value get the second label.
        String title = nPermIdx == 1 ? "特价开通" : "立即开通";
        this.mBtnBuy.setText(title);

        // Index 1 gets the lifetime-membership description, all other values the one-year
        // description.
        title = nPermIdx == 1 ? "终身会员一次购买，终身享受会员权益" : "享受一年会员权益";
        this.mTvDes.setText(title);

    }

    /**
     * Binds each VipMenuItem to a row holding three texts, three icons and three containers, one
     * row per list position.
     */
    public final class ProductAdapter extends RecyclerView.Adapter {

        /**
         * May be null, in which case getItemCount reports 0 and no rows bind.
         */
        public List<VipMenuItem> items;

        public ProductAdapter(List<VipMenuItem> items) {
            this.items = items;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from layout_vip_product_item, and its view lookups are cached
            // in a ProductViewHolder.
            View itemView = LayoutInflaterUtils.inflate(parent, R.layout.layout_vip_product_item, parent, false);
            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only ProductViewHolder instances.
            ProductViewHolder vh = (ProductViewHolder) holder;

            VipMenuItem item = this.items.get(position);

            String title_one = item.titleOne;
            vh.titleText.setText(title_one);

            String title_two = item.titleTwo;
            vh.descText.setText(title_two);

            String value = item.titleThree;
            vh.priceText.setText(value);

            // Each icon name is turned into a drawable URI through PassageManager and loaded into
            // its own ImageView; the three icons are handled independently.
            String resUri = PassageManager.getDrawableUri(OpenVIPActivity.this.activity, item.iconOne);
            ImageDisplayUtils.display(OpenVIPActivity.this.activity, vh.icon1, resUri);

            resUri = PassageManager.getDrawableUri(OpenVIPActivity.this.activity, item.iconTwo);
            ImageDisplayUtils.display(OpenVIPActivity.this.activity, vh.icon2, resUri);

            resUri = PassageManager.getDrawableUri(OpenVIPActivity.this.activity, item.iconThree);
            ImageDisplayUtils.display(OpenVIPActivity.this.activity, vh.icon3, resUri);

            // A container is hidden when its matching title is empty; e.g. an item with an empty
            // titleTwo shows only containers 1 and 3.
            vh.container1.setVisibility(item.titleOne.isEmpty() ? View.GONE : View.VISIBLE);
            // Attaching a listener makes the container clickable, so taps on it are consumed by a
            // handler that does nothing.
            vh.container1.setOnClickListener(new NoOpClickListenerA());

            vh.container2.setVisibility(item.titleTwo.isEmpty() ? View.GONE : View.VISIBLE);
            vh.container2.setOnClickListener(new NoOpClickListenerB());

            vh.container3.setVisibility(item.titleThree.isEmpty() ? View.GONE : View.VISIBLE);
            vh.container3.setOnClickListener(new NoOpClickListenerC());
        }

        @Override
        public int getItemCount() {
            // The null guard lets an unset list show as empty rather than fail.
            return this.items == null ? 0 : this.items.size();
        }

        public void setOnItemClickListener(ItemClickCallback listener) {

        }

        public void setOnItemClickListener2(ItemClickCallback listener) {

        }

        public void setOnItemClickListener3(ItemClickCallback listener) {

        }

        /**
         * Caches the nine child views once per holder, so binding does not search the row each
         * time.
         */
        public final class ProductViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView descText;
            public TextView priceText;
            public ImageView icon1;
            public ImageView icon2;
            public ImageView icon3;
            public ViewGroup container1;
            public ViewGroup container2;
            public ViewGroup container3;

            public ProductViewHolder(@NonNull View itemView) {
                super(itemView);

                this.titleText = (TextView) itemView.findViewById(R.id.text_title);
                this.descText = (TextView) itemView.findViewById(R.id.text_desc);
                this.priceText = (TextView) itemView.findViewById(R.id.text_price);

                this.icon1 = (ImageView) itemView.findViewById(R.id.img_1);
                this.icon2 = (ImageView) itemView.findViewById(R.id.img_2);
                this.icon3 = (ImageView) itemView.findViewById(R.id.img_3);

                this.container1 = (ViewGroup) itemView.findViewById(R.id.item_block_1);
                this.container2 = (ViewGroup) itemView.findViewById(R.id.item_block_2);
                this.container3 = (ViewGroup) itemView.findViewById(R.id.item_block_3);
            }
        }
    }
}
