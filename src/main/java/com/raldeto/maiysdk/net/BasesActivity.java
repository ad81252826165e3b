package com.raldeto.maiysdk.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the SDK's screens: onCreate hands over to createContentView, which sets the layout and
 * calls initView.
 */
public abstract class BasesActivity extends Activity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        createContentView(savedInstanceState);
    }

    protected abstract void createContentView(Bundle savedInstanceState);

    public abstract void initView();

    /**
     * Sets the window's opacity, from 0 (hidden) to 1 (shown).
     */
    public void displayWindow(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
