/*
 * A singleton that runs one payment at a time. pay() checks its input on the caller's thread,
 * stores the activity and PayInfo, and then takes one of two paths: for a local order it posts
 * success with the merchant order id to the main-thread handler; otherwise it marks a request as
 * in flight and signals the worker thread. On the worker thread, PayHandler calls
 * fetchPayResponse, which asks the SDK plugin first and falls back to a server order request. It
 * then posts progress and the outcome back to the main handler. The main handler shows and
 * dismisses the dialog, copies the server data into PayInfo, starts the payment through AppUtils,
 * and resets the shared state.
 */
package com.obvadex.union.inner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obvadex.union.api.PayInfo;
import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.link.AbsSdkPlugin.PayResponse;
import com.obvadex.union.save.SaveManager;
import com.obvadex.union.task.PayOrderTask;
import com.obvadex.union.utils.AppUtils;
import com.obvadex.union.utils.LogUtils;
import com.obvadex.union.utils.ResourceIds;
import com.obvadex.union.utils.ToastUtils;

public class PayHelper {
    private static PayHelper instance;

    /**
     * Field initializers run before this body, so workThread already exists here. start() must
     * come before getLooper(), because HandlerThread.getLooper() returns null for a thread that is
     * not alive and otherwise waits until the looper is ready.
     */
    private PayHelper() {
        workThread.start();
        workHandler = new PayHandler(workThread.getLooper());
    }

    /**
     * The first call creates the worker thread. Nothing in this class ever quits it, so it lasts
     * as long as the singleton.
     */
    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }

        return instance;
    }

    /**
     * Set to true just before PAY_REQUEST is sent to the worker, and set back to false only when
     * the main handler handles FAIL or SUCCESS. While it is true, pay() refuses to start a second
     * server request.
     */
    private boolean paying;
    private Activity activity;
    private PayInfo payInfo;
    private ProgressDialog progressDialog;

    /**
     * Every UI effect of the flow runs here on the main looper: dialog, toasts and
     * AppUtils.startPay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_REQUESTING:
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                case PAY_REQUEST_FAIL:
                    String errorMsg = UnionSessionState.getContext().getString(ResourceIds.string.pay_failed);
                    ToastUtils.show(errorMsg);

                    activity = null;
                    paying = false;
                    break;
                case PAY_REQUEST_SUCCESS:
                    // Success needs the stored activity and PayInfo plus a message object. A
                    // PayResponse comes from the worker path, and a String comes from the
                    // local-order path in pay(). Anything else drops through to the internal-error
                    // branch below.
                    if (activity != null && payInfo != null && msg.obj != null) {
                        if (msg.obj instanceof PayResponse || msg.obj instanceof String) {
                            if (msg.obj instanceof PayResponse) {
                                PayResponse mPayResponse = (PayResponse) msg.obj;

                                payInfo.setServerPayData(mPayResponse.getPayData());
                                payInfo.setServerOrderId(mPayResponse.getOrderId());
                                payInfo.setServerExt(mPayResponse.getExt());
                                payInfo.setFlagMsg(mPayResponse.getFlagMsg());
                                LogUtils.log("--serverPayData=" + payInfo.getServerPayData());
                            } else {
                                // On the local-order path this String is payInfo's own order id,
                                // so that id becomes the server pay data.
                                String payData = (String) msg.obj;

                                payInfo.setServerPayData(payData);
                                LogUtils.log("--eg_serverPayData=" + payInfo.getServerPayData());
                            }

                            AppUtils.startPay(activity, payInfo);

                            activity = null;
                            paying = false;
                            // Leaves the switch from inside the nested ifs, so a handled success
                            // never reaches the error branch.
                            break;
                        }
                    }

                    /* pay error */
                    String err = UnionSessionState.getContext().getString(ResourceIds.string.pay_failed);
                    // The suffix separates this case (missing state or an unexpected message
                    // object) from a failed server request.
                    err = err + "(internal error)";
                    ToastUtils.show(err);

                    activity = null;
                    paying = false;
                    break;
                case PAY_REQUEST_FINISH:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
            }
        }
    };

    private HandlerThread workThread = new HandlerThread("PayHelper:" + getClass().getSimpleName());
    private PayHandler workHandler;

    /**
     * Synchronized together with getOrderId. A null activity, a null PayInfo or an empty order id
     * only shows a toast and returns, before any field is changed.
     */
    public synchronized void pay(Activity activity, PayInfo payInfo) {
        if (activity == null) {
            ToastUtils.show("activity is null.");
            return;
        }

        if (payInfo == null) {
            ToastUtils.show("payInfo is null.");
            return;
        }

        if (TextUtils.isEmpty(payInfo.getOrderId())) {
            ToastUtils.show(activity.getString(ResourceIds.string.order_id_empty));
            return;
        }

        LogUtils.log("--payInfo=" + payInfo.toString());
        // Stored before the paying check, so a call made while a request is in flight still
        // replaces the activity and PayInfo that the handlers read.
        this.activity = activity;
        this.payInfo = payInfo;

        UnionSessionState.setActivity(activity);

        // A new dialog is made on each call but not shown. Only the worker's PAY_REQUESTING
        // message shows it, so the local-order path never displays it.
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage(this.activity.getString(ResourceIds.string.pay_processing));

        // versions below 111 get the price scaled by 100
        boolean isNewPay = (UnionSessionState.getVersionCode(UnionSessionState.getContext()) < 111);
        // The price is rewritten in place on the caller's PayInfo. For example, 6 becomes 600, and
        // fetchPayResponse later reads that value.
        if (isNewPay) {
            int pay = payInfo.getPrice();
            payInfo.setPrice(pay * 100);
        }

        AbsSdkPlugin mPayPlugin = UnionSessionState.getSdkPlugin();
        // The local-order path skips the worker thread and the network and does not touch the
        // paying flag.
        if (AppUtils.usesLocalOrder(mPayPlugin)) {
            handler.obtainMessage(PAY_REQUEST_SUCCESS, this.payInfo.getOrderId())
                    .sendToTarget();
        } else if (paying) {
            ToastUtils.show(this.activity.getString(ResourceIds.string.pay_processing));
        } else {
            paying = true;
            workHandler.sendEmptyMessage(PAY_REQUEST);
        }
    }

    /**
     * Returns "" before any pay() call. The handlers clear the activity but not PayInfo, so after
     * a flow ends this still returns the last order id.
     */
    public synchronized String getOrderId() {
        if (payInfo != null) {
            return payInfo.getOrderId();
        }

        return "";
    }

    /**
     * Runs on the worker thread. A successful plugin response is returned as is. The plugin's
     * pay-info JSON is kept even when its own request fails, and it is sent along with the server
     * request. The result may be null when PayOrderTask hits an exception.
     */
    private AbsSdkPlugin.PayResponse fetchPayResponse() {
        AbsSdkPlugin mPayPlugin = UnionSessionState.getSdkPlugin();
        String payInfoJson = "";

        if (mPayPlugin != null) {
            payInfoJson = mPayPlugin.getPayInfoJson();
            PayResponse mPayResponse = mPayPlugin.requestPayData(payInfo);
            if (mPayResponse != null && mPayResponse.isSuccess()) {
                return mPayResponse;
            }
        }

        // user info
        String userId = UnionSessionState.getUserId();
        long appId = UnionSessionState.getAppId();

        // pay info
        int price = payInfo.getPrice();
        String priceUnitDesc = payInfo.getPriceUnitDesc();
        String orderId = payInfo.getOrderId();
        String serverId = payInfo.getServerId();
        String roleId = payInfo.getRoleId();
        String roleName = payInfo.getRoleName();
        String ext1 = payInfo.getExt1();
        String ext2 = payInfo.getExt2();
        String serverName = payInfo.getServerName();

        Context ctx = UnionSessionState.getContext();
        int lpt = SaveManager.getInstance().getLpt();
        // Each install check, and the inner state, is sent as the int 1 or 0.
        int alipayInstalled = AppUtils.isAppInstalled(ctx, "com.eg.android.AlipayGphone") ? 1 : 0;
        int wechatInstalled = AppUtils.isAppInstalled(ctx, "com.tencent.mm") ? 1 : 0;
        int innerState = AppUtils.isInnerState() ? 1 : 0;

        PayOrderTask mPayOrderTask = new PayOrderTask();
        return mPayOrderTask.requestPayOrder(userId, appId, price, priceUnitDesc, orderId, serverId, roleId, roleName,
                serverName, ext1, ext2, payInfoJson, lpt, alipayInstalled, wechatInstalled, innerState);
    }

    private class PayHandler extends Handler {
        PayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == PAY_REQUEST) {
                // With no PayInfo stored, nothing is posted to the main handler.
                if (payInfo == null) {
                    return;
                }

                handler.sendEmptyMessage(PAY_REQUESTING);

                PayResponse mPayResponse = fetchPayResponse();

                // FINISH is queued before the outcome, so the main handler dismisses the dialog
                // before startPay or the failure toast runs.
                handler.sendEmptyMessage(PAY_REQUEST_FINISH);
                if (mPayResponse != null && mPayResponse.isSuccess()) {
                    handler.obtainMessage(PAY_REQUEST_SUCCESS, mPayResponse)
                            .sendToTarget();
                } else {
                    handler.sendEmptyMessage(PAY_REQUEST_FAIL);
                }
            }
        }
    }

    /**
     * Message codes. PAY_REQUEST is handled only by PayHandler on the worker thread, and the other
     * four only by the main-thread handler.
     */
    private static final int PAY_REQUEST = 32;
    private static final int PAY_REQUESTING = 16;
    private static final int PAY_REQUEST_SUCCESS = 17;
    private static final int PAY_REQUEST_FAIL = 18;
    private static final int PAY_REQUEST_FINISH = 19;
}
