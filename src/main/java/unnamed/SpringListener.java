/*
 * Four callbacks, each taking an Event; implementers must supply all four.
 */
package unnamed;

public interface SpringListener {
    void onStart(Event event);

    void onStop(Event event);

    void onPause(Event event);

    void onResume(Event event);
}
