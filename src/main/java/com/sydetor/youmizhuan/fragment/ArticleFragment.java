/*
 * Shows a paged, pull-to-refresh list of articles for one category, given as a parcelable
 * TitleInfo argument. setUpData wires the refresh listener, layout manager, dividers, adapter and
 * scroll listener, then asks for the first page. Reaching the last row and swiping to refresh both
 * call getMoreArticleList. It fetches 15 items on an IO thread and appends them on the main
 * thread; a refresh resets pageNumbers to 1 and replaces the list. The isLoading and
 * adapter.isShow flags are shared between the scroll listener and the response callbacks, and the
 * host Activity must implement OnArticleRecyclerItemListener, which is passed to the adapter.
 */
package com.sydetor.youmizhuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.base.BaseFragment;
import com.talrivel.commons.model.ArticleContent;
import com.talrivel.commons.model.TitleInfo;
import com.talrivel.commons.utlis.HintUtils;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.adapter.ArticleRecyclerViewAdapter;
import com.sydetor.youmizhuan.databinding.FragmentArticleListBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class ArticleFragment extends BaseFragment<FragmentArticleListBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which newInstance stores the TitleInfo and onCreate reads it back.
     */
    private static final String ARG_OBJECT_TITLE_INFO = "arg_object_title_info-count";
    private OnArticleRecyclerItemListener mListener;
    private TitleInfo titleInfo;
    private ArticleRecyclerViewAdapter adapter;
    private LinearLayoutManager managerRecycler;
    /**
     * Set by the scroll listener before a request and cleared by every callback, so only one
     * scroll-triggered request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * One-based number of the next page to ask for; after the first page succeeds it is 2.
     */
    private int pageNumbers = 1;
    /**
     * The adapter holds this same ITEMS list, so items are added and cleared in place and the
     * adapter is never rebuilt.
     */
    private ArticleContent articleContent = new ArticleContent();


    /**
     * The TitleInfo goes into the arguments Bundle so that it is restored when the system
     * recreates the fragment.
     */
    public static ArticleFragment newInstance(TitleInfo titleInfo) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OBJECT_TITLE_INFO, titleInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public ArticleFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host lacks the listener, rather than failing on the first
        // item click.
        if (context instanceof OnArticleRecyclerItemListener) {
            mListener = (OnArticleRecyclerItemListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnArticleRecyclerItemListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // titleInfo is set only when arguments exist, and setUpData and both requests read its
        // fields.
        if (getArguments() != null) {
            titleInfo = getArguments().getParcelable(ARG_OBJECT_TITLE_INFO);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void setUpData() {
        Logger.e("getUserVisibleHint() = " + getUserVisibleHint() + " user_id = " + titleInfo.name);
        b.articleListRefresh.setOnRefreshListener(this);
        // managerRecycler is kept so that the scroll listener can ask for the last visible
        // position.
        b.articleRecyclerView.setLayoutManager(managerRecycler = new LinearLayoutManager(mContext));
        b.articleRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        b.articleRecyclerView.setAdapter(adapter = new ArticleRecyclerViewAdapter(mContext, articleContent.ITEMS, mListener));
        b.articleRecyclerView.addOnScrollListener(onScrollListener);
        // 第一次就从网络中获取数据
        getMoreArticleList(false);
    }

    /**
     * Left empty because the first page is requested in setUpData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * 获取下一页数据
     */
    public void getDataArticleList() {
        Logger.e("-----------getDataArticleList-----------");
        // This path only appends and never clears the list or touches adapter.isShow.
        APIWrapper.getInstance().getArticleList(titleInfo.id, pageNumbers++, 15, "YOUR_API_SIGN", MoneyApp.mAPP.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<List<ArticleContent.ArticleInfo>>>() {
                    @Override
                    public void onResponse(HttpResult<List<ArticleContent.ArticleInfo>> listHttpResult) {
                        isLoading = false;
                        b.articleListRefresh.setRefreshing(false);
                        if (!listHttpResult.data.isEmpty()) {
                            if (listHttpResult.data.size() > 0) {
                                Logger.e(listHttpResult.data.size() + "");
                                articleContent.ITEMS.addAll(listHttpResult.data);
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemRemoved(adapter.getItemCount());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                        Logger.e(msg);
                        // Steps back the post-increment so that the same page is asked for again.
                        pageNumbers--;
                        isLoading = false;
                        b.articleListRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The request post-increments this, so a refresh fetches page 1 and leaves pageNumbers at
        // 2.
        pageNumbers = 1;
        getMoreArticleList(true);
    }

    /**
     * 从网络中获取数据
     */
    public void getMoreArticleList(final boolean isRefreshing) {
        Logger.e("-----------getMoreArticleList-----------");
        // Page size is 15. pageNumbers is post-incremented, so it already points to the following
        // page when the response arrives; a failure steps it back.
        APIWrapper.getInstance().getArticleList(titleInfo.id, pageNumbers++, 15, "YOUR_API_SIGN", MoneyApp.mAPP.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<List<ArticleContent.ArticleInfo>>>() {
                    @Override
                    public void onResponse(HttpResult<List<ArticleContent.ArticleInfo>> listHttpResult) {
                        isLoading = false;
                        // Turns off the isShow flag that the scroll listener set before the
                        // request.
                        adapter.isShow = false;
                        b.articleListRefresh.setRefreshing(false);
                        // On refresh, the old items are cleared only when the new page has data,
                        // so an empty or null refresh response leaves the current list on screen.
                        if (listHttpResult.data != null && listHttpResult.data.size() > 0) {
                            if (isRefreshing) {
                                articleContent.ITEMS.clear();
                            }
                            articleContent.ITEMS.addAll(listHttpResult.data);
                        } else {
                            isLoading = false;
                            adapter.isShow = false;
                        }
                        if (listHttpResult.data != null) {
                            Logger.e(listHttpResult.data.size() + "");
                        }
                        // Called on every response, so the isShow change is redrawn even when no
                        // items were added.
                        adapter.notifyDataSetChanged();
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                        Logger.e(msg);
                        // Clearing isLoading here lets the next scroll to the end request the same
                        // page again.
                        pageNumbers--;
                        isLoading = false;
                        adapter.isShow = false;
                        b.articleListRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 加载刷新数据
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItemPosition = ArticleFragment.this.managerRecycler.findLastVisibleItemPosition();
            // Fires when the last visible row is the adapter's last item; with 15 items, position
            // 14 gives 14 + 1 == 15.
            if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                // onScrolled fires many times during one fling, so this guard keeps it to a single
                // request.
                if (!isLoading) {
                    isLoading = true;
                    adapter.isShow = true;
                    getMoreArticleList(false);
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Analytics page end and start are paired with the fragment being hidden and shown.
            TCAgent.onPageEnd(mContext, "文章页");
        } else {
            TCAgent.onPageStart(mContext, "文章页");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the Activity reference so a detached fragment does not hold it.
        mListener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host Activity and handed to the adapter in setUpData.
     */
    public interface OnArticleRecyclerItemListener {
        void onArticleFragmentItem(ArticleContent.ArticleInfo item);
    }

}
