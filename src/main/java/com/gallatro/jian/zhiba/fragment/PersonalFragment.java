/*
 * Shows the user's profile page: a header with avatar, name and score, task rows with done or
 * to-do labels, a daily check-in and settings rows. Persisted state lives in RxSPTool preferences
 * under keys such as isLogin, name, addr, mail, phone, headPath, score and date. onResume reads
 * these keys into fields and redraws the page, and onClick reads the cached fields to decide where
 * each tap goes. Most taps open LoginActivity when the cached login flag is false, so that flag is
 * only as fresh as the last onResume. A check-in adds 10 to the stored score once per day, matched
 * on a formatted date string.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.AboutActivity;
import com.gallatro.jian.zhiba.activity.EmptyActivity;
import com.gallatro.jian.zhiba.activity.FeedBackActivity;
import com.gallatro.jian.zhiba.activity.HelpActivity;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.activity.PersonalInfoActivity;
import com.gallatro.jian.zhiba.activity.RegisterActivity;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.CircleImageView;
import com.gallatro.jian.zhiba.view.RxDialogSureCancel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    /**
     * Today's date in the year-month-day pattern set in initData and onResume; it is compared as a
     * plain string against the stored check-in date, so both must be written with this same
     * pattern.
     */
    private String mDate;
    private CircleImageView mIv_head;
    private TextView mTvName;
    private TextView mTvScore;
    private TextView mTv_sin;
    private LinearLayout mLl_a;
    private LinearLayout mLl_b;
    private LinearLayout mLl_c;
    private LinearLayout mLl_d;
    private LinearLayout mLl_e;
    private LinearLayout mLl_f;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_1;
    private LinearLayout mLl_2;
    private LinearLayout mLl_3;
    private LinearLayout mLl_4;
    private LinearLayout mLl_5;
    private LinearLayout mLl_6;
    private TextView mTv_login;
    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;
    private TextView mTv_4;
    private TextView mTv_5;
    private TextView mTv_6;
    /**
     * Last check-in date read from the date preference; when it equals mDate, today's check-in is
     * done.
     */
    private String mRxDate;
    /**
     * Cached copy of the isLogin preference, refreshed only in onResume; every login-gated branch
     * in onClick reads this field, not the preference.
     */
    private boolean mIsLogin;
    /**
     * Profile values cached in onResume; an empty name, addr or mail marks the matching task row
     * as still to do.
     */
    private String mName;
    private String mAddr;
    private String mMail;
    /**
     * Stored score as of the last onResume; the check-in branches read the preference again
     * instead of this field, so it can lag behind after a check-in.
     */
    private int mScore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }


    @Override
    protected void initView() {
        // Every view is looked up here before any listener is attached, since the
        // setOnClickListener calls below dereference these fields.
        mTvTitleLeft=findView(R.id.tv_title_left);
        mTvTitleDesc=findView(R.id.tv_title_desc);

        mIv_head = findView(R.id.iv_head);
        mTvName = findView(R.id.tv_name);
        mTvScore = findView(R.id.tv_score);
        mTv_sin = findView(R.id.tv_sin);
        mLl_a = findView(R.id.ll_a);
        mLl_b = findView(R.id.ll_b);
        mLl_c = findView(R.id.ll_c);
        mLl_d = findView(R.id.ll_d);
        mLl_e = findView(R.id.ll_e);
        mLl_f = findView(R.id.ll_f);
        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_3 = findView(R.id.ll_home_3);
        mLl_home_4 = findView(R.id.ll_home_4);
        mLl_home_5 = findView(R.id.ll_home_5);
        mLl_home_6 = findView(R.id.ll_home_6);
        mLl_1 = findView(R.id.ll_1);
        mLl_2 = findView(R.id.ll_2);
        mLl_3 = findView(R.id.ll_3);
        mLl_4 = findView(R.id.ll_4);
        mLl_5 = findView(R.id.ll_5);
        mLl_6 = findView(R.id.ll_6);
        mTv_login = findView(R.id.tv_login);
        mTv_1 = findView(R.id.tv_1);
        mTv_2 = findView(R.id.tv_2);
        mTv_3 = findView(R.id.tv_3);
        mTv_4 = findView(R.id.tv_4);
        mTv_5 = findView(R.id.tv_5);
        mTv_6 = findView(R.id.tv_6);

        // All clickable views route to this fragment's onClick, which tells them apart by view id;
        // the avatar, score and task labels get no listener here and are only written to.
        mTvName.setOnClickListener(this);
        mTv_sin.setOnClickListener(this);
        mLl_a.setOnClickListener(this);
        mLl_b.setOnClickListener(this);
        mLl_c.setOnClickListener(this);
        mLl_d.setOnClickListener(this);
        mLl_e.setOnClickListener(this);
        mLl_f.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_1.setOnClickListener(this);
        mLl_2.setOnClickListener(this);
        mLl_3.setOnClickListener(this);
        mLl_4.setOnClickListener(this);
        mLl_5.setOnClickListener(this);
        mLl_6.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // First assignment of mDate; onResume repeats it, so a page kept alive past midnight
        // compares against the new day once it resumes.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        mDate = formatter.format(curDate);
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("我的");
    }

    @Override
    public void onClick(View v) {
        // Each branch that checks mIsLogin falls back to LoginActivity when it is false, except
        // ll_1, which opens RegisterActivity instead.
        switch (v.getId()){
            case R.id.tv_name:
                if(mIsLogin){
                    Intent intentInfo=new Intent(mActivity,PersonalInfoActivity.class);
                    startActivity(intentInfo);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.tv_sin:
                if(mIsLogin){
                    // Re-reads the stored date at tap time rather than trusting mRxDate, so a
                    // check-in made through ll_3 since the last onResume is seen here too.
                    mRxDate=RxSPTool.getString(mActivity,"date");
                    // The third task label is set to done before the date check, so it reads done
                    // both after a fresh check-in and on a repeat tap the same day.
                    mTv_3.setText("已完成");
                    // mDate is the receiver of equals, so a null stored date simply compares
                    // unequal and leads into the check-in branch.
                    if(mDate.equals(mRxDate)){
                        ToastUtils.showMyToast(mActivity,"今天签过了");
                    }else{
                        ToastUtils.showMyToast(mActivity,"签到成功");
                        // Reads the stored score, not mScore, and writes it back plus 10 along
                        // with today's date; for example a stored 30 becomes 40, the date key
                        // becomes today's string and the score text shows 40. A second tap the
                        // same day then takes the branch above.
                        int score=RxSPTool.getInt(mActivity,"score");
                        RxSPTool.putInt(mActivity,"score",score+10);
                        RxSPTool.putString(mActivity,"date",mDate);
                        mTvScore.setText(""+(score+10));
                    }
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }

                break;
            case R.id.ll_a:
                if(mIsLogin){

                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_b:
                if(mIsLogin){
                    // EmptyActivity is shared by the ll_b to ll_f rows, told apart by the type
                    // extra, a string from 2 to 6.
                    Intent intentEmpty=new Intent(mActivity,EmptyActivity.class);
                    intentEmpty.putExtra("type","2");
                    startActivity(intentEmpty);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_c:
                if(mIsLogin){
                    Intent intentEmpty=new Intent(mActivity,EmptyActivity.class);
                    intentEmpty.putExtra("type","3");
                    startActivity(intentEmpty);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_d:
                if(mIsLogin){
                    Intent intentEmpty=new Intent(mActivity,EmptyActivity.class);
                    intentEmpty.putExtra("type","4");
                    startActivity(intentEmpty);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_e:
                if(mIsLogin){
                    Intent intentEmpty=new Intent(mActivity,EmptyActivity.class);
                    intentEmpty.putExtra("type","5");
                    startActivity(intentEmpty);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_f:
                if(mIsLogin){
                    Intent intentEmpty=new Intent(mActivity,EmptyActivity.class);
                    intentEmpty.putExtra("type","6");
                    startActivity(intentEmpty);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            // The first five settings rows act without any login check; ll_home_3 and ll_home_4
            // only show a toast.
            case R.id.ll_home_1:
                Intent intent=new Intent(mActivity, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_2:
                Intent intent2=new Intent(mActivity, AboutActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_home_3:
                ToastUtils.showMyToast(mActivity,"当前为最新版本");
                break;
            case R.id.ll_home_4:
                ToastUtils.showMyToast(mActivity,"清除成功");
                break;
            case R.id.ll_home_5:
                Intent intent5=new Intent(mActivity, HelpActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_home_6:
                // Logging out asks for confirmation first; only the sure button clears the stored
                // flag.
                if(mIsLogin){
                    //对话框
                    final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {//点击确定按钮事件
                        @Override
                        public void onClick(View v) {
                            // Writes false to isLogin and opens LoginActivity; mIsLogin itself
                            // stays true until the next onResume reads the preference again.
                            RxSPTool.putBoolean(mActivity,"isLogin",false);
                            Intent intent=new Intent(mActivity,LoginActivity.class);
                            startActivity(intent);
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener() {//点击取消按钮事件
                        @Override
                        public void onClick(View v) {
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.show();
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_1:
                if(mIsLogin){

                }else{
                    Intent intentRegister=new Intent(mActivity,RegisterActivity.class);
                    startActivity(intentRegister);
                }
                break;
            case R.id.ll_2:
                if(mIsLogin){

                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            // Same check-in as the tv_sin branch, minus the label update; after a check-in here
            // the row stays enabled until the next onResume disables it, so a second tap before
            // then shows the already-checked toast.
            case R.id.ll_3:
                if(mIsLogin){
                    mRxDate=RxSPTool.getString(mActivity,"date");
                    if(mDate.equals(mRxDate)){
                        ToastUtils.showMyToast(mActivity,"今天签过了");
                    }else{
                        ToastUtils.showMyToast(mActivity,"签到成功");
                        int score=RxSPTool.getInt(mActivity,"score");
                        RxSPTool.putInt(mActivity,"score",score+10);
                        RxSPTool.putString(mActivity,"date",mDate);
                        mTvScore.setText(""+(score+10));
                    }
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            // ll_4 to ll_6 all open PersonalInfoActivity; onResume disables each one once its
            // matching name, addr or mail value is non-empty.
            case R.id.ll_4:
                if(mIsLogin){
                    Intent intentInfo=new Intent(mActivity,PersonalInfoActivity.class);
                    startActivity(intentInfo);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_5:
                if(mIsLogin){
                    Intent intentInfo=new Intent(mActivity,PersonalInfoActivity.class);
                    startActivity(intentInfo);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_6:
                if(mIsLogin){
                    Intent intentInfo=new Intent(mActivity,PersonalInfoActivity.class);
                    startActivity(intentInfo);
                }else{
                    Intent intentLogin=new Intent(mActivity,LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Recomputes today's date and reloads every cached field from preferences each time the
        // page comes back to the foreground, so values written elsewhere while it was hidden show
        // up here.
        super.onResume();
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        mDate = formatter.format(curDate);
        mRxDate =RxSPTool.getString(mActivity,"date");
        mName=RxSPTool.getString(mActivity,"name");
        mAddr=RxSPTool.getString(mActivity,"addr");
        mMail=RxSPTool.getString(mActivity,"mail");
        mIsLogin=RxSPTool.getBoolean(mActivity,"isLogin");
        mScore=RxSPTool.getInt(mActivity,"score");
        // Logged in: score comes from storage, and tasks 1 and 2 are shown done without any
        // condition.
        if(mIsLogin){
            mTvScore.setText(""+mScore);
            mTv_1.setText("已完成");
            mTv_2.setText("已完成");
            mTv_login.setText("退出");
            // With no stored nickname the header falls back to the stored phone value.
            if(mName.equals("")){
                mTvName.setText(RxSPTool.getString(mActivity,"phone"));
            }else{
                mTvName.setText(mName);
            }
            String headPath=RxSPTool.getString(mActivity,"headPath");
            // Glide shows the bundled head icon while the stored head path loads.
            Glide.with(mActivity).load(headPath).placeholder(R.mipmap.icon_head).into(mIv_head);
            // A done task row is disabled so it stops receiving clicks; rows 3 to 6 follow this
            // pattern, with row 3 keyed on today's check-in and rows 4 to 6 on a non-empty name,
            // addr or mail.
            if(mDate.equals(mRxDate)){
                mTv_3.setText("已完成");
                mLl_3.setEnabled(false);
            }else{
                mTv_3.setText("去完成");
                mLl_3.setEnabled(true);
            }

            if(!mName.equals("")){
                mTv_4.setText("已完成");
                mLl_4.setEnabled(false);
            }else{
                mTv_4.setText("去完成");
                mLl_4.setEnabled(true);
            }
            if(!mAddr.equals("")){
                mTv_5.setText("已完成");
                mLl_5.setEnabled(false);
            }else{
                mTv_5.setText("去完成");
                mLl_5.setEnabled(true);
            }
            if(!mMail.equals("")){
                mTv_6.setText("已完成");
                mLl_6.setEnabled(false);
            }else{
                mTv_6.setText("去完成");
                mLl_6.setEnabled(true);
            }
        }else{
            // Logged out: every label goes back to to-do, rows 3 to 6 are re-enabled so their taps
            // reach the login redirect in onClick, and the header shows a zero score, the default
            // name and the bundled icon.
            mTv_login.setText("登录");
            mTv_1.setText("去完成");
            mTv_2.setText("去完成");
            mTv_3.setText("去完成");
            mTv_4.setText("去完成");
            mTv_5.setText("去完成");
            mTv_6.setText("去完成");
            mLl_3.setEnabled(true);
            mLl_4.setEnabled(true);
            mLl_5.setEnabled(true);
            mLl_6.setEnabled(true);
            mTvScore.setText("0");
            mTvName.setText("昵称");
            mIv_head.setImageResource(R.mipmap.icon_head);
        }

    }
}
