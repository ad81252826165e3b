/*
 * Tests for PayOrderTask's response parser on pay replies. A data object is wrapped in a reply
 * array and parsed into a PayResponse. The checks show which fields the parser requires and when a
 * flag makes up for an empty order id.
 */
package com.obvadex.union.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvadex.union.link.AbsSdkPlugin.PayResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTaskTest {

    private static PayResponse parse(String data) {
        // PayResponseParser is an inner class, so it is created through a PayOrderTask instance.
        PayOrderTask.PayResponseParser parser = new PayOrderTask().new PayResponseParser();
        // The reply is a one-element array whose item has cmd 1201 and code 1, with the given
        // object as its data.
        parser.setResponseText("[{\"cmd\":1201,\"code\":1,\"message\":\"ok\",\"data\":" + data + "}]");
        PayResponse response = new PayResponse();
        parser.parseInto(response);
        return response;
    }

    @Test
    public void parserRules() {
        // An empty orderid still parses as success when a flag is present, and ext comes back as
        // "".
        PayResponse flagOnly = parse("{\"orderid\":\"\",\"channelorderid\":\"c\",\"paydata\":\"p\",\"flag\":\"f\"}");
        assertTrue(flagOnly.isSuccess());
        assertEquals("", flagOnly.getExt());

        // Without the flag, the same empty orderid fails with the message "orderid is empty".
        PayResponse emptyOrderId = parse("{\"orderid\":\"\",\"channelorderid\":\"c\",\"paydata\":\"p\"}");
        assertFalse(emptyOrderId.isSuccess());
        assertEquals("orderid is empty", emptyOrderId.getMsg());

        // A reply with an orderid but no paydata fails.
        PayResponse missingPayData = parse("{\"orderid\":\"o\",\"channelorderid\":\"c\"}");
        assertFalse(missingPayData.isSuccess());
    }
}
