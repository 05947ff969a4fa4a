/*
 * Plain public-field model of a JSON reply: response holds a result list, and each entry carries a
 * nickname and an avatar string.
 */
package com.gallatro.jian.zhiba.bean;

import java.util.List;

public class FaceTuiJianListBean {
    public ResponseBean response;

    public static class ResponseBean {
        public List<ResultBean> result;

        public static class ResultBean {
            public String nickname;
            public String avatar;
        }
    }
}
