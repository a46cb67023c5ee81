package com.wechat.beauty.app.dialog.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The panel's intensity slider, 0..max (100 unless a SeekBarConfig sets it). */
public class BubbleSeekBar extends SeekBar {
    private u620 progressListener;
    private boolean tracking;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressListener == null) {
                    return;
                }
                progressListener.֏(progress, progress);
                if (fromUser && !tracking) {
                    progressListener.ހ(progress, progress);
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
                    progressListener.ؠ(getProgress(), getProgress());
                    progressListener.ހ(getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(u620 listener) {
        this.progressListener = listener;
    }

    void applyConfig(SeekBarConfig config) {
        if (config.max > 0) {
            setMax(config.max);
        }
    }

    /** ֏: every change of the value; ؠ: the value when the finger lifts; ހ: the value once a user's change is done. */
    public interface u620 {
        void ֏(int progress, float progressFloat);

        void ؠ(int progress, float progressFloat);

        void ހ(int progress, float progressFloat);
    }
}
