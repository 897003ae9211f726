/*
 * Holds article records in the ITEMS list. ArticleInfo is an inner, non-static class, so each
 * instance needs an enclosing ArticleContent, as in content.new ArticleInfo(). Its fields start
 * with defaults, so an unset value reads as empty text or 1 rather than null.
 */
package com.talrivel.commons.model;

import java.util.ArrayList;
import java.util.List;

public class ArticleContent {

    /**
     * final fixes only the reference; the list itself stays open to changes by any caller.
     */
    public final List<ArticleInfo> ITEMS = new ArrayList<ArticleInfo>();

    private void addItem(ArticleInfo item) {
        ITEMS.add(item);
    }

    public class ArticleInfo {
        public int id = 1;    //文章Id
        public String title = "";
        public String thumbnail = "";
        public String pv = "";
        public double income = 1;
        public String income_des = "";
        public String created_at = "";
        public String description = "";
        public String content_address = "";

        public ArticleInfo() {
        }

        /**
         * income_des is not a parameter and keeps its empty default, and the int income widens to
         * double, so 5 is stored as 5.0.
         */
        public ArticleInfo(int id, String title, String thumbnail, String pv, int income, String created_at, String description, String content_address) {
            this.id = id;
            this.title = title;
            this.thumbnail = thumbnail;
            this.pv = pv;
            this.income = income;
            this.created_at = created_at;
            this.description = description;
            this.content_address = content_address;
        }

        @Override
        public String toString() {
            // income_des is not printed.
            return "ArticleInfo{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", pv='" + pv + '\'' +
                    ", income=" + income +
                    ", created_at='" + created_at + '\'' +
                    ", description='" + description + '\'' +
                    ", content_address='" + content_address + '\'' +
                    '}';
        }
    }
}
