package app.support;

import account.AccountState;

/**
 * One row of the settings lists. Row 0 of each table is the first list, row 1 the second; the
 * VIP table has no "open VIP" entry. SettingsFragment handles the rows by position.
 */
public class OptionItem {
    public static final String[][] vipItems = {
            {"我的收藏", "检查更新", "联系我们", "注销账号"},
            {"用户协议", "隐私政策", "关于我们"}};
    public static final String[][] normalItems = {
            {"我的收藏", "检查更新", "联系我们", "注销账号", "开通会员"},
            {"用户协议", "隐私政策", "关于我们"}};
    /**
     * Laid out like normalItems. With vipItems the fifth icon of row 0 is never reached.
     */
    private static final String[][] iconNames = {
            {"setting_icon_collect", "setting_icon_update", "setting_icon_contact", "setting_icon_logoff", "setting_icon_vip"},
            {"setting_icon_agreement", "setting_icon_privacy", "setting_icon_about"}};

    public String title;
    public String iconName;
    public boolean showSwitch;

    public void init(int row, int col) {
        // The table is picked on every call. col 4 exists on row 0 only for non-VIP users and is
        // out of range otherwise.
        String[][] items = AccountState.Holder.INSTANCE.isVip() ? vipItems : normalItems;
        title = items[row][col];
        iconName = iconNames[row][col];
    }
}
