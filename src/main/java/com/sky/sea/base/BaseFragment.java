package com.sky.sea.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;

/**
 * Base of the app's fragments. A subclass builds its content in {@link #initView(LayoutInflater)};
 * that view is kept for the fragment's lifetime, so coming back from the back stack or a pager
 * shows the same view again instead of building it anew.
 * <p>
 * {@link #onVisible()} and {@link #onInvisible()} follow what the user sees: a page of a ViewPager
 * becoming current or not, a fragment being shown or hidden, always after the content exists. By
 * default becoming visible sends a screen_view event ({@link #sendScreenEvent()}).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The content view; subclasses assign it in initView.
     */
    protected View view;
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected FirebaseAnalytics mAnalytics;
    /**
     * True while the fragment is visible to the user.
     */
    protected boolean mIsVisible;

    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainApplication.getInstance() != null) {
            mAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = initView(inflater);
        } else if (view.getParent() instanceof ViewGroup) {
            // The kept view may still sit in its old container, and a view can have one parent.
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        changeVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    private void changeVisible(boolean visible) {
        if (visible == mIsVisible) {
            return;
        }
        mIsVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * The fragment has become visible to the user.
     */
    public void onVisible() {
        sendScreenEvent();
    }

    /**
     * The fragment is no longer visible to the user.
     */
    public void onInvisible() {
    }

    /**
     * Logs a screen_view for this fragment; screens that log their own override it.
     */
    public void sendScreenEvent() {
        if (mAnalytics != null) {
            String name = getClass().getSimpleName();
            mAnalytics.logEvent("screen_view", MainApplication.getScreenBundle(name + "_page", name));
        }
    }

    /**
     * The activity this fragment is in, or the last one it was attached to once it has left it.
     */
    public FragmentActivity getTopActivity() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity : mActivity;
    }
}
