/*
 * Builds the earning screen: a rotating notice line above a tab strip and ViewPager of article
 * categories. setUpData starts two independent requests. The notice request fills strings and
 * starts a background thread that sleeps data.time ms and then messages a main-looper Handler,
 * which advances indexNotice and updates the text. The titles request adds one tab per TitleInfo
 * and sets an EarnViewPagerAdapter over the same list. The Handler and the notice click listener
 * share strings and indexNotice, and the thread loops until onDestroy clears the volatile
 * isScrollRunning flag.
 */
package com.sydetor.youmizhuan.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.base.BaseFragment;
import com.talrivel.commons.model.ArticleContent;
import com.talrivel.commons.model.Notice;
import com.talrivel.commons.model.NoticeInfo;
import com.talrivel.commons.model.TitleInfo;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.QQUtils;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.activity.CommonWebViewActivity;
import com.sydetor.youmizhuan.adapter.EarnViewPagerAdapter;
import com.sydetor.youmizhuan.databinding.FragmentEarnListBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 赚钱的Fragment
 */
public class EarnFragment extends BaseFragment<FragmentEarnListBinding> {

    /**
     * Argument key that newInstance stores the column count under.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Message code that the ticker thread sends and the Handler checks.
     */
    private static final int HANDLER_WHAT_SCROLL_TEXT_VIEW = 199;
    private OnListFragmentInteractionListener mListener;
    /**
     * Notice texts in the same order as the notices list, so one index selects both the text and
     * its Notice.
     */
    private String[] strings;

    public static EarnFragment newInstance(int columnCount) {
        EarnFragment fragment = new EarnFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    public EarnFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike ArticleFragment, a host without the listener is accepted, and mListener stays
        // null.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_earn_list;
    }

    @Override
    protected void setUpData() {
        // The two requests are independent, and each updates its own part of the layout.
        requestNotice();
        requestGetTitles();
    }

    private void requestNotice() {
        String token = MoneyApp.mAPP.getToken();
        APIWrapper.getInstance().getNotice(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<NoticeInfo>>() {
                    @Override
                    public void onResponse(HttpResult<NoticeInfo> noticeInfoHttpResult) {
                        // The notice bar is shown on success and on failure, even when the notice
                        // list is empty.
                        b.earnNoticeLinearLayout.setVisibility(View.VISIBLE);
                        final NoticeInfo data = noticeInfoHttpResult.data;
                        final List<Notice> notices = data.notice;
                        // Returning here means strings is never built and the thread never starts,
                        // so the Handler never takes a modulo of zero length.
                        if (notices.isEmpty()) {
                            return;
                        }
                        strings = new String[notices.size()];
                        for (int i = 0; i < notices.size(); i++) {
                            strings[i] = notices.get(i).notice_info;
                        }
                        // Shows the first notice at once, which matches indexNotice's starting
                        // value of 0.
                        b.earnAutoVerticalScrollTextView.setText(strings[0]);
                        b.earnAutoVerticalScrollTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // indexNotice is the notice currently shown, as last set by the
                                // Handler.
                                Notice notice = notices.get(indexNotice);
                                // Types other than 2 and 3 do nothing on click.
                                switch (notice.notice_type) {
                                    // 打开网页
                                    case 2:
                                        final Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                                        intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, notice.notice_info);
                                        intent.putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, notice.notice_url);
                                        mContext.startActivity(intent);
                                        break;
                                    // 加入QQ群
                                    case 3:
                                        QQUtils.joinQQGroup(mContext, notice.app_key);
                                        break;
                                }
                            }
                        });
                        // The thread sleeps before each message, so the first rotation comes after
                        // one full data.time interval.
                        new Thread() {
                            public void run() {
                                while (isScrollRunning) {
                                    // SystemClock.sleep takes milliseconds, so data.time is
                                    // treated as a millisecond interval.
                                    SystemClock.sleep(data.time);
                                    handler.sendEmptyMessage(HANDLER_WHAT_SCROLL_TEXT_VIEW);
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(String msg) {
                        b.earnNoticeLinearLayout.setVisibility(View.VISIBLE);
                        HintUtils.toastShort(mContext, msg);
                    }
                });
    }

    /**
     * Bound to the main looper, so view updates run on the UI thread even though messages come
     * from the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_WHAT_SCROLL_TEXT_VIEW) {
                b.earnAutoVerticalScrollTextView.next();
                number++;
                // With 3 notices, number goes 1, 2, 3, so indexNotice goes 1, 2, 0 and then
                // repeats.
                indexNotice = number % strings.length;
                b.earnAutoVerticalScrollTextView.setText(strings[indexNotice]);
            }
        }
    };
    /**
     * Counts rotations since the thread started, and the modulo above maps it onto the notices.
     */
    private int number = 0;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            TCAgent.onPageEnd(mContext, "赚钱页");
        } else {
            TCAgent.onPageStart(mContext, "赚钱页");
        }
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * 获取tab的titles
     */
    private void requestGetTitles() {
        String token = MoneyApp.mAPP.getToken();
        APIWrapper.getInstance().getTitles(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<List<TitleInfo>>>() {
                    @Override
                    public void onResponse(HttpResult<List<TitleInfo>> listHttpResult) {
                        final List<TitleInfo> titleInfos = listHttpResult.data;
                        // With an empty list, no tabs are added and no pager adapter is set.
                        if (!titleInfos.isEmpty()) {
                            initViewPager(titleInfos);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                    }
                });
    }

    private void initViewPager(List<TitleInfo> titleInfos) {
        Logger.e(titleInfos.toString());
        // Each tab shows the category name and carries its id as a tag.
        for (TitleInfo titleInfo : titleInfos) {
            TabLayout.Tab tab = b.earnTabLayout.newTab();
            tab.setText(titleInfo.name);
            tab.setTag(titleInfo.id);
            b.earnTabLayout.addTab(tab);
        }
        // Uses the child fragment manager because the pager's pages are nested inside this
        // fragment.
        b.earnViewPager.setAdapter(new EarnViewPagerAdapter(getChildFragmentManager(), titleInfos));
        // The page change listener moves the tab selection when pages are swiped, and
        // setupWithViewPager links the tabs to the pager.
        b.earnViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(b.earnTabLayout));
        b.earnTabLayout.setupWithViewPager(b.earnViewPager);
    }

    /**
     * Written by the Handler and read by the click listener, both on the main thread.
     */
    private int indexNotice = 0;

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker loop; the thread ends after its current sleep and may send one more
        // message first.
        isScrollRunning = false;
    }

    /**
     * volatile so that the worker thread sees the write made on the main thread in onDestroy.
     */
    private volatile boolean isScrollRunning = true;

    /**
     * Callback type taken from the host in onAttach; it receives an ArticleInfo item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ArticleContent.ArticleInfo item);
    }


}
