/*
 * Produces a bitmap of the requested width, height and config by passing its byte size to the
 * wrapped pool, reconfiguring the returned bitmap to those dimensions, and wrapping it in a
 * CloseableReference whose releaser is that same pool.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import javax.annotation.concurrent.ThreadSafe;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@ThreadSafe
public class BitmapAllocator extends BitmapPool {
	
	private final com.facebook.imagepipeline.memory.u781 pool;
	
	public BitmapAllocator(com.facebook.imagepipeline.memory.u781 pool) {
		this.pool = pool;
	}
	
	@Override
	public CloseableReference<Bitmap> allocate(int width, int height, Bitmap.Config bitmapConfig) {
		// The byte count depends on the config, so the same dimensions can give different sizes.
		int size = BitmapSizeUtil.getSizeInBytes(width, height, bitmapConfig);
		Bitmap bitmap = (Bitmap) pool.֏(size);
		Bitmaps.reconfigureBitmap(bitmap, width, height, bitmapConfig);
		return CloseableReference.of(bitmap, pool);
	}

}
