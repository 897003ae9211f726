/*
 * Feeds a RecyclerView with a list of articles followed by one footer row. getItemViewType marks
 * the last position as the footer, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills an article row through bindItemView or switches the footer between
 * its loading and finished panels by the public isShow flag. The list is kept by reference, so its
 * owner changes it and then notifies the adapter. A tap on an article row passes that row's item
 * to the listener.
 */
package com.sydetor.youmizhuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talrivel.commons.model.ArticleContent;
import com.talrivel.commons.utlis.StringUtils;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.fragment.ArticleFragment;

import java.util.List;

public class ArticleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ArticleContent.ArticleInfo> mValues;
    private final ArticleFragment.OnArticleRecyclerItemListener mListener;
    private final Context mContext;
    /**
     * True shows the footer's loading panel and false its finished panel; a change only appears
     * once the footer row is bound again.
     */
    public boolean isShow = true;
    private static final int TYPE_ITEM_VIEW = 0;
    private static final int TYPE_LOADING_VIEW = 1;

    public ArticleRecyclerViewAdapter(Context context, List<ArticleContent.ArticleInfo> items,
                                      ArticleFragment.OnArticleRecyclerItemListener listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other type, but getItemViewType only ever returns the two constants.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM_VIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_article, parent, false);
            holder = new ArticleViewHolder(view);
        } else if (viewType == TYPE_LOADING_VIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ITEM_VIEW:
                bindItemView(holder, position);
                break;
            case TYPE_LOADING_VIEW:
                // Exactly one of the two footer panels is visible at a time.
                if (isShow){
                    ((FootViewHolder) holder).mLoading.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mFinish.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).mLoading.setVisibility(View.GONE);
                    ((FootViewHolder) holder).mFinish.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The position here is always below mValues.size(), since the one position equal to the
        // size is the footer.
        final ArticleContent.ArticleInfo articleInfo = mValues.get(position);
        ((ArticleViewHolder) holder).mItem = articleInfo;
        Logger.e(articleInfo.toString());
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads the thumbnail as a bitmap into the row's image view, replacing what a
        // recycled view showed. DiskCacheStrategy.ALL keeps both the source and the resized image
        // on disk.
        Glide.with(mContext)
                .asBitmap()
                .load(articleInfo.thumbnail)
                .apply(options)
                .into(((ArticleViewHolder) holder).mImageView);
        ((ArticleViewHolder) holder).mContentView.setText(articleInfo.title);
        ((ArticleViewHolder) holder).mReadView.setText("阅读：" + articleInfo.pv);
        if (StringUtils.isEmpty(articleInfo.income_des)) {
            ((ArticleViewHolder) holder).mMoneyView.setText("");
        }
        ((ArticleViewHolder) holder).mMoneyView.setText(articleInfo.income_des);

        // The listener is replaced on every bind, so a recycled view reports the item bound last
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onArticleFragmentItem(articleInfo);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 articles the count is 4: positions 0 to 2 are articles and 3 is the footer. With
        // an empty list, position 0 is the footer.
        return position == getItemCount()-1 ? TYPE_LOADING_VIEW : TYPE_ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer row.
        return mValues.size() + 1;
    }

    /**
     * Holds the footer's two panels, found by id in item_foot.
     */
    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final LinearLayout mLoading;
        final LinearLayout mFinish;

        FootViewHolder(View view) {
            super(view);
            mView = view;
            mLoading = view.findViewById(R.id.item_foot_loading);
            mFinish = view.findViewById(R.id.item_foot_finish);
        }
    }

    /**
     * Caches the row's views, found by id in fragment_article, together with the item last bound
     * to the row.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView mImageView;
        final TextView mContentView;
        final TextView mReadView;
        final TextView mMoneyView;
        ArticleContent.ArticleInfo mItem;

        ArticleViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = view.findViewById(R.id.article_imageView);
            mContentView = view.findViewById(R.id.article_content_textView);
            mReadView = view.findViewById(R.id.article_read_textView);
            mMoneyView = view.findViewById(R.id.article_money_textView);
        }

        @Override
        public String toString() {
            // Adds the shown title to the default description.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
