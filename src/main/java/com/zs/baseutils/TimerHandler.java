/*
 * Repeats a tick on the main looper. start queues the first message after delay, and each tick
 * that is handled queues the next one, then increments mCount and calls back with it.
 */
package com.zs.baseutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 定时器：每隔 interval 毫秒在主线程回调一次 onTimeUp(count)，count 从 1 开始计数。
 */
public class TimerHandler extends Handler {

    public interface TimerCallback {
        void onTimeUp(int count);
    }

    private static final int MSG_TICK = 1;

    private final TimerCallback mCallback;
    private int mCount;
    private long mInterval;

    public TimerHandler(TimerCallback callback) {
        super(Looper.getMainLooper());
        mCallback = callback;
    }

    /**
     * delay 毫秒后第一次回调，之后每 interval 毫秒一次
     */
    public void start(int interval, long delay) {
        mInterval = interval;
        sendEmptyMessageDelayed(MSG_TICK, delay);
    }

    /**
     * Clears only the count. The pending tick keeps running, and the next callback reports 1.
     */
    public void resetCount() {
        mCount = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK) {
            return;
        }
        // The next tick is queued before the callback runs, so it is already pending while
        // onTimeUp executes.
        sendEmptyMessageDelayed(MSG_TICK, mInterval);
        mCount++;
        if (mCallback != null) {
            mCallback.onTimeUp(mCount);
        }
    }
}
