/*
 * Lists the video files that VideoFetcherUtil finds under the cache movie directory, newest first,
 * each with a preview frame, and lets the user play or delete them. getVideos sorts the files,
 * then a background thread pulls one frame per file and hands both lists to the UI thread, where
 * setData builds the adapter. mList and mListThumb are parallel lists shared by index with the
 * adapter, so every removal must hit both at the same position. Playback goes to
 * MLPlayVideoActivity; deletion goes through a confirmation dialog.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.activity.MLPlayVideoActivity;
import com.raldeto.maiysdk.ui.activity.MLVideoListActivity;
import com.raldeto.maiysdk.ui.adapter.MLVideoAdapter;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.VideoFetcherUtil;
import com.raldeto.maiysdk.widget.mediaprojection.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MLVideoListFragment extends BasesFragment implements View.OnClickListener {
    private View rootView;
    private ImageView img_back, img_file;
    private RecyclerView rv;
    /**
     * Index i here matches index i in mListThumb and adapter position i.
     */
    List<File> mList = new ArrayList<>();
    /**
     * May hold null entries for files whose frame could not be read.
     */
    List<Bitmap> mListThumb = new ArrayList<>();
    MLVideoAdapter videoAdapter;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        // The layout id is looked up by its name through ResourceUtil; the same lookup is used for
        // every view, style and drawable below.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_video_list"), container, false);
        return rootView;
    }

    @Override
    protected void initView() {
        // Views must be found before listeners are attached, and before getVideos, whose later
        // callback reads rv.
        initViews();
        initEvent();
        getVideos();
    }

    protected void initViews() {
        img_back = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_back"));
        img_file = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_file"));
        rv = rootView.findViewById(ResourceUtil.getId(getActivity(), "rv"));
    }

    private void initEvent() {
        img_back.setOnClickListener(this);
        img_file.setOnClickListener(this);
    }

    private void getVideos() {
        // Replaces mList with the util's list for the cache movie directory path before the
        // thumbnail thread reads it.
        mList = VideoFetcherUtil.getAllVideos(FileUtils.getCacheMovieDir(getActivity()).getAbsolutePath());
        // newest first
        Collections.sort(mList, new Comparator<File>() {
            public int compare(File l, File r) {
                // The arguments are reversed so that the larger timestamp sorts first: with l
                // modified at 2000 and r at 1000, Long.compare(1000, 2000) is negative, so l comes
                // before r.
                return Long.compare(r.lastModified(), l.lastModified());
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One retriever is reused for every file and released only after the loop.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                for (File file : mList) {
                    // A file that fails to open or decode gets an empty (null) thumbnail, so that
                    // mListThumb stays aligned with mList, and the loop moves on to the next file.
                    try {
                        retriever.setDataSource(file.getAbsolutePath());
                        // With no time argument the retriever picks a representative frame itself.
                        Bitmap bitmap = retriever.getFrameAtTime();
                        mListThumb.add(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListThumb.add(null);
                    }
                }
                try {
                    retriever.release();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                // The adapter is built only after every thumbnail has been collected, and it is
                // built on the UI thread because it touches the RecyclerView. If the screen was left
                // meanwhile, there is no activity or list view to fill.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // rv is nulled in onDestroy through recycling, so this check skips setData
                        // when the fragment was destroyed while thumbnails were loading.
                        if (rv != null) {
                            setData();
                        }
                    }
                });

            }
        }).start();

    }

    private void setData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list objects this fragment keeps; its callback passes a
        // VideoCallBackBean holding a position and an action type.
        videoAdapter = new MLVideoAdapter(mContext, mList, mListThumb, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                MLVideoAdapter.VideoCallBackBean bean = (MLVideoAdapter.VideoCallBackBean) object;
                // The position indexes mList directly, which holds because the adapter was built
                // from mList.
                File file = mList.get(bean.getPos());
                switch (bean.getType()) {
                    // Type 0 plays the file and type 1 asks to delete it; any other type does
                    // nothing.
                    case 0:
                        Intent intent = new Intent(mContext, MLPlayVideoActivity.class);
                        intent.putExtra("videoUrl", file.getAbsolutePath());//地址
                        intent.putExtra("videoTitle", file.getName());//录屏电影的名字
                        startActivity(intent);
                        break;
                    case 1:
                        deleteDialog(bean.getPos());
                        break;
                }
            }
        });
        rv.setAdapter(videoAdapter);
    }

    private void deleteDialog(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ResourceUtil.getStyleId(mContext, "Dialog"));
        final AlertDialog dialog = builder.create();
        // The dialog is shown first, and its window content is then replaced with the inflated
        // delete layout.
        dialog.show();
        View view = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "ml_dialog_delete_video"), null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        // With cancel disabled, back presses and outside touches do not close it; only the two
        // buttons dismiss it.
        dialog.setCancelable(false);

        // The width is fixed at 310dp, and the height follows the content.
        dialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 310), ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_title = view.findViewById(ResourceUtil.getId(mContext, "tv_title"));
        TextView tv_desc = view.findViewById(ResourceUtil.getId(mContext, "tv_desc"));
        Button btn_cancel = view.findViewById(ResourceUtil.getId(mContext, "btn_cancel"));
        Button bt_ok = view.findViewById(ResourceUtil.getId(mContext, "bt_ok"));

        // The confirm button background follows the agent flag: 0 gives yellow, 1 gives blue, and
        // any other value gives red.
        if (DataUtil.getAgentFlag(mContext) == 0) {
            bt_ok.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_btn_login_yellow")));
        } else if (1 == DataUtil.getAgentFlag(mContext)) {
            bt_ok.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_btn_login_blue")));
        } else {
            bt_ok.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_btn_login_red")));
        }

        tv_title.setText("温馨提示");
        tv_desc.setText("确定删除视频？");

        //取消
        btn_cancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        bt_ok.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // pos is the position captured when the dialog opened.
                File file = mList.get(pos);
                boolean delete = file.delete();
                if (delete) {
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                }
                // The entry leaves the list whether or not delete returned true; only the toast
                // depends on the result.
                mList.remove(pos);
                // The same index is removed from the thumbnails so both lists stay aligned.
                mListThumb.remove(pos);
                // The adapter is handed the shortened lists so its positions match mList again.
                videoAdapter.update(mList, mListThumb);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (img_back.getId() == v.getId()) {
            // The back button assumes the host is MLVideoListActivity and asks it to drop its last
            // fragment.
            MLVideoListActivity activity = (MLVideoListActivity) getActivity();
            activity.removeLastFragment();
        } else if (img_file.getId() == v.getId()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            // ACTION_MAIN with the gallery category opens the device's gallery app; if none is
            // installed the ActivityNotFoundException is caught and only logged.
            intent.addCategory(Intent.CATEGORY_APP_GALLERY);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view fields lets the background thread's rv null check notice the fragment
        // is gone.
        recycling();
    }

    private void recycling() {
        rootView = null;
        img_back = null;
        img_file = null;
        rv = null;
    }
}
