/*
 * Wraps a Bitmap together with a reference to it, a quality info and a rotation angle. close
 * releases the reference, and detachReference hands it to the caller instead. Both go through
 * takeReference, which clears both fields under the object lock and returns the old reference, so
 * a later close or detach finds null. Width and height read the volatile bitmap without the lock
 * and report 0 once it is cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class StaticBitmapImage extends AbstractCloseableImage{

    private volatile Bitmap bitmap;
    @GuardedBy("this")
    private uec0<Bitmap> bitmapReference;
    private final ImageQualityInfo qualityInfo;
    private final int rotationAngle;

    public StaticBitmapImage(Bitmap bitmap,uf60<Bitmap> resourceReleaser, ImageQualityInfo qualityInfo, int rotationAngle){
        this.bitmap = u17f.֏(bitmap);
        this.bitmapReference = uec0.֏(this.bitmap,u17f.֏(resourceReleaser));
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
    }

    public StaticBitmapImage(uec0<Bitmap> bitmapReference, ImageQualityInfo qualityInfo,int rotationAngle){
        this.bitmapReference = u17f.֏(bitmapReference.ހ());
        // The bitmap is read back from the stored reference, so the two fields refer to the same
        // Bitmap.
        this.bitmap = this.bitmapReference.֏();
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
    }
    @Override
    public void close() {
        // Only the taking is synchronized; the reference is closed outside the lock, and a second
        // close gets null and does nothing.
        uec0<Bitmap> bitmapReference = takeReference();
        if(bitmapReference != null){
            bitmapReference.close();
        }
    }

    private synchronized uec0<Bitmap>takeReference(){
        uec0<Bitmap> bitmapReference = this.bitmapReference;
        this.bitmapReference = null;
        this.bitmap = null;
        return bitmapReference;
    }

    public synchronized uec0<Bitmap>detachReference(){
        // Its message describes detaching an image that is already closed; on success, ownership
        // of the reference passes to the caller, and this image then counts as closed.
        u17f.֏(bitmapReference,"Cannot convert a closed static bitmap");
        return takeReference();
    }
    @Override
    public synchronized boolean isClosed() {
        // Closed means the reference has been taken, whether by close or by detachReference.
        return bitmapReference == null;
    }

    @Override
    public int getWidth() {
        // Copying the volatile field into a local keeps the null check and the getWidth call on
        // the same value, even if close runs concurrently.
        Bitmap bitmap = this.bitmap;
        return (bitmap == null ? 0 : bitmap.getWidth());
    }

    @Override
    public int getHeight() {
        Bitmap bitmap = this.bitmap;
        return (bitmap == null ? 0 : bitmap.getHeight());
    }

    @Override
    public int getSizeInBytes() {
        return BitmapSizeUtil.getSizeInBytes(bitmap);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获取图像的旋转角度。
     *
     * @return 旋转角度
     */
    public int getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public ImageQualityInfo getQualityInfo() {
        return qualityInfo;
    }
}
