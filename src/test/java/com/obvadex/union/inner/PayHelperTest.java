/*
 * Robolectric tests for the payment helper singleton, run against a local pay center stub whose
 * host is passed in through a system property. Before each test the helper instance is cleared and
 * the session state is reset to app id 1001, user "user-7" and no plugin. The tests follow pay
 * from the posted order to the opened pay page. They also cover calls that are refused with a
 * toast, failures from the center, a second call while one is in flight, and the two plugin paths.
 * Background work is awaited by polling while idling the main looper.
 */
package com.obvadex.union.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.link.AbsSdkPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import paycenter.PayCenterStub;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
    private PayCenterStub payCenter;
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        payCenter = new PayCenterStub();
        // The center's host is read from this property. tearDown clears it so it does not carry
        // over into later tests.
        System.setProperty(ServerUrls.HOST_PROPERTY, payCenter.getHost());
        // Each test gets a new helper: Robolectric ends the loopers of a finished test.
        ReflectionHelpers.setStaticField(PayHelper.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        UnionSessionState.setContext(app);
        UnionSessionState.setAppId(1001);
        UnionSessionState.setUserId("user-7");
        // With no plugin set, pay goes to the pay center unless a test installs one.
        UnionSessionState.setSdkPlugin(null);
        // setup() drives the activity through create, start and resume, so it can show dialogs and
        // record started activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The stub is closed after every test, so each test starts with a fresh stub and a fresh
        // order count.
        payCenter.close();
        System.clearProperty(ServerUrls.HOST_PROPERTY);
    }

    private static PayInfo order(String orderId) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderId);
        payInfo.setPrice(6);
        payInfo.setPriceUnitDesc("CNY");
        payInfo.setServerId("s1");
        payInfo.setRoleId("r1");
        payInfo.setRoleName("hero");
        payInfo.setServerName("first");
        payInfo.setExt1("ext-a");
        return payInfo;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all. It idles the main looper each
     * round so that posted callbacks run. It then fails with "timed out" if the condition is still
     * false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Clears earlier toasts so only one from this call is read, then idles so a toast posted to
     * the main looper is shown. It returns null when no toast appeared.
     */
    private String toastOf(Runnable call) {
        ShadowToast.reset();
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payPostsTheOrderAndOpensThePayPage() throws Exception {
        // A fresh helper has an empty order id until a pay call is accepted.
        assertEquals("", PayHelper.getInstance().getOrderId());
        PayInfo payInfo = order("game-1");

        PayHelper.getInstance().pay(activity, payInfo);
        // Pay data is set once the center's reply has been handled, so waiting on it covers the
        // whole request.
        waitFor(() -> payInfo.getServerPayData() != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // A progress dialog was shown during the request and had been dismissed by the time the
        // reply was handled.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The page URL is the center host plus "/pay/" plus the server order id "PC1" that the
        // stub issues.
        assertEquals(payCenter.getHost() + "/pay/PC1", opened.getDataString());
        assertEquals("PC1", payInfo.getServerOrderId());
        assertEquals("ext-a", payInfo.getServerExt());
        assertEquals("", payInfo.getFlagMsg());
        assertEquals("game-1", PayHelper.getInstance().getOrderId());

        // The stub keeps each posted order under its server order id. The fields show cmd 1201,
        // the session's user and app id, and the game's order id. infojson is empty because no
        // plugin is set to supply one.
        JsonObject table = payCenter.getOrder("PC1");
        assertEquals(1201, table.get("cmd").getAsInt());
        assertEquals("user-7", table.get("userid").getAsString());
        assertEquals(1001, table.get("appid").getAsLong());
        assertEquals("game-1", table.get("apporderid").getAsString());
        assertEquals("", table.get("infojson").getAsString());
    }

    @Test
    public void refusedCallsChangeNothing() {
        PayHelper helper = PayHelper.getInstance();
        assertEquals("activity is null.", toastOf(() -> helper.pay(null, order("a"))));
        assertEquals("payInfo is null.", toastOf(() -> helper.pay(activity, null)));
        // Unlike the two literal messages above it, this message comes from the string resources.
        assertEquals(app.getString(com.obvadex.union.R.string.order_id_empty), toastOf(() -> helper.pay(activity, order(""))));
        assertEquals("", helper.getOrderId());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, payCenter.getOrderCount());
    }

    @Test
    public void refusedOrUnreachableCenterShowsPayFailed() throws Exception {
        String payFailed = app.getString(com.obvadex.union.R.string.pay_failed);
        // With an empty user id the pay attempt ends in the pay_failed toast.
        UnionSessionState.setUserId("");
        ShadowToast.reset();
        PayHelper.getInstance().pay(activity, order("game-2"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(payFailed, ShadowToast.getTextOfLatestToast());

        UnionSessionState.setUserId("user-7");
        // Closing the stub makes the center unreachable. The same toast follows, and no pay data
        // or pay page results.
        payCenter.close();
        ShadowToast.reset();
        PayInfo payInfo = order("game-3");
        PayHelper.getInstance().pay(activity, payInfo);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(payFailed, ShadowToast.getTextOfLatestToast());
        assertNull(payInfo.getServerPayData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void secondCallInFlightShowsPayProcessing() throws Exception {
        // This call is not awaited, so it is still in flight when the second call arrives.
        PayHelper.getInstance().pay(activity, order("game-4"));
        PayInfo second = order("game-5");
        String toast = toastOf(() -> PayHelper.getInstance().pay(activity, second));
        assertEquals(app.getString(com.obvadex.union.R.string.pay_processing), toast);
        // The one request in flight ends with the helper's latest order.
        waitFor(() -> second.getServerPayData() != null);
        // The refused second call posts nothing. The stub counts only the first call's order.
        assertEquals(1, payCenter.getOrderCount());
    }

    /** A plugin that records what it is handed. */
    private static class FakePlugin extends AbsSdkPlugin {
        /**
         * Returned from usesLocalOrder, and decides which of the two plugin paths the helper
         * takes.
         */
        final boolean localOrder;
        /**
         * Set when the helper hands the order to startPay, so tests can wait on it and compare it.
         */
        PayInfo started;

        FakePlugin(boolean localOrder) {
            this.localOrder = localOrder;
        }

        @Override
        public String getPayInfoJson() {
            return "{\"channel\":1}";
        }

        @Override
        public PayResponse requestPayData(PayInfo payInfo) {
            // Always succeeds with fixed values. "plugin-order" and "plugin-data" are easy to tell
            // apart from the stub's "PC1" reply.
            PayResponse response = new PayResponse();
            response.setSuccess(true);
            response.setOrderId("plugin-order");
            response.setPayData("plugin-data");
            return response;
        }

        @Override
        public boolean usesLocalOrder() {
            return localOrder;
        }

        @Override
        public void startPay(Activity activity, PayInfo payInfo) {
            started = payInfo;
        }
    }

    @Test
    public void pluginAnswerWinsOverThePayCenter() throws Exception {
        // With localOrder false, the plugin's answer fills the order in place of the center.
        // startPay then receives the same PayInfo object.
        FakePlugin plugin = new FakePlugin(false);
        UnionSessionState.setSdkPlugin(plugin);
        PayInfo payInfo = order("game-6");
        PayHelper.getInstance().pay(activity, payInfo);
        waitFor(() -> plugin.started != null);
        assertSame(payInfo, plugin.started);
        assertEquals("plugin-data", payInfo.getServerPayData());
        assertEquals("plugin-order", payInfo.getServerOrderId());
        assertEquals(0, payCenter.getOrderCount());
    }

    @Test
    public void localOrderPluginSkipsTheRequest() {
        // With localOrder true there is no request at all. The game's own order id becomes the pay
        // data, and the server order id stays null.
        FakePlugin plugin = new FakePlugin(true);
        UnionSessionState.setSdkPlugin(plugin);
        PayInfo payInfo = order("game-7");
        PayHelper.getInstance().pay(activity, payInfo);
        // A single idle is enough here, and no waitFor is needed, because no background request is
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(plugin.started);
        assertEquals("game-7", payInfo.getServerPayData());
        assertNull(payInfo.getServerOrderId());
        assertEquals(0, payCenter.getOrderCount());
    }
}
