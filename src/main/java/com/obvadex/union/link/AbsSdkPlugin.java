package com.obvadex.union.link;

import android.app.Activity;

import com.obvadex.union.api.PayInfo;

/**
 * A channel's pay plugin. The caller hands one in through UnionSessionState; the SDK holds none.
 */
public abstract class AbsSdkPlugin {

    /**
     * Extra pay information sent to the pay center as infojson.
     */
    public abstract String getPayInfoJson();

    /**
     * Asks the channel for the pay data of an order. A successful answer is used as it is; null or
     * a failed one makes the SDK request the order from its pay center.
     */
    public abstract PayResponse requestPayData(PayInfo payInfo);

    /**
     * True when the channel makes the order itself, so no pay center request is needed.
     */
    public abstract boolean usesLocalOrder();

    /**
     * Hands the accepted order to the channel to be paid.
     */
    public abstract void startPay(Activity activity, PayInfo payInfo);

    public static class PayResponse {
        private boolean success;
        private String msg;
        private String orderId;
        private String channelOrderId;
        private String payData;
        private String ext;
        private String flagMsg;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getChannelOrderId() {
            return channelOrderId;
        }

        public void setChannelOrderId(String channelOrderId) {
            this.channelOrderId = channelOrderId;
        }

        public String getPayData() {
            return payData;
        }

        public void setPayData(String payData) {
            this.payData = payData;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getFlagMsg() {
            return flagMsg;
        }

        public void setFlagMsg(String flagMsg) {
            this.flagMsg = flagMsg;
        }
    }
}
