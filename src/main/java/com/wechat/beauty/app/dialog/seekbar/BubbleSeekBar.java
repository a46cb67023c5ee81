/*
 * Turns SeekBar's own change listener into a simpler listener with three calls. The constructor
 * sets the class itself as the SeekBar listener, so code that calls setOnSeekBarChangeListener
 * would replace it and stop those calls; callers attach through setOnProgressChangedListener
 * instead. Each call passes the same integer progress as both arguments.
 */
package com.wechat.beauty.app.dialog.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The panel's intensity slider, 0..max (100 unless a SeekBarConfig sets it). */
public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener progressListener;
    private boolean tracking;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the default range 0..100 first, so that applyConfig can later widen or narrow it.
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, changes are dropped, not queued.
                if (progressListener == null) {
                    return;
                }
                progressListener.onProgressChanged(progress, progress);
                // During a drag the final value is reported only from onStopTrackingTouch. A user
                // change outside a drag, such as a key press, counts as done at once, and a
                // programmatic setProgress never reaches getProgressOnFinally.
                if (fromUser && !tracking) {
                    progressListener.getProgressOnFinally(progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (progressListener != null) {
                    // After a drag the listener gets getProgressOnActionUp and then
                    // getProgressOnFinally, in that order, both with the final value.
                    progressListener.getProgressOnActionUp(getProgress(), getProgress());
                    progressListener.getProgressOnFinally(getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    void applyConfig(SeekBarConfig config) {
        // A max of 0 or less keeps the current range; for example, max 50 makes the bar 0..50.
        if (config.max > 0) {
            setMax(config.max);
        }
    }

    /** onProgressChanged: every change of the value; getProgressOnActionUp: the value when the finger lifts;
     * getProgressOnFinally: the value once a user's change is done. */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }
}
