package com.raldeto.maiysdk.net;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the SDK's fragments: instantiateView makes the view and sets the lazy-load flags; initView
 * runs once, when the view is prepared and visible for the first time.
 */
public abstract class BasesFragment extends Fragment {
    protected Context mContext;
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirstLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        return instantiateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            initView();
        }
    }

    protected abstract View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();
}
