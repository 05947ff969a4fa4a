/*
 * Two-level wrapper whose inner data list holds the job entries DouMiListAdapter shows. id is
 * carried but not shown by that adapter.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class DouMiListBean {
    public DataBeanX data;

    public static class DataBeanX {
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String title;
            public String salary;
            public String address;
        }
    }
}
