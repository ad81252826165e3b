package com.obvadex.union.utils;

import com.obvadex.union.R;

/**
 * The SDK's resource ids, as aapt makes them from res/.
 */
public class ResourceIds {
    public static final class string {
        public static final int pay_failed = R.string.pay_failed;
        public static final int order_id_empty = R.string.order_id_empty;
        public static final int pay_processing = R.string.pay_processing;
    }
}
