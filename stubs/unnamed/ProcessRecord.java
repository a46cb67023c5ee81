package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sandbox engine's record of a process running cloned apps: its pid, name, the
 * packages loaded in it and the client through which the engine reaches it.
 */
public class ProcessRecord {
    public int pid;
    public String processName;
    public final Map<String, Object> packages = new HashMap<>();
    public Client client;

    public interface Client {
        void deliverBinder(String packageName, IBinder binder, Intent intent) throws RemoteException;
    }
}
