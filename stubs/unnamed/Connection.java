package unnamed;

import android.os.IInterface;

/** Stand-in for the sandbox engine's record of one client connection to a service (the client's callback). */
public class Connection {
    public IInterface remote;
}
