/*
 * Hosts the app's main screen: a pager of four fragment pages switched by a bottom radio group,
 * plus an add button. onCreate runs initView, then initData, then initFragmentAndViewPage. The
 * radio group listener maps each button to a fixed pager index. That index must match the order in
 * which the fragments are added to fragmentList, which also backs the pager adapter. The fragments
 * are saved under their class names in onSaveInstanceState and looked up by the same keys when the
 * activity is recreated. A back press asks for a second press within two seconds before leaving.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.fragment.FourthFragment;
import com.gallatro.jian.zhiba.fragment.HomeFragment;
import com.gallatro.jian.zhiba.fragment.PersonalFragment;
import com.gallatro.jian.zhiba.fragment.SecondFragment;
import com.gallatro.jian.zhiba.fragment.ThirdFragment;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.CustomViewPager;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    /**
     * Public, so code holding a reference to this activity can reach the pager directly.
     */
    public CustomViewPager vp;
    private HomeFragment mHomeFragment;
    private SecondFragment mSecondFragment;
    private ThirdFragment mThirdFragment;
    private FourthFragment mFourthFragment;
    private PersonalFragment mPersonalFragment;
    private RadioGroup mRadioGroup;
    private RadioButton mRb_home;
    private RadioButton mRb_personal;
    private RadioButton mRb_message;
    private RadioButton mRb_job;
    private RadioButton mRb_fourth;
    private NavigationTabBar mNavigationTabBar;
    private ImageView mIv_add;
    /**
     * Single source of pages for MyViewPagerAdapter; indices 0 to 3 hold home, second, fourth and
     * personal, in the order initFragmentAndViewPage adds them.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Refreshed from preferences on every add-button click rather than read once, so a login made
     * after this screen opened is seen.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // initView must run first because initData uses mRadioGroup and initFragmentAndViewPage
        // uses vp, both found there.
        initView();
        initData();
        initFragmentAndViewPage(savedInstanceState, fragmentList);
        setViewData();
    }

    /**
     * Reads the activity's fragmentList on each call, so the list must be filled before this
     * adapter is set on the pager.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null because the pages are chosen through the radio buttons and need no
            // titles.
            return null;
        }

    }

    @Override
    protected void initView() {
        vp = findViewById(R.id.vp);
        mIv_add = findViewById(R.id.iv_add);
        mIv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag true the click opens AddActivity; otherwise it opens
                // LoginActivity.
                mIsLogin = RxSPTool.getBoolean(HomeActivity.this, "isLogin");
                if (mIsLogin) {
                    Intent intent = new Intent(HomeActivity.this, AddActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mRadioGroup = findViewById(R.id.radio_group);
        mRb_home = findViewById(R.id.rb_home);
        Drawable drawables_a = getResources().getDrawable(R.drawable.selector_button_home);
        // setCompoundDrawables draws nothing useful without explicit bounds, so each icon is given
        // a 75 by 75 pixel box before it is attached above the button text.
        drawables_a.setBounds(0, 0, 75, 75);
        mRb_home.setCompoundDrawables(null, drawables_a, null, null);

        mRb_job = findViewById(R.id.rb_part_time_job);
        Drawable drawables_b = getResources().getDrawable(R.drawable.selector_button_parttime_job);
        drawables_b.setBounds(0, 0, 75, 75);
        mRb_job.setCompoundDrawables(null, drawables_b, null, null);

        mRb_fourth = findViewById(R.id.rb_fourth);
        Drawable drawables_c = getResources().getDrawable(R.drawable.selector_button_fourth);
        drawables_c.setBounds(0, 0, 75, 75);
        mRb_fourth.setCompoundDrawables(null, drawables_c, null, null);

        mRb_personal = findViewById(R.id.rb_personal);
        Drawable drawables_d = getResources().getDrawable(R.drawable.selector_button_personal);
        drawables_d.setBounds(0, 0, 75, 75);
        mRb_personal.setCompoundDrawables(null, drawables_d, null, null);
    }

    @Override
    protected void initData() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps button ids to pager indices. For example rb_fourth goes to index 2, which
                // holds FourthFragment because that fragment is added third.
                switch (checkedId) {
                    case R.id.rb_fourth:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.rb_home:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb_part_time_job:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.rb_personal:
                        vp.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    @Override
    protected void setViewData() {

    }


    /**
     * 初始化Fragment和ViewPage
     */
    private void initFragmentAndViewPage(Bundle savedInstanceState, ArrayList<Fragment> fragmentList) {
        // A fresh start builds each fragment with Fragment.instantiate by class name; a restart
        // reads back the instances saved under the same class-name keys in onSaveInstanceState.
        if (savedInstanceState == null) {
            mHomeFragment = (HomeFragment) HomeFragment.instantiate(getApplicationContext(),
                    HomeFragment.class.getName());
            mSecondFragment = (SecondFragment)
                    SecondFragment.instantiate(getApplicationContext(),
                            SecondFragment.class.getName());
            mFourthFragment = (FourthFragment)
                    FourthFragment.instantiate(getApplicationContext(),
                            FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment)
                    PersonalFragment.instantiate(getApplicationContext(),
                            PersonalFragment.class.getName());
        } else {
            mHomeFragment = (HomeFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            HomeFragment.class.getName());
            mSecondFragment = (SecondFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            SecondFragment.class.getName());
            mFourthFragment = (FourthFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            PersonalFragment.class.getName());
        }


        // The add order fixes each page's index. Changing it also needs the setCurrentItem numbers
        // in initData changed.
        fragmentList.add(mHomeFragment);
        fragmentList.add(mSecondFragment);
        fragmentList.add(mFourthFragment);
        fragmentList.add(mPersonalFragment);
        vp.setPagingEnabled(false);
        vp.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs does not
        // rebuild their views.
        vp.setOffscreenPageLimit(3); //要设置3
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the personal page gets the forwarded result; the other pages receive no result from
        // this method.
        mPersonalFragment.onActivityResult(requestCode,resultCode,data);// 很重要，需要在此类Activity中手动处理回调结果并且分发到fragment中
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All four saves share one try, so an exception on one of them skips the ones after it but
        // lets the rest of the state saving finish.
        try {
            getSupportFragmentManager().putFragment(outState, HomeFragment.class.getName(), mHomeFragment);
            getSupportFragmentManager().putFragment(outState, SecondFragment.class.getName(), mSecondFragment);
            getSupportFragmentManager().putFragment(outState, FourthFragment.class.getName(), mFourthFragment);
            getSupportFragmentManager().putFragment(outState, PersonalFragment.class.getName(), mPersonalFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in milliseconds of the last warning press, with 0 meaning none yet. A press at t shows
     * the toast; a second press at t+1500 is within 2000 ms and leaves, while a press at t+2500
     * shows the toast again and restarts the window.
     */
    long defTime = 0;

    @Override
    public void onBackPressed() {
        //判断时间间隔
        if (defTime == 0 || (System.currentTimeMillis() - defTime) > 2000) {
            //提示Toast
            Toast.makeText(this, "再按一次离开", Toast.LENGTH_SHORT).show();
            //记录当前双击的时间
            defTime = System.currentTimeMillis();
        } else {
            //销毁应用
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and cancels the toast held by ToastUtils when this
        // screen is destroyed.
        ToastUtils.cancelMyToast();
    }

}
