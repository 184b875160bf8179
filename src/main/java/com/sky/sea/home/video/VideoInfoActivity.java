/*
 * Shows one video, chosen by the id passed in the launching intent. A detail request starts
 * YouTube playback and fills the title, date and view-count labels. A recommended-videos request
 * fills the list below. Both results return through the VideoDetailView callbacks of the
 * presenter. Tapping a recommended item opens a new instance of this activity for that item's id.
 * Back, whether from the on-screen button or the system key, first leaves full screen and only
 * otherwise closes the screen.
 */
package com.sky.sea.home.video;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.VideoLookDelegate;
import app.feed.view.VideoDetailView;
import app.feed.view.VideoLoader;
import app.presenter.VideoPresenter;
import app.util.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sky.sea.adapter.VideoLookListAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetVideoDetailRequest;
import com.sky.sea.net.request.VideoTopRecommendListRequest;
import com.sky.sea.net.response.GetVideoDetailResponse;
import com.sky.sea.net.response.GetVideoListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoInfoActivity extends BaseActivity implements View.OnClickListener, VideoDetailView {

    private static final String TAG = "VideoInfoActivity";

    @ViewInject(R.id.youtube_view_video_info)
    public YouTubePlayerView youTubePlayerView;

    @ViewInject(R.id.srv_video_list)
    public SwipeRecyclerView srv_video_list;

    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;

    @ViewInject(R.id.fl_video_list)
    public FrameLayout fl_video_list;

    @ViewInject(R.id.tv_video_look_title)
    public TextView tv_video_look_title;

    @ViewInject(R.id.tv_participants_num)
    public TextView tv_participants_num;

    @ViewInject(R.id.tv_video_time)
    public TextView tv_video_time;


    /**
     * Intent extra key. Launch through getIntent(Context, String) so the id is stored under it.
     */
    private static final String Video_Id = "video_id";

    private EmptyView emptyView;

    private EmptyView emptyViewList;

    private List<GetVideoListResponse> data = new ArrayList<>();

    private VideoLookListAdapter adapter;

    private VideoLoader presenter;

    private String videoId;

    private GetVideoDetailResponse mGetVideoDetailResponse;

    /**
     * Sent with the list request as the page size, then compared with the reply length to decide
     * whether more items may follow.
     */
    private int pageSize = 10;

    /**
     * Static overload of Activity.getIntent(). Calls with two arguments, including the one in the
     * item click listener, build a launch intent. The no-argument form returns the intent that
     * started this activity.
     */
    public static Intent getIntent(Context context, String videoId) {
        Intent intent = new Intent(context, VideoInfoActivity.class);
        intent.putExtra(Video_Id, videoId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoinfo_layout);
        ViewUtils.inject(this);
        presenter = new VideoPresenter(this);
        // A missing extra and a null or empty id both lead to finish().
        if (!getIntent().hasExtra(Video_Id)) {
            finish();
        }
        videoId = getIntent().getStringExtra(Video_Id);
        if (videoId == null || TextUtils.isEmpty(videoId)) {
            finish();
        }
        initTitle();
        initAllView();
        initListener();
        initData();
    }

    private void initTitle() {

    }

    private void getVideoList(){
        VideoTopRecommendListRequest request = new VideoTopRecommendListRequest(videoId,(pageSize + ""));
        presenter.getVideoTopRecommendList(request);
    }

    private void initAllView() {
        emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        emptyView.initView();
        fl_content.addView(emptyView.getView());

        // Both empty views start hidden. They appear only when a callback shows them.
        emptyView.setVisible(false);

        // Registers the player view as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);

        emptyViewList = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only the recommended list, not the video detail.
                getVideoList();
            }
        });
        emptyViewList.initView();
        fl_video_list.addView(emptyViewList.getView());
        emptyViewList.setVisible(false);

        srv_video_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoLookListAdapter(this, data);
        // The delegate receives the activity lifecycle too, so it can tie its own work to this
        // screen.
        adapter.addItemViewDelegate(new VideoLookDelegate(this,getLifecycle()));
        srv_video_list.setAdapter(adapter);

    }

    private void initData() {
        // Hides any earlier error before the retry fires both requests again.
        emptyView.hide();
        GetVideoDetailRequest request = new GetVideoDetailRequest(videoId);
        presenter.getVideoDetail(request, this);

        getVideoList();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The index i comes from the adapter, which is built over `data`, so it points at
                // the tapped recommendation.
                startActivity(getIntent(VideoInfoActivity.this,data.get(i).getVideoId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Each call adds one more ready listener and one more full-screen listener. When the player is
     * ready, loadOrCueVideo starts the video from 0 seconds if the lifecycle is resumed; otherwise
     * it only cues the video.
     */
    private void videPlay(final String videoPath) {
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), videoPath, 0f);
            }
        });
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Full screen forces landscape, and leaving it forces portrait again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.enterFullScreen();
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                youTubePlayerView.exitFullScreen();
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        // ll_back is the only id bound to this handler. On it, the first press leaves full screen
        // and the next press closes the screen.
        switch (view.getId()){
            case R.id.ll_back:
                if (youTubePlayerView.isFullScreen()) {
                    youTubePlayerView.exitFullScreen();
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    @Override
    public void getVideoDetailSuccess(GetVideoDetailResponse response) {
        if (response != null){
            mGetVideoDetailResponse = response;
            videPlay(response.getVideoPath());
            tv_video_look_title.setText(response.getTitle());
            tv_video_time.setText(response.getCreateTime());
            // Shows the count followed by the localized viewing_times suffix.
            tv_participants_num.setText(response.getParticipantsNum() + getString(R.string.viewing_times));
        }
    }

    @Override
    public void getVideoTopRecommendListSuccess(List<GetVideoListResponse> responseList) {
        // The arguments to loadMoreFinish are whether the data is empty and whether more may
        // follow. With pageSize 10, a reply of 7 items ends loading, while a reply of 10 keeps
        // loading possible.
        if (responseList != null && responseList.size() > 0){
            emptyViewList.hide();
            data.addAll(responseList);
            adapter.notifyDataSetChanged();
            if(responseList.size() < pageSize) {
                srv_video_list.loadMoreFinish(false, false);
            } else {
                srv_video_list.loadMoreFinish(false, true);
            }
        }else {
            // An empty reply after earlier pages just ends loading. With no rows at all, it also
            // shows the no-data view.
            if (data.size() > 0){
                srv_video_list.loadMoreFinish(true, false);
            } else {
                emptyViewList.showNoData();
                srv_video_list.loadMoreFinish(true, false);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
     }

    @Override
    public void onBackPressed() {
        // Same rule as the ll_back button: leave full screen first, and close only when not in
        // full screen.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }
}
