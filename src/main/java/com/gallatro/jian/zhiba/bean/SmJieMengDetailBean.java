/*
 * Model of a reply whose data.content is a list of title and content text pairs.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class SmJieMengDetailBean {
    public DataBean data;

    public static class DataBean {
        public List<ContentBean> content;

        public static class ContentBean {
            public String title;
            public String content;
        }
    }
}
