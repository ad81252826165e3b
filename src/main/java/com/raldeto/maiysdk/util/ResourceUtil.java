/*
 * Looks up resource ids by name and type in the running app's package, so callers can name
 * layouts, views and other resources as strings. Each public method fixes one resource type and
 * passes it to getIdentifier.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * Looks up the app's resource ids by name and type.
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getAnim(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The lookup uses the host app's package name, so the named resource must be in that app's
        // merged resources. getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
