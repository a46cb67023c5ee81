package unnamed;

public interface RunnableSource {

    @Nullable
    Runnable getDefault();
}
