/*
 * Data shape for the wallpaper list: each entry carries only down_url, which BiZhiAdapter loads
 * into its cell.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class BiZhiListBean {
    public List<ListBean> list;

    public static class ListBean {
        public String down_url;
    }
}
