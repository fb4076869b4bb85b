/*
 * Holds the views of the VIP tip dialog and starts the reward-video path. The holder inflates the
 * tip layout, finds its message, left, right and close views, and creates an empty Dialog.
 * Attaching contentView and wiring the buttons, for example with the left and right button
 * listener classes, are left to the caller. The static share() checks the config gates, builds a
 * reward-video slot from config values, and hands loading to a RewardVideoAdListener bound to a
 * fresh RewardAdState.
 */
package share;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import app.ad.RewardAdState;
import app.ad.RewardVideoAdListener;

/**
 * The VIP tip dialog and its "watch a video to unlock" path.
 */
public final class ShareHelper {

    /** The tip dialog's views: left opens the VIP page, right plays a reward video. */
    public static final class ShareHelperHolder {
        public final Activity activity;
        public TextView messageView;
        public View leftButton, rightButton, closeButton;
        public View contentView;
        public Dialog dialog;

        public ShareHelperHolder(Activity activity) {
            this.activity = activity;
            // Inflated with no parent and attach false; the dialog's content is not set here.
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_tip, null, false);
            messageView = contentView.findViewById(R.id.tip_message);
            leftButton = contentView.findViewById(R.id.tip_left_button);
            rightButton = contentView.findViewById(R.id.tip_right_button);
            closeButton = contentView.findViewById(R.id.tip_close);
            dialog = new Dialog(activity);
        }

        /** Loads a reward video; watching it to the end unlocks VIP for ten minutes. */
        public static void share(Activity activity) {
            if (activity == null) {
                return;
            }
            CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
            // Returns, after logging, unless config enables both ads and feature "1056".
            if (!conf.isAdEnabled() || !conf.isFeatureEnabled("1056")) {
                CommonConfigManager.log(activity, "showRewardVideoAd, !IsEnableAd->return");
                return;
            }
            // Each call gets a fresh state that carries the activity and a new ad native to the
            // listener.
            RewardAdState state = new RewardAdState();
            state.activity = activity;
            state.adNative = TTAdSdk.getAdManager().createAdNative(activity);
            // The code id is looked up from config under "1301", and deep-link support also
            // follows config.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(conf.getAdId("1301"))
                    .setOrientation(1)
                    .setSupportDeepLink(conf.isSupportDeepLink())
                    .build();
            state.log("Reward_req");
            state.adNative.loadRewardVideoAd(adSlot, new RewardVideoAdListener(state));
        }
    }
}
