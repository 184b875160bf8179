/*
 * Binds hot-news recommendation cards showing a title, a hot comment, a nickname and a photo.
 * Tapping a card opens the article through ArticleJumpUtils. isForPosition checks positions
 * against the list given to the constructor, not against the item, and claims every position
 * except the last. It claims them only when that list holds more than one entry, which leaves the
 * final entry to another delegate. The card colours are applied on every bind.
 */
package app.topic.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.util.ArticleJumpUtils;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigman.wmzx.cardviewlibrary.library.FixedCardView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.RecommendNewsListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 热点新闻
 */


public class RecommendNewsItemDelegate implements AdapterItemDelegate<RecommendNewsListResponse> {
    public List<RecommendNewsListResponse> dataList;
    public Context context;

    public RecommendNewsItemDelegate(Context context, List<RecommendNewsListResponse> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public boolean isForPosition(RecommendNewsListResponse item, int position) {
        // With 4 entries, positions 0 to 2 match and position 3 does not. With 0 or 1 entries, no
        // position matches.
        if (dataList.size()>1 && position<dataList.size()-1) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_item_hot_list_item;
    }

    @Override
    public void convert(ViewHolder holder, RecommendNewsListResponse data, int position) {
        final View mainView=holder.getView(R.id.card_main);
        //title
        TextView tv_title=holder.getView(R.id.tv_title);
        // The same card_main view is fetched a second time, typed as FixedCardView so its colours
        // can be set.
        FixedCardView card_main=holder.getView(R.id.card_main);
        String title = "";
        // Null or empty fields become "", so a recycled card never keeps the previous text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            title = data.getTitle();
        }
        // Titles are capped at three lines.
        tv_title.setMaxLines(3);
        tv_title.setText(title);
        //hot comment
        TextView tv_hot_comment=holder.getView(R.id.tv_hot_comment);
        String hotComment = "";
        if (!TextUtils.isEmpty(data.getCommentContent())) {
            hotComment = data.getCommentContent();
        }
        tv_hot_comment.setText(hotComment);
        //tv_title2
        TextView tv_title2=holder.getView(R.id.tv_title2);
        String nickname = "";
        if (!TextUtils.isEmpty(data.getNickName())) {
            nickname = data.getNickName();
        }
        tv_title2.setText(nickname);
        //pic
        ImageView iv=holder.getView(R.id.iv);
        // Any exception while starting the photo load is swallowed, leaving the image view as it
        // was.
        try {
            RequestBuilder request = Glide.with(context).load(data.getPhoto());
            request.placeholder(R.drawable.icon_empty_big);
            request.error(R.drawable.icon_empty_big);
            request.into(iv);
        }catch (Exception e){
        }
        //click
        mainView.setOnClickListener(v->{onItemClick(data,v);});
        //设置 CardView 的背景色和阴影色
        card_main.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_find_bg));
        // Sets the card's two shadow colours from resources.
        card_main.setShadowColors(ContextCompat.getColor(context, R.color.color_card_shader), ContextCompat.getColor(context, R.color.color_white));

    }

    private void onItemClick(RecommendNewsListResponse item, View v) {
        // Opens the article by its id through ArticleJumpUtils, using the stored context.
        ArticleJumpUtils.openArticleWithChat(context, item.getArticleId());
    }
}
