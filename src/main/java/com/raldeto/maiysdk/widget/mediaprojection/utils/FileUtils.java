/*
 * Builds millisecond-timestamp file names and resolves the external directories used to store
 * recorded media.
 */
package com.raldeto.maiysdk.widget.mediaprojection.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
  private static Date date = new Date();
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());

  public static String getDateName() {
    return getDateName(null);
  }

  public static String getDateName(String prefix) {
    date.setTime(System.currentTimeMillis());
    // The returned name is the raw epoch-millisecond count, so prefix "rec" gives "rec_" followed
    // by that number.
    String dateStr = String.valueOf(System.currentTimeMillis());
    // A null or empty prefix yields the bare number with no underscore.
    if (!TextUtils.isEmpty(prefix)) {
      return prefix + "_" + dateStr;
    }
    return dateStr;
  }

  public static File getCacheDir(Context context) {
    return context.getExternalCacheDir();
  }

  public static File getCacheMovieDir(Context context) {
    // Resolves under the shared external storage root rather than the app-specific cache directory
    // that getCacheDir returns.
    String dir = Environment.getExternalStorageDirectory()+ "/DCIM/Camera/";
    return new File(dir);
  }
}
