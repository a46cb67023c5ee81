/*
 * Holds five immutable ints: a source size, a target size and a sample size, set once by the
 * constructor and read directly as public fields.
 */
package unnamed;

public class ResizeParams {

    public final int sourceWidth;
    public final int sourceHeight;

    public final int targetWidth;
    public final int targetHeight;

    public final int  sampleSize;
    public ResizeParams(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, int sampleSize) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.sampleSize = sampleSize;
    }
}
