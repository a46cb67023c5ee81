/*
 * A TextView styled as a small skip badge that counts down five seconds and pauses while its
 * window lacks focus. startCountdown creates a CountdownTimer whose ticks write the remaining
 * seconds into the text, and whose finish notifies the listener. Focus changes are stored in
 * windowFocused, pause or resume the timer, and are forwarded to the listener as onPause or
 * onResume. The flag starts true, and both setCountdownListener and startCountdown check it, so a
 * listener or timer attached while unfocused starts out paused.
 */
package com.solrolor.lib.ad.csj;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.solrolor.lib.bean.SaveExceptionRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CountdownTimer;
import unnamed.DateTextUtils;
import unnamed.R;

public class CountdownView extends TextView {

    public static interface CountdownListener {

        public void onPause();

        public void onResume();

        public void onFinish();

    }

    /**
     * Starts true, so a view that has not yet had a focus callback counts as focused.
     */
    private AtomicBoolean windowFocused = new AtomicBoolean(true);
    private CountdownTimer countdownTimer;
    private CountdownListener countdownListener;

    public CountdownView(Context context) {
        this(context , null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused.set(hasWindowFocus);
        if (!windowFocused.get()) {
            pauseCountdown();
            if (countdownListener != null) {
                countdownListener.onPause();
            }
        } else {
            resumeCountdown();
            if (countdownListener != null) {
                countdownListener.onResume();
            }
        }
    }

    public void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
        // A listener registered while unfocused missed the earlier focus-loss callback, so onPause
        // is replayed to it. No onResume is sent when the window is focused.
        if (!windowFocused.get()) {
            if (this.countdownListener != null) {
                this.countdownListener.onPause();
            }
        }
    }

    public void resumeCountdown() {
        // Any Throwable from the timer is swallowed, so callers never see a failure. Before
        // startCountdown the timer is null and this does nothing, as does pauseCountdown.
        try{
            if (countdownTimer != null) {
                countdownTimer.resume();
            }
        }catch (Throwable e) {
        }
    }

    public void pauseCountdown() {
        try{
            if (countdownTimer != null) {
                countdownTimer.pause();
            }
        }catch(Throwable ignore) {
        }
    }

    public void applyStyle(Context context) {
        // The 50 by 24 dp size is converted to pixels. setTextSize(12) is in scaled pixels.
        this.setWidth(DateTextUtils.dpToPx(context, 50));
        this.setHeight(DateTextUtils.dpToPx(context, 24));
        this.setBackground(context.getDrawable(R.drawable.shap_skip_bg));
        this.setTextColor(context.getResources().getColor(android.R.color.white));
        this.setTextSize(12);
        this.setGravity(Gravity.CENTER);
    }

    public void startCountdown() {
        // Each call stores a new timer, so pause and resume act only on the most recent one.
        this.countdownTimer = new CountdownTimer();
        this.countdownTimer.start(5000, new CountdownTimer.Callback(){

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are rounded to whole seconds: 4400 gives 4.4, which
                // rounds to 4, and 4600 rounds to 5. The result fills the format string returned
                // by SaveExceptionRequest.decode.
                CountdownView.this.setText(
                        String.format(SaveExceptionRequest.decode(""), Math.round(millisUntilFinished/1000.f)));
            }

            @Override
            public void onFinish() {
                if (CountdownView.this.countdownListener != null) {
                    CountdownView.this.countdownListener.onFinish();
                }
            }
        });
        // A countdown started while unfocused is paused at once, and the next focus gain resumes
        // it.
        if (!windowFocused.get()) {
            this.pauseCountdown();
        }
    }
}
