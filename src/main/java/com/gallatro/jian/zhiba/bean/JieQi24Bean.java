/*
 * Model of a JSON document that holds an items list, in which each item carries only a name.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class JieQi24Bean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String name;
    }
}
