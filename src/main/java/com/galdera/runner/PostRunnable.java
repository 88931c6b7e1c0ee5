/*
 * When run, it posts a CalendarSetupTask to the held handler, so calendar setup runs on that
 * handler's thread, not the caller's.
 */
package com.galdera.runner;

import android.os.Handler;

class PostRunnable implements Runnable {

    final CalMain activity;
    final Handler handler;

    PostRunnable(CalMain activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new CalendarSetupTask(this));
    }
}
