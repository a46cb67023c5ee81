/*
 * Counts down on a main-thread Handler: resume fixes an end time from elapsedRealtime and posts
 * tick, which recomputes the remaining time from that end time on each run, so late callbacks add
 * no drift. pause stores what is left, and the next resume sets a fresh end time from it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main thread that ticks every second and can be paused and resumed. */
public class CountdownTimer {
    private static final long TICK_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private long remaining;
    private long endTime;
    private boolean running;

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                running = false;
                callback.onFinish();
                return;
            }
            callback.onTick(remaining);
            // Waiting at most the remaining time lands the last run on the end: 2500 ms left gives
            // waits of 1000, 1000 and 500 ms, then onFinish.
            handler.postDelayed(this, Math.min(TICK_MS, remaining));
        }
    };

    public void start(long millis, Callback callback) {
        this.callback = callback;
        this.remaining = millis;
        resume();
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            remaining = endTime - SystemClock.elapsedRealtime();
        }
    }

    public void resume() {
        // Does nothing before start or after the count has reached zero.
        if (!running && callback != null && remaining > 0) {
            running = true;
            endTime = SystemClock.elapsedRealtime() + remaining;
            handler.post(tick);
        }
    }
}
