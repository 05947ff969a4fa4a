package com.gallatro.jian.zhiba.utils;

public class RxRegTool {
    // mainland mobile number: 11 digits starting with 1
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }
}
