/*
 * Runnable that, when run, starts a new VerifyActivity using the stored VerifyActivity instance as
 * its launch context.
 */
package com.obvadex.union.widgets;

import android.content.Intent;

class VerifyActivityLauncher implements Runnable {

    final VerifyActivity activity;

    VerifyActivityLauncher(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, VerifyActivity.class));
    }

}
