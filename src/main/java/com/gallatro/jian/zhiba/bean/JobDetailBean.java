/*
 * Model of one job's detail reply, where data.detail holds every field as a string. Salary, count,
 * dates and times therefore stay as text exactly as received, with no parsing or checking done
 * here.
 */
package com.gallatro.jian.zhiba.bean;

public class JobDetailBean {
    public DataBean data;

    public static class DataBean {
        public DetailBean detail;

        public static class DetailBean {
            public String title;
            public String salary;
            public String city;
            public String date;
            public String type;
            public String count;
            public String sex;
            public String publisher;
            public String time;
            public String detail;
            public String addr;
            public String contact;
            public String area;
        }
    }
}
