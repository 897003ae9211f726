/*
 * Shows the signed-in user's profile summary and sends taps on its rows to other screens. On start
 * it fills the labels from the user info cached in MoneyApp.mAPP. setUpData then shows the refresh
 * spinner and calls onRefresh, which fetches fresh user info with the stored token off the main
 * thread, draws it, writes it back to the cache and stops the spinner. Most detail rows open
 * CommonWebViewActivity on a server page whose URL carries the current token, while the avatar,
 * basic information, withdraw and setting entries start native activities. Showing and hiding the
 * fragment is reported to the TCAgent analytics agent as page start and end.
 */
package com.sydetor.youmizhuan.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.base.BaseFragment;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.utlis.HintUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.activity.ATMActivity;
import com.sydetor.youmizhuan.activity.BasicInformationActivity;
import com.sydetor.youmizhuan.activity.CommonWebViewActivity;
import com.sydetor.youmizhuan.activity.setting.SettingActivity;
import com.sydetor.youmizhuan.databinding.FragmentMyBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class MyFragment extends BaseFragment<FragmentMyBinding> implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    /**
     * Host activity cast to the callback interface. It is set only while the fragment is attached,
     * and only if the host implements the interface; otherwise it is null.
     */
    private OnFragmentInteractionListener mListener;

    public MyFragment() {
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is still accepted, and mListener simply
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws the cached copy on each start, so the labels show the last saved values before a
        // network refresh, or without one. The cache must already hold user info because
        // setViewUserInfo reads its fields directly.
        setViewUserInfo(MoneyApp.mAPP.getUserInfo());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setUpData() {
        b.myRefresh.setOnRefreshListener(this);
        // SwipeRefreshLayout only shows its spinner by itself on a user swipe. For this
        // programmatic first load, the spinner is turned on here before onRefresh is called
        // directly.
        b.myRefresh.setRefreshing(true);
        onRefresh();
        initDetailOnclick();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep the detached activity.
        mListener = null;
    }

    /**
     * Callback contract that a host activity may implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onRefresh() {
        String token = MoneyApp.mAPP.getToken();
        // The token is read at call time, so a refresh after re-login uses the new one. The call
        // runs on the io scheduler, and both callbacks run on the main thread, where touching the
        // views is allowed.
        APIWrapper.getInstance().getUserInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<UserInfo>>() {
                    @Override
                    public void onResponse(HttpResult<UserInfo> userInfoHttpResult) {
                        UserInfo userInfo = userInfoHttpResult.data;
                        setViewUserInfo(userInfo);

                        // Saving after drawing keeps the cache in step, so the next onStart draws
                        // these same values.
                        MoneyApp.mAPP.saveUserInfo(userInfo);
                        // The spinner is stopped on success and on failure; without this the
                        // indicator would keep spinning.
                        b.myRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                        b.myRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Writes five fields into the labels. The numeric ones go through String.valueOf, so they
     * appear in Java's default number form, and only the balance gets a surrounding label.
     */
    private void setViewUserInfo(UserInfo userInfo) {
        b.myNicknameTextView.setText(userInfo.nickname);
        // The balance is wrapped in a fixed label. For example, a balance whose string form is
        // 12.5 becomes 余额：12.5  元, with two spaces before the unit. Since %s receives an already
        // converted string, the locale does not change the digits.
        b.myBalanceTextView.setText(String.format(Locale.CHINA, "余额：%s  元", String.valueOf(userInfo.balance)));
        b.myTodayIncomeTextView.setText(String.valueOf(userInfo.today_income));
        b.myTodayApprenticeTextView.setText(String.valueOf(userInfo.today_apprentice));
        b.myAccumulatedEarningsTextView.setText(String.valueOf(userInfo.amount));
    }

    private void initDetailOnclick() {
        // The withdraw button opens ATMActivity directly, with no extras.
        b.myDepositButton.setOnClickListener(new View.OnClickListener() {//提现
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ATMActivity.class));
            }
        });
        b.myArticlesLinearLayout.setOnClickListener(new View.OnClickListener() {// 文章收益明细
            @Override
            public void onClick(View v) {
                String url = "https://api.app.example/H5/article-income.php?token=tokenId";
                // The literal carries the placeholder tokenId, which replace swaps for the current
                // token on every tap; for example, token abc gives
                // ...article-income.php?token=abc. Reading the token here means a changed token is
                // picked up without rebuilding the listeners.
                String pageUrl = url.replace("tokenId", MoneyApp.mAPP.getToken());

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "文章收益明细");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, pageUrl);
                // Each token-bearing page sets the HEAD extra to true. The help page below leaves
                // it unset, so it gets whatever CommonWebViewActivity uses when the extra is
                // missing.
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
                mContext.startActivity(intent);
            }
        });
        b.myShoutingLinearLayout.setOnClickListener(new View.OnClickListener() {// 收徒奖励明细
            @Override
            public void onClick(View v) {
                String url = "https://api.app.example/H5/article-info.php?token=tokenId";
                String pageUrl = url.replace("tokenId", MoneyApp.mAPP.getToken());

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "收徒奖励明细");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, pageUrl);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
                mContext.startActivity(intent);
            }
        });
        b.myCashLinearLayout.setOnClickListener(new View.OnClickListener() {// 提现明细
            @Override
            public void onClick(View v) {
                String url = "https://api.app.example/H5/deposit.php?token=tokenId";
                String pageUrl = url.replace("tokenId", MoneyApp.mAPP.getToken());

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "提现明细");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, pageUrl);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
                mContext.startActivity(intent);
            }
        });
        b.myIncomeLinearLayout.setOnClickListener(new View.OnClickListener() {// 今日收入明细
            @Override
            public void onClick(View v) {
                String url = "https://api.app.example/H5/income.php?token=tokenId";
                String pageUrl = url.replace("tokenId", MoneyApp.mAPP.getToken());

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "今日收入明细");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, pageUrl);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
                mContext.startActivity(intent);
            }
        });
        b.myAvatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the basic-information row both lead to the same
                // BasicInformationActivity.
                startActivity(new Intent(mContext, BasicInformationActivity.class));
            }
        });
        b.myBasicInformationLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, BasicInformationActivity.class));
            }
        });
        b.myRankingListLinearLayout.setOnClickListener(new View.OnClickListener() {// 排行榜单
            @Override
            public void onClick(View v) {
                String url = "https://api.app.example/H5/ranking.php?token=tokenId";
                String pageUrl = url.replace("tokenId", MoneyApp.mAPP.getToken());

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "排行榜单");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, pageUrl);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
                mContext.startActivity(intent);
            }
        });
        b.myHelpLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page uses a fixed URL with no token and passes only the title and URL
                // extras.
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "帮助中心");
                intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, "http://api.app.example/H5/course.html");
                mContext.startActivity(intent);
            }
        });
        b.mySettingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page tracking follows show/hide rather than the lifecycle, because a fragment switched
        // by show/hide stays resumed while hidden. Hiding ends the 个人页 page, and showing starts it
        // again.
        if (hidden) {
            TCAgent.onPageEnd(mContext, "个人页");
        } else {
            TCAgent.onPageStart(mContext, "个人页");
        }
    }
}
