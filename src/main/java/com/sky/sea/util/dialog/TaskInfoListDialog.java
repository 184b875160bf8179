/*
 * Shows a centered popup listing a user's first tasks under a coin-total title. Once the popup
 * appears, the list scrolls toward the first task whose state is "3". onCreate builds a
 * BaseRecyclerAdapter over response.getTaskInfo() with a TaskInfoItemDelegate that receives both
 * the Activity and this popup, and it closes the popup at once when no response was given. The
 * static SwitchFlags.enabledFlagA and enabledFlagB are set true in onShow and cleared in
 * onDismiss, so code reading them can see whether the popup is up. By default the popup is capped
 * at 90% of the screen width and 80% of the screen height.
 */
package com.sky.sea.util.dialog;

import app.topic.adapter.TaskInfoItemDelegate;
import app.util.AppLauncher;
import app.common.core.util.dialog.SwitchFlags;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import app.util.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

//任务信息列表
public class TaskInfoListDialog extends CenterPopupView {

    public Activity activity;

    public GetUserFirstTaskInfoResponse response;

    /**
     * Created in onCreate, and only when response is non-null.
     */
    public BaseRecyclerAdapter adapter;

    /**
     * Assigned in onCreate and read again in onShow for scrolling.
     */
    public SwipeRecyclerView recyclerView;

    public TaskInfoListDialog(@NonNull Activity activity, GetUserFirstTaskInfoResponse response) {
        super(activity);
        this.activity = activity;
        this.response = response;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_guide_task_info_list_layout;
    }

    @Override
    public BasePopupView show() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()){
            return null;
        }
        super.show();
        return this;
    }

    /**
     * 返回的最大宽度
     */
    @Override
    public int getMaxWidth() {
        // When popupInfo.maxWidth is 0, the width is 90% of the screen, e.g. 1080 px gives 972 px.
        return popupInfo.maxWidth == 0 ? (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9F) : popupInfo.maxWidth; // 90%
    }

    @Override
    public int getMaxHeight() {
        // With the default of 0, a 2000 px tall screen gives 1600 px.
        return popupInfo.maxWidth == 0 ? (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8F) : popupInfo.maxWidth; // 80%
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivCloseTask = (ImageView)findViewById(R.id.iv_close_task_dialog);
        TextView tvTaskGold = (TextView)findViewById(R.id.tv_task_gold);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.srv_task_list);

        //设置列表数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Checked after the layout manager is set. Returning here leaves adapter null.
        if (response == null){
            //关闭对话框
            dismiss();
            return;
        }
        adapter = new BaseRecyclerAdapter(getContext(),response.getTaskInfo());
        // Stable ids must be enabled before the adapter is attached, because RecyclerView rejects
        // changing that setting once the adapter has observers.
        adapter.setHasStableIds(true);
        adapter.addItemViewDelegate(new TaskInfoItemDelegate(activity,this));
        recyclerView.setAdapter(adapter);
        // This replaces the animator above with a new one that also keeps change animations off.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        if (response != null){
            //设置标题

            if (!TextUtils.isEmpty(response.getAmountUnit()) && !TextUtils.isEmpty(response.getRewardTotalGold()) && !TextUtils.isEmpty(response.getTotalAmount())){
                // The title is set only when all three parts are non-empty. Reward "500", amount
                // "5" and unit "USD" give "500" + the coins string + "=5USD"; otherwise the
                // layout's own text stays.
                tvTaskGold.setText(response.getRewardTotalGold() + AppLauncher.getString(activity, R.string.coins) + "=" + response.getTotalAmount() + response.getAmountUnit());
            }




            // The refresh runs only when there are tasks. A null or empty list leaves the adapter
            // as it was attached.
            if (response.getTaskInfo() != null && response.getTaskInfo().size() > 0){
                //刷新数据
                adapter.notifyDataSetChanged();
            }
        }else {
            //关闭对话框
            dismiss();
        }



        ivCloseTask.setOnClickListener(this::onCloseClick);
    }

    /**
     * The close icon calls dismiss with no extra work.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the static flags that onShow set, so every reader sees that the popup is gone.
        SwitchFlags.enabledFlagB = false;
        SwitchFlags.enabledFlagA = false;
    }

    @Override
    public void onShow() {
        super.onShow();
        SwitchFlags.enabledFlagB = true;
        SwitchFlags.enabledFlagA = true;


        //查看当前弹出的任务的位置
        if (response.getTaskInfo() != null && response.getTaskInfo().size() > 0){

            for (int i = 0;i < response.getTaskInfo().size();i++){
                if ("3".equals(response.getTaskInfo().get(i).getTaskState())){
                    //设置视图滚动到某一位置
                    scrollToPositionSafely(recyclerView, i, response.getTaskInfo().size() - 1);
                    break;
                }
            }


        }

    }


    public final void scrollToPositionSafely(SwipeRecyclerView recyclerView, int targetPosition, int size) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.findFirstVisibleItemPosition();
        // Only the last visible index is used. A target at or before it counts as in view and
        // causes no scroll. With nothing laid out the index is -1, so any target scrolls directly.
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // 通过可视区域的最后一个索引判断位置
        if (targetPosition > lastVisibleItemPosition) {
            // Example with 10 tasks (size argument 9): if the last visible index is 4, target 6
            // gives 9 < 8, which is false, so it scrolls to 6. If the last visible index is 5,
            // then 9 < 10 is true, so it scrolls to index 9, the end of the list.
            if (size < (lastVisibleItemPosition * 2)){
                recyclerView.scrollToPosition(size);
            }else {
                // 如果当前目标位置不可见，则只滚动到下一页的位置
                recyclerView.scrollToPosition(targetPosition);
            }
        }

    }



}
