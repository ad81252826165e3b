/*
 * Hosts a stack of fragments inside a sliding panel, starting with an MLVideoListFragment. Each
 * fragment is tagged with its stack index, so initView can rebuild mListFragment after a restore.
 * In landscape, a switch button moves the panel between the screen's two sides. onClick flips the
 * BaseConstants position, togglePosition animates the slide, and switchUI applies the final layout
 * and arrow icon. Closing goes through putAway, which slides the root layout down and, 300 ms
 * later, either finishes with RESULT_OK or opens a FAQ detail screen, depending on type.
 */
package com.raldeto.maiysdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.KefuInfo;
import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.ui.BaseConstants;
import com.raldeto.maiysdk.ui.fragment.MLVideoListFragment;
import com.raldeto.maiysdk.util.DealViewUtil;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLVideoListActivity extends BasesActivity implements View.OnClickListener {
    /**
     * Time of the last accepted switch tap, used to ignore taps that arrive while a slide is still
     * running.
     */
    long clickTime = 0;
    private RelativeLayout rl;
    private LinearLayout ll;
    private ImageView img_switch;


    MaiySDKManager maiySDKManager;


    MLVideoListFragment mlVideoListFragment;
    FragmentTransaction transaction;
    /**
     * Fragment stack in order of addition. Each entry's index equals the tag it was added under.
     */
    List<Fragment> mListFragment = new ArrayList<>();


    @Override
    protected void createContentView(Bundle savedInstanceState) {
        overridePendingTransition(ResourceUtil.getAnim(this, "activity_right_in"), ResourceUtil.getAnim(this, "activity_right_out"));
        setContentView(ResourceUtil.getLayoutId(this, "ml_activity_login"));
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // switchUI dereferences img_switch, which is looked up only in landscape, so it is called
        // only under that same check.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            switchUI();
        }

        // Marks the SDK UI as open on every resume.
        maiySDKManager.isOpen = true;

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // This only logs the new orientation. Handling stays with the superclass, which is called
        // last.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_LANDSCAPE));

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_PORTRAIT));

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView() {

        maiySDKManager = MaiySDKManager.getInstance(this);


        rl = findViewById(ResourceUtil.getId(this, "rl"));

        ll = findViewById(ResourceUtil.getId(this, "ll"));

        // In portrait img_switch stays null. initEvent and onClick guard their uses with the same
        // landscape check.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            img_switch = findViewById(ResourceUtil.getId(this, "img_switch"));
        }

        transaction = getFragmentManager().beginTransaction();

        // After a restore the fragment manager has already put back the stacked fragments, each
        // tagged with its place in the stack, so they are listed again instead of added twice.
        Fragment restored;
        // Looks up tags "0", "1" and so on until one is missing. For example, with restored tags 0
        // and 1, it finds "0" at size 0 and "1" at size 1, then finds nothing for "2" and stops
        // with two entries.
        while ((restored = getFragmentManager().findFragmentByTag(String.valueOf(mListFragment.size()))) != null) {
            mListFragment.add(restored);
        }
        if (!mListFragment.isEmpty()) {
            mlVideoListFragment = (MLVideoListFragment) mListFragment.get(0);
        }

        // On a fresh start, the first fragment is added under tag "0", matching its index so a
        // later restore can find it.
        if (mlVideoListFragment == null) {
            mlVideoListFragment = new MLVideoListFragment();

            transaction.add(ResourceUtil.getId(this, "fl"), mlVideoListFragment, "0");
            mListFragment.add(mlVideoListFragment);

            transaction.commit();
        }

    }

    private void initEvent() {
        rl.setOnClickListener(this);
        ll.setOnClickListener(this);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            img_switch.setOnClickListener(this);

        }
    }

    /**
     * The position has already been flipped by onClick, so getPosition here gives the target side.
     * True slides right by the screen width minus 360 dp, and false slides left by the same
     * amount. For example, at 1080 px wide with 360 dp equal to 720 px, the slide is 360 px.
     */
    private void togglePosition() {
        int fromXDelta = 0;
        int toXDelta = 0;
        if (BaseConstants.getPosition()) {

            toXDelta = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(360, this);

        } else {

            toXDelta = -(DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(360, this));
        }

        Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        translateAnimation.setDuration(BaseConstants.animDuration);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        ll.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // A TranslateAnimation moves only the drawing, so the animation is cleared and
                // switchUI then sets the real layout on the target side.
                ll.clearAnimation();
                switchUI();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void switchUI() {

        if (BaseConstants.getPosition()) {

            DealViewUtil.setView(this,ll, true);
            DealViewUtil.setViewArrow(this,ll, img_switch, true);

            img_switch.setImageResource(ResourceUtil.getMipmapId(this, "ml_ic_switch_left"));

        } else {

            DealViewUtil.setView(this,ll, false);
            DealViewUtil.setViewArrow(this,ll, img_switch, false);

            img_switch.setImageResource(ResourceUtil.getMipmapId(this, "ml_ic_switch_right"));
        }

    }


    /**
     * Slides rl down by the screen height, then acts on type. Types 0 and 1 both finish with
     * RESULT_OK, and type 2 parses string as a FaqBean and opens the detail screen. Any other type
     * only runs the end-of-animation steps.
     */
    public void putAway(final int type, final String string) {

        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, DisplayUtil.getHeight(this));
        animation.setDuration(BaseConstants.animDuration);
        animation.setFillBefore(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        rl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation animation) {


            }


            @Override

            public void onAnimationEnd(Animation animation) {

                displayWindow(0.0f);

                rl.clearAnimation();

                // After the 300 ms delay, the activity finishes or launches the detail screen,
                // rather than doing so the instant the slide ends.
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        if (type == 0) {

                            setResult(Activity.RESULT_OK);
                            finish();

                        } else if (1 == type) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (2 == type) {

                            Intent intent = new Intent(mContext, MLServiceIssuesDetailsActivity.class);
                            // The NEW_TASK and CLEAR_TOP flags are set because the start goes
                            // through mContext rather than this activity directly.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            intent.putExtra("faqBeans", new Gson().fromJson(string, KefuInfo.FaqBean.class));
                            intent.putExtra("type", 2);
                            mContext.startActivity(intent);
                        }
                    }

                }, 300);

            }


            @Override

            public void onAnimationRepeat(Animation animation) {


            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back press does not call super. It always goes through the slide-out and then finishes.
        putAway(0, "");
    }

    @Override
    public void onClick(View v) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (img_switch.getId() == v.getId()) {

                // Debounces taps: a tap within animDuration of the last accepted one is ignored.
                // For example, with 300 ms, a second tap 200 ms later does nothing.
                if (System.currentTimeMillis() - clickTime > BaseConstants.animDuration) {

                    clickTime = System.currentTimeMillis();
                    BaseConstants.setPosition(!BaseConstants.getPosition());
                    togglePosition();

                }

            }
        } else if (rl.getId() == v.getId()) {

            putAway(0, "");

        }
    }

    /**
     * Hides every stacked fragment, then adds f under a tag equal to the current size, which is
     * its index once appended. For example, with one fragment, f gets tag "1" and the list grows
     * to two.
     */
    public void addFragment(Fragment f) {
        hideFragments();
        transaction = getFragmentManager().beginTransaction();
        transaction
                .hide(mListFragment.get(mListFragment.size() - 1))
                .add(ResourceUtil.getId(this, "fl"), f, String.valueOf(mListFragment.size()))
                .commit();
        mListFragment.add(f);
    }

    /**
     * Does not pop the stack. It closes the whole activity through putAway type 1, which finishes
     * with RESULT_OK.
     */
    public void removeLastFragment() {
        putAway(1, "");
    }


    /**
     * Commits one separate transaction per fragment and overwrites the shared transaction field
     * each time.
     */
    private void hideFragments() {
        for (Fragment f :  mListFragment) {
            transaction = getFragmentManager().beginTransaction();
            transaction.hide(f).commit();
        }
    }
}
