/*
 * An animation step that reports, on each frame, the time elapsed since its start and the gap
 * since the previous frame to an optional listener. advance returns false on every frame.
 */
package unnamed;

public class ProgressTracker extends AnimationBase {
    private ProgressListener listener;
    /**
     * -1 marks that no frame has been seen yet, so the first reported delta is 0.
     */
    private long lastTimestamp = -1;

    @Override
    boolean advance(long frameTime) {
        boolean hasMore = false;

        // On the first frame, records the start time. A non-negative backwardTime pushes that
        // start time into the past, and backwardTime is then reset to -1.
        if (state == 0) {
            state = 1;
            if (backwardTime < 0) {
                currentTime = frameTime;
            } else {
                currentTime = frameTime - backwardTime;
                backwardTime = -1;
            }
        }

        if (listener != null) {
            // currentTime holds the start time, so this is the elapsed time, not a clock reading.
            long totalTime = frameTime - currentTime;
            long diff = 0;
            if (lastTimestamp >= 0) {
                diff = frameTime - lastTimestamp;
            }
            lastTimestamp = frameTime;
            listener.onProgress(this, totalTime, diff);
        }

        return hasMore;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    void updateValue(float progress) {
    }

    @Override
    void reset() {
    }

    public interface ProgressListener {
        void onProgress(ProgressTracker tracker, long currentTime, long timeDelta);
    }
}
