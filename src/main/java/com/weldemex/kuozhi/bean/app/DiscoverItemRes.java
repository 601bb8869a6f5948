/*
 * One discovery page section as read from JSON: a type, a title and a data block. The data block's
 * display style and items decide how DiscoverAdapter lays the section out. Items carry classroom
 * or course-set fields, and Price turns a float amount into the strings the cards show.
 */
package com.weldemex.kuozhi.bean.app;

import com.weldemex.kuozhi.bean.Cover;

import java.util.List;
import java.util.Locale;

public class DiscoverItemRes {
    /**
     * Sections of this type get classroom cards; DiscoverAdapter uses course cards for every other
     * type.
     */
    public static final String TYPE_CLASSROOM_LIST = "classroom_list";

    public String type;
    public String title;
    public CourseClassRoom data;

    public static class CourseClassRoom {
        /** "row" lays the cards out one per row, anything else in a grid. */
        public String displayStyle;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String title;
            public Cover cover;
            public int courseNum;
            public int studentNum;
            public int vipLevelId;
            public float price;
            public Price price2;
            public CourseSetBean courseSet;

            public static class CourseSetBean {
                public int id;
                public String title;
                public Cover cover;
                public String type;
                public String discount;
                public float minCoursePrice;
                public float maxCoursePrice;
                public Price minCoursePrice2;
            }
        }
    }

    /** A price in yuan with the formats the cards show. */
    public static class Price {
        public float amount;

        /**
         * Under Locale.CHINA this always prints two decimals with a point, so 12.5 becomes 12.50
         * and 3 becomes 3.00.
         */
        public String getPrice4() {
            return String.format(Locale.CHINA, "%.2f", amount);
        }

        public String getUnit2() {
            return "元";
        }

        /**
         * Puts the yuan sign before the two-decimal amount, so 12.5 gives ¥12.50.
         */
        public String getPriceWithUnit1() {
            return "¥" + getPrice4();
        }

        /**
         * Adds the trailing 起 to the signed price, so 12.5 gives ¥12.50起.
         */
        public String getPriceWithUnit2() {
            return getPriceWithUnit1() + "起";
        }
    }
}
