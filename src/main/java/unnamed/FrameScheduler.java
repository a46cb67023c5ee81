package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public class FrameScheduler {
    private static final long FRAME_DELAY_MS = 17L;   // ~60fps
    
    private static final boolean USE_CHOREOGRAPHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    
    private static FrameScheduler sInstance = new FrameScheduler();
    
    private Choreographer choreographer;
    
    private Handler handler;
    
    public static FrameScheduler getInstance() {
        return sInstance;
    }
    
    private FrameScheduler() {
        if(USE_CHOREOGRAPHER) {
            choreographer = getChoreographer();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
    }
    
    public void post(FrameTask task) {
        if(USE_CHOREOGRAPHER) {
            postFrame(task.getFrameCallback());
        } else {
            handler.postDelayed(task.getRunnable(), 0);
        }
    }
    
    public void postDelayed(FrameTask task, long delayMillis) {
        if(USE_CHOREOGRAPHER) {
            postFrameDelayed(task.getFrameCallback(), delayMillis);
        } else {
            handler.postDelayed(task.getRunnable(), delayMillis + FRAME_DELAY_MS);
        }
    }
    
    public void remove(FrameTask task) {
        if(USE_CHOREOGRAPHER) {
            removeFrameCallback(task.getFrameCallback());
        } else {
            handler.removeCallbacks(task.getRunnable());
        }
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Choreographer getChoreographer() {
        return Choreographer.getInstance();
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void postFrame(Choreographer.FrameCallback callback) {
        choreographer.postFrameCallback(callback);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void postFrameDelayed(Choreographer.FrameCallback callback, long delayMillis) {
        choreographer.postFrameCallbackDelayed(callback, delayMillis);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeFrameCallback(Choreographer.FrameCallback callback) {
        choreographer.removeFrameCallback(callback);
    }
    
    public static abstract class FrameTask {
        private Choreographer.FrameCallback frameCallback;
        
        private Runnable runnable;
        
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        Choreographer.FrameCallback getFrameCallback() {
            if(frameCallback == null) {
                frameCallback = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        FrameTask.this.doFrame(frameTimeNanos);
                    }
                };
            }
            
            return frameCallback;
        }
        
        Runnable getRunnable() {
            if(runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        doFrame(System.nanoTime());
                    }
                };
            }
            return runnable;
        }
        
        public abstract void doFrame(long frameTimeNanos);
    }
}
