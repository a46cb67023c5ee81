package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class DisplayHelper {
    public static DisplayHelper create(Context context) {
        DisplayHelper scroller;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            scroller = new DefaultScroller(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scroller = new GingerbreadScroller(context);
        } else {
            scroller = new ModernBridge(context);
        }
 
        return scroller;
    }
 
    public abstract void forceFinished(boolean finished);
 
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY, int overX, int overY);
 
    public abstract boolean isActive();
 
    public abstract boolean computeScrollOffset();
 
    public abstract int getWidth();
 
    public abstract int getHeight();
}
