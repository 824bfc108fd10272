package com.app.fuyou.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rx.subscriptions.CompositeSubscription;

/**
 * A page of a screen. Its view is the one getContentView builds, in a FrameLayout. initView() and
 * getData() run from onViewCreated, so after a subclass's onCreateView (which binds the views
 * once super.onCreateView has returned) is done. Requests added to subscriptions are cancelled
 * when the view is destroyed, so no late answer reaches views that are unbound by then.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        View content = getContentView(frameLayout);
        if (content != null && content != frameLayout) {
            frameLayout.addView(content);
        }
        return frameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    public abstract View getContentView(FrameLayout frameLayout);

    public abstract void initView();

    public abstract void getData();
}
