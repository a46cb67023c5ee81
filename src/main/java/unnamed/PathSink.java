/*
 * Receives drawing operations: moves, quadratic curves and circles.
 */
package unnamed;

public interface PathSink {
    void moveTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void addCircle(float x, float y, float radius);
}
