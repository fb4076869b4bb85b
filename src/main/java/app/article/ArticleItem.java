/*
 * One display row of an article, tagged by numeric type.
 */
package app.article;

public final class ArticleItem {
    public String title;
    public String text;
    public boolean selected = false;
    public int type = 0;
    public Article article;
    public Article relatedArticle;
}
