/*
 * Model of a job list reply: data.list holds summary rows, each with a string id plus a title,
 * salary, city and date, a subset of the detail fields.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class JobListBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String title;
            public String salary;
            public String city;
            public String date;
        }
    }
}
