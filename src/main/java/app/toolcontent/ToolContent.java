/*
 * Holds the four texts of one tool row, plus per-instance title and description tables.
 */
package app.toolcontent;

public final class ToolContent {
    /**
     * All four fields default to empty strings, so ToolAdapter's isEmpty checks do not hit null
     * unless a caller assigns null.
     */
    public String name = "";
    public String summary = "";
    public String formula = "";
    public String note = "";
    /**
     * The rows hold 6, 4 and 8 titles; descriptionTable has the same shape, so [row][col] in both
     * tables refers to one entry.
     */
    public final String[][] titleTable = {
            {"高考英语写作常用的50种高级句型",
                    "英语作文书写规范讲解",
                    "高考英语作文万能句子(一、二)",
                    "高考英语作文万能句子（三、四、五）",
                    "50个高考英语作文高分必备名言谚语汇总",
                    "高考英语常用实用语句及句型"},
            {"2023高考英语作文范文20篇",
                    "高考英语8大类型作文模板及范文",
                    "高考英语满分作文写作模板",
                    "高考英语作文范文100篇"},
            {"国债收益计算器",
                    "活期存款计算器",
                    "整存整取计算器",
                    "零存整取计算器",
                    "定活两便计算器",
                    "存本取息计算器",
                    "通知存款计算器",
                    "外币存款计算器"},
    };
    /**
     * final fixes only the array references; the cells can still be reassigned, and each
     * ToolContent builds its own copy of both tables.
     */
    public final String[][] descriptionTable = {
            {"仔细体会其精妙之处并学以致用",
                    "高考英语书面表达全国卷的评分原则",
                    "高考英语作文必备",
                    "高考英语作文必备",
                    "引经据典是英语作文中常用的方法",
                    "简单句、复合句、并列句、动名词、不定式..."},
            {"值得记下来的范文...",
                    "记叙文、应用文、议论文、看图写话...",
                    "16种大类写作模板",
                    "涵盖各种类型写作范文"},
            {"计算国债收益利息",
                    "随时存取",
                    "一次性存入,到期一次性支取本息",
                    "每月存入固定金额,积零成整,到期支取",
                    "不约定存期，一次性存入，一次性支取",
                    "一次存入本金,分次支取利息,到期归还本金",
                    "存入时不约定存期,但约定支取的通知期限",
                    "计算外币存款利息"},
    };

}
