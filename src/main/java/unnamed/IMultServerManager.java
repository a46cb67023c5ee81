/*
 * Binder interface through which a client fetches the binder of each of eleven centers and asks
 * whether the server is ready. A Proxy getter sends only the interface token under a fixed
 * transaction code. Stub.onTransact checks the token and routes codes 1 to 11 through its center
 * switch to the matching getter, then writes back the binder; code 12 runs waitForReady and writes
 * 1 or 0. Each code a Proxy getter sends must stay paired with the case Stub.center maps it to,
 * because the numbers are what travels between processes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the sandbox server (MultServerManager): hands out each center's binder.
 * Written by hand like IActivityCenter: Proxy packs a call, Stub.onTransact answers it.
 */
public interface IMultServerManager extends IInterface {

    IBinder getActivityCenter() throws RemoteException;

    IBinder getOtherCenter() throws RemoteException;

    IBinder getAccountCenter() throws RemoteException;

    IBinder getProcessCenter() throws RemoteException;

    IBinder getServiceCenter() throws RemoteException;

    IBinder getPendingIntentCenter() throws RemoteException;

    IBinder getAppCenter() throws RemoteException;

    IBinder getPackageCenter() throws RemoteException;

    IBinder getUserCenter() throws RemoteException;

    IBinder getNotificationCenter() throws RemoteException;

    IBinder getJobCenter() throws RemoteException;

    boolean waitForReady() throws RemoteException;

    public static abstract class Stub extends Binder implements IMultServerManager {
        /**
         * Every proxy call writes this as its interface token and the Stub checks it with
         * enforceInterface, so both processes need the identical string.
         */
        private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IMultServerManager";
        // codes 1..11 are the center getters in the order above; 12 is waitForReady
        static final int TRANSACTION_waitForReady = 12;

        /**
         * Returns null for a null binder. If the binder lives in this process it returns the Stub
         * itself, so calls stay direct Java calls; otherwise it returns a Proxy that parcels each
         * call.
         */
        public static IMultServerManager asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // instanceof is false for a null result, so this single check also covers a binder
            // with no local interface.
            if (iin instanceof IMultServerManager) {
                return (IMultServerManager) iin;
            }
            return new Proxy(obj);
        }

        public Stub() { this.attachInterface(this, DESCRIPTOR); }

        public IBinder asBinder() { return this; }

        /**
         * Only reached for codes 1 to 11, because onTransact filters the range first, so the
         * default branch stands for code 11, the job center.
         */
        private IBinder center(int code) throws RemoteException {
            switch (code) {
                case 1: return getActivityCenter();
                case 2: return getOtherCenter();
                case 3: return getAccountCenter();
                case 4: return getProcessCenter();
                case 5: return getServiceCenter();
                case 6: return getPendingIntentCenter();
                case 7: return getAppCenter();
                case 8: return getPackageCenter();
                case 9: return getUserCenter();
                case 10: return getNotificationCenter();
                default: return getJobCenter();
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // The exception header goes before the binder because Proxy.center calls readException
            // before readStrongBinder; a null center binder is written and read back as null.
            if (code >= 1 && code <= 11) {
                data.enforceInterface(DESCRIPTOR);
                IBinder _result = center(code);
                reply.writeNoException();
                reply.writeStrongBinder(_result);
                return true;
            }
            if (code == TRANSACTION_waitForReady) {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = waitForReady();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            // Any other code, such as 0 or 13, falls to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMultServerManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) { mRemote = remote; }

            public IBinder asBinder() { return mRemote; }

            /**
             * Shared by all eleven getters: the request carries no arguments, and flags 0 makes
             * the call block for the reply. Both parcels return to the pool in finally even when
             * transact or readException throws, and the binder is read before that happens.
             */
            private IBinder center(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * For example, getActivityCenter sends code 1, and on the serving side Stub.center
             * turns 1 back into getActivityCenter.
             */
            public IBinder getActivityCenter() throws RemoteException { return center(1); }
            public IBinder getOtherCenter() throws RemoteException { return center(2); }
            public IBinder getAccountCenter() throws RemoteException { return center(3); }
            public IBinder getProcessCenter() throws RemoteException { return center(4); }
            public IBinder getServiceCenter() throws RemoteException { return center(5); }
            public IBinder getPendingIntentCenter() throws RemoteException { return center(6); }
            public IBinder getAppCenter() throws RemoteException { return center(7); }
            public IBinder getPackageCenter() throws RemoteException { return center(8); }
            public IBinder getUserCenter() throws RemoteException { return center(9); }
            public IBinder getNotificationCenter() throws RemoteException { return center(10); }
            /**
             * Code 11 is served by the default branch of Stub.center.
             */
            public IBinder getJobCenter() throws RemoteException { return center(11); }

            public boolean waitForReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_waitForReady, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the Stub's 1 for true and 0 for
                    // false.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
