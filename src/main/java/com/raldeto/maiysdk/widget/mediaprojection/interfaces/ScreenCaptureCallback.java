package com.raldeto.maiysdk.widget.mediaprojection.interfaces;

import android.graphics.Bitmap;

/**
 * <pre>
 *     desc   : 截屏状态回调
 * </pre>
 */
public abstract class ScreenCaptureCallback {

    /**
     * 截屏成功
     *
     * @param bitmap 位图
     */
    public void onSuccess(Bitmap bitmap) {

    }

    /**
     * The default does nothing, so a subclass overrides only the results it needs.
     */
    public void onFail() {

    }
}
