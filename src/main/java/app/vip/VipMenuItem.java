/*
 * Holds one row of six benefit titles with matching icon names. It also has three title and icon
 * slots that VipMenuBuilder fills. Each instance allocates its own copy of both tables.
 */
package app.vip;

public final class VipMenuItem {
    public final String[][] titles = {{"免广告", "高级设置", "尊享标志", "拷贝满分作文", "查看近5年满分作文", "专属客服"}};
    public final String[][] iconNames = {{"icon_vip_1", "icon_vip_2", "icon_vip_3", "icon_vip_4", "icon_vip_5", "icon_vip_6"}};
    public String titleOne;
    public String iconOne;
    public String titleTwo;
    public String iconTwo;
    public String titleThree;
    public String iconThree;

    /**
     * Slots start as empty strings, not null, so any slot the builder skips reads as blank.
     */
    public VipMenuItem() {
        titleOne = "";
        iconOne = "";
        titleTwo = "";
        iconTwo = "";
        titleThree = "";
        iconThree = "";
    }
}
