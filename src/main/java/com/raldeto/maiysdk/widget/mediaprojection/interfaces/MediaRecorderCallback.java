package com.raldeto.maiysdk.widget.mediaprojection.interfaces;

import java.io.File;

/**
 * <pre>
 *     desc   : 录屏状态回调
 * </pre>
 */
public abstract class MediaRecorderCallback {

    /**
     * 录屏成功
     *
     * @param file 录屏生成的文件
     */
    public void onSuccess(File file) {

    }

    /**
     * The default does nothing, so a subclass overrides only the results it needs.
     */
    public void onFail() {

    }
}
