package unnamed;

public interface LifecycleCallbacks {
    void onStart(Event event);

    void onStop(Event event);

    void onPause(Event event);

    void onResume(Event event);
}
