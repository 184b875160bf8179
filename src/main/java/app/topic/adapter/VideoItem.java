/*
 * Binds a YouTube video row (title, view count and date) into a player view and cues the row's
 * video; only items of type 0 are claimed. The static playerView and player are shared by every
 * instance and row. Each bind overwrites playerView with the row being bound, and the listener
 * callbacks store the latest player whose quality changed or that started playing. Once ready, a
 * player is stored as the tag of the row's youtube_view, and later binds cue through that tag
 * instead of adding another listener. Playback is paused whenever MainActivity.nowShowView does
 * not name VideoFragment.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.DateUtils;
import app.feed.view.VideoListHandler;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.video.VideoFragment;
import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.jetbrains.annotations.NotNull;

public class VideoItem implements AdapterItemDelegate<GetVideoListResponse> {

    public Context context;

    public Lifecycle lifecycle;
    /**
     * Static, so it holds the view from the most recent bindData call across all instances.
     */
    public static YouTubePlayerView playerView;
    public static YouTubePlayer player;

    /**
     * The videoListHandler argument is not stored or read.
     */
    public VideoItem(Context context, Lifecycle lifecycle, VideoListHandler videoListHandler) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_youtube_adapter;
    }

    @Override
    public boolean isForItem(GetVideoListResponse item, int position) {
        if (item.getmType() == 0) {
            return true;
        }
        return false;
    }


    @Override
    public void bindData(ViewHolder holder, GetVideoListResponse item, int position) {
        playerView = holder.getView(R.id.youtube_view);
        // YouTubePlayerView is a lifecycle observer, so registering it ties the player to the
        // host's lifecycle events.
        lifecycle.addObserver(playerView);

        if (playerView.getTag() != null) {
            ((YouTubePlayer) playerView.getTag()).cueVideo(item.getVideoPath(), 0);
        }

        holder.setText(R.id.tv_title, item.getTitle());
        // The participant count is followed directly by the viewing_times string, so 120 gives
        // "120" plus that text with no separator added.
        holder.setText(R.id.tv_participants_num, item.getParticipantsNum() + context.getString(R.string.viewing_times));
        // createTime is parsed with Long.valueOf, so a null or non-numeric value throws here; the
        // result is formatted as day/month/year.
        holder.setText(R.id.tv_video_creat_time, DateUtils.formatDate(Long.valueOf(item.getCreateTime()), "dd/MM/yyyy"));

        // A null tag means no player has become ready on this view, so a listener is attached. Its
        // onReady stores the player as the view's tag and cues this item's video.
        if (playerView.getTag() == null) {
            playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onPlaybackQualityChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackQuality playbackQuality) {
                    super.onPlaybackQualityChange(youTubePlayer, playbackQuality);
                    VideoItem.player = youTubePlayer;
                    // Pauses at once if the currently shown screen is not the video fragment, so
                    // quality changes off that screen never leave playback running.
                    if (!MainActivity.nowShowView.equals(VideoFragment.class.getName())) {
                        VideoItem.player.pause();
                    }
                }

                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    holder.setTag(R.id.youtube_view, youTubePlayer);
                    youTubePlayer.cueVideo(item.getVideoPath(), 0);
                }

                @Override
                public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState playerState) {
                    super.onStateChange(youTubePlayer, playerState);
                    if (playerState == PlayerConstants.PlayerState.PLAYING) {
                        VideoItem.player = youTubePlayer;
                        if (!MainActivity.nowShowView.equals(VideoFragment.class.getName())) {
                            VideoItem.player.pause();
                        }
                    }
                }
            });
        } else {
            ((YouTubePlayer) playerView.getTag()).cueVideo(item.getVideoPath(), 0);
        }
    }

}
