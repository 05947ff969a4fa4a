/*
 * Nests person entries three levels deep under response.result, with each result holding its own
 * list. FaceJingXuanAdapter reads nickname and avatar from each list entry.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class FaceJingXuanListBean {
    public ResponseBean response;

    public static class ResponseBean {
        public List<ResultBean> result;

        public static class ResultBean {
            public List<ListBean> list;

            public static class ListBean {
                public String nickname;
                public String avatar;
            }
        }
    }
}
