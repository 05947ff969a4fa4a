/*
 * Lists four point tasks and shows each as done or not done, based on values saved through
 * RxSPTool. The check-in task compares today's date string with the saved "date". If they differ,
 * it adds 10 to "score" and saves today. The other three tasks are done when their saved string is
 * not empty, and each opens PersonalInfoActivity. onResume runs initData again, so coming back
 * from that screen updates the labels.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewManActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    /**
     * Today's date, formatted in initData.
     */
    private String mDate;
    /**
     * The date of the last check-in, as saved under "date".
     */
    private String mRxDate;
    private String mMail;
    private String mAddr;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_man);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch initData runs twice, once from onCreate and once here. Rebuilding the
        // same labels does no harm.
        initData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        mTv4 = findViewById(R.id.tv_4);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Dates are compared as day strings, so a check-in at any time on the same calendar day in
        // the device's time zone counts as today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        mDate = formatter.format(curDate);
        mRxDate = RxSPTool.getString(this, "date");
        mName = RxSPTool.getString(this, "name");
        mAddr = RxSPTool.getString(this, "addr");
        mMail = RxSPTool.getString(this, "mail");
        if (mDate.equals(mRxDate)) {
            mTv1.setText("已完成");
            mTv1.setEnabled(false);
        } else {
            mTv1.setText("去完成");
            mTv1.setEnabled(true);
        }

        // Only the empty string counts as not done; any saved name, however short, marks the task
        // complete.
        if (!mName.equals("")) {
            mTv2.setText("已完成");
            mTv2.setEnabled(false);
        } else {
            mTv2.setText("去完成");
            mTv2.setEnabled(true);
        }

        if (!mAddr.equals("")) {
            mTv3.setText("已完成");
            mTv3.setEnabled(false);
        } else {
            mTv3.setText("去完成");
            mTv3.setEnabled(true);
        }

        if (!mMail.equals("")) {
            mTv4.setText("已完成");
            mTv4.setEnabled(false);
        } else {
            mTv4.setText("去完成");
            mTv4.setEnabled(true);
        }
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("得积分");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // Saved score 30 with a different saved date gives 40, and today is saved. The
                // button stays enabled until initData runs again, but the mRxDate update makes a
                // second tap show "already checked in".
                if (mDate.equals(mRxDate)) {
                    ToastUtils.showMyToast(this, "今天签过了");
                } else {
                    ToastUtils.showMyToast(this, "签到成功");
                    RxSPTool.putInt(this, "score", RxSPTool.getInt(this, "score") + 10);
                    RxSPTool.putString(this, "date", mDate);
                    mRxDate = mDate;
                    mTv1.setText("已完成");
                }
                break;
            case R.id.tv_2:
                // The name, address and mail tasks all open the same personal info screen. They
                // change to done when onResume rereads the saved values.
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_3:
                Intent intent2 = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_4:
                Intent intent3 = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
