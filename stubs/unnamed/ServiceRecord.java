package unnamed;

import android.os.IBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the sandbox engine's record of a service run for a cloned app: its clients' connections by binder. */
public class ServiceRecord {
    public final Map<IBinder, List<Connection>> connections = new HashMap<>();
}
