/*
 * Sends one order request with command 1201 and turns the JSON reply into a PayResponse. The
 * parameters go as a one-element list to RequestExecutor, which uses PayRequest for the URL and
 * PayResponseParser for the body. requestPayOrder returns null when execute or parseInto throws.
 * Malformed reply data inside parse instead marks the response as failed.
 */
package com.obvadex.union.task;

import android.text.TextUtils;

import com.obvadex.union.base.BaseRequest;
import com.obvadex.union.base.JsonResponseParser;
import com.obvadex.union.base.RequestExecutor;
import com.obvadex.union.base.ResponseParser;
import com.obvadex.union.inner.ServerUrls;
import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.link.AbsSdkPlugin.PayResponse;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayOrderTask {

    public AbsSdkPlugin.PayResponse requestPayOrder(String userid, long appid, int money, String currency, String apporderid,
                                                    String serverid, String role, String rolename, String servername, String ext1, String ext2, String payJson,
                                                    int lpt, int alipayInstalled, int wechatInstalled, int innerState) {

        // Hashtable throws NullPointerException on a null value, and these puts sit outside the
        // try. Every String argument must therefore be non-null, or the exception reaches the
        // caller.
        ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> payParams = new Hashtable<String, Object>();
        // The parser below looks for this same cmd in the reply array.
        payParams.put("cmd", 1201);
        payParams.put("userid", userid);
        payParams.put("appid", appid);
        payParams.put("money", money);
        payParams.put("currency", currency);
        payParams.put("apporderid", apporderid);
        payParams.put("serverid", serverid);
        payParams.put("role", role);
        payParams.put("rolename", rolename);
        payParams.put("servername", servername);
        // The server key "ext" carries ext1, while ext2 keeps its own name.
        payParams.put("ext", ext1);
        payParams.put("ext2", ext2);
        // additional
        payParams.put("infojson", payJson);
        payParams.put("lpt", lpt);
        payParams.put("ai", alipayInstalled);
        payParams.put("wi", wechatInstalled);
        payParams.put("innerstate", innerState);

        list.add(payParams);
        BaseRequest mRequest = new PayRequest();
        ResponseParser mResponseParser = new PayResponseParser();
        mRequest.setParams(list);

        try {
            RequestExecutor.execute(mRequest, mResponseParser);
            // A new PayResponse is filled from the parser. If the reply holds no 1201 entry, parse
            // leaves it untouched.
            PayResponse mResponse = new PayResponse();
            mResponseParser.parseInto(mResponse);
            return mResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    class PayResponseParser extends JsonResponseParser<PayResponse> {

        @Override
        protected void parse(PayResponse response, String jsondata) {
            try {
                JSONArray json_array = new JSONArray(jsondata);
                int json_array_size = json_array.length();
                for (int i = 0; i < json_array_size; i++) {
                    JSONObject json_object = json_array.getJSONObject(i);
                    int cmd = json_object.getInt("cmd");
                    int code = json_object.getInt("code");
                    String msg = json_object.getString("message");
                    switch (cmd) {
                        case 1201:
                            if (code == 1) {
                                JSONObject json_data = json_object.getJSONObject("data");
                                String orderId = json_data.getString("orderid");
                                String channelOrderId = json_data.getString("channelorderid");
                                String payData = json_data.getString("paydata");
                                String ext = json_data.optString("ext");
                                String flagMsg = json_data.optString("flag");

                                response.setOrderId(orderId);
                                response.setChannelOrderId(channelOrderId);
                                response.setPayData(payData);
                                response.setExt(ext);
                                response.setFlagMsg(flagMsg);

                                // Either value being non-empty counts as success. For example,
                                // orderid "" with flag "x" still sets success to true.
                                if (!TextUtils.isEmpty(response.getFlagMsg())
                                        || !TextUtils.isEmpty(orderId)) {
                                    response.setSuccess(true);
                                } else {
                                    response.setSuccess(false);
                                    response.setMsg("orderid is empty");
                                }
                            } else {
                                response.setSuccess(false);
                                response.setMsg(msg);
                            }
                            return;
                        default:
                            break;

                    }
                }
            } catch (Exception e) {
                // Also reached when an entry lacks a required key or the body is not an array. Any
                // fields set before the error stay set.
                e.printStackTrace();
                response.setSuccess(false);
            }
        }
    }

    class PayRequest extends BaseRequest {

        @Override
        public String getUrl() {
            // The URL is resolved on the first call and then kept in the url field inherited from
            // BaseRequest. Each requestPayOrder builds a new PayRequest, so each order reads the
            // host setting again.
            if (TextUtils.isEmpty(this.url)) {
                this.url = ServerUrls.getBaseUrl();
            }
            return this.url;
        }

    }
}
