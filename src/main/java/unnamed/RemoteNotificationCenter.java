/*
 * Binder interface for a notification service, made of a Stub that receives calls and a Proxy that
 * sends them. Stub.asInterface returns the local Stub when the binder lives in this process, and
 * otherwise a Proxy wrapping the IBinder. Each Proxy method writes the interface token and its
 * arguments, transacts with a fixed code, then reads back any exception and result.
 * Stub.onTransact checks the token, reads the arguments in the same order and calls the matching
 * method, so argument order and codes must stay identical on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteNotificationCenter extends IInterface {
	
	public abstract static class Stub extends Binder
			implements
				RemoteNotificationCenter {
		/**
		 * These transaction codes are shared by Stub and Proxy, and each one selects a single
		 * method in onTransact.
		 */
		static final int TRANSACTION_updateConfig = 3;
		
		/**
		 * Every Proxy call writes this token first, and enforceInterface verifies it on the
		 * receiving side, so both ends must use the same string.
		 */
		private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.INotificationCenter";
		
		static final int TRANSACTION_setNotificationEnabled = 2;
		
		static final int TRANSACTION_hasNotification = 1;
		
		static final int TRANSACTION_removeNotification = 4;
		
		public Stub() {
			// Registering under DESCRIPTOR lets queryLocalInterface find this object when the
			// binder is used in-process.
			attachInterface(this, DESCRIPTOR);
		}
		
		public static RemoteNotificationCenter asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A local interface means the call stays in this process, so no parceling takes place.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null)
					&& (iin instanceof RemoteNotificationCenter)) {
				return (RemoteNotificationCenter) iin;
			}
			return new Stub.Proxy(obj);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
				// Answers the standard descriptor query so remote callers can learn the interface
				// name.
				case INTERFACE_TRANSACTION : {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_hasNotification : {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					int _arg1;
					_arg1 = data.readInt();
					boolean _result = hasNotification(_arg0, _arg1);
					reply.writeNoException();
					// Booleans travel as ints, with 1 for true and 0 for false.
					reply.writeInt(((_result != false) ? 1 : 0));
					return true;
				}
				case TRANSACTION_setNotificationEnabled : {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					int _arg1;
					_arg1 = data.readInt();
					boolean _arg2;
					_arg2 = (0 != data.readInt());
					setNotificationEnabled(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateConfig : {
					data.enforceInterface(DESCRIPTOR);
					NotificationConfig _arg0;
					// A leading int says whether a config follows. A 0 means null, matching
					// Proxy.updateConfig.
					if ((0 != data.readInt())) {
						_arg0 = NotificationConfig.CREATOR
								.createFromParcel(data);
					}
					else {
						_arg0 = null;
					}
					updateConfig(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_removeNotification : {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					int _arg1;
					_arg1 = data.readInt();
					removeNotification(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
			}
			// Unknown codes go to Binder's default handler.
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements RemoteNotificationCenter {
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
			@Override
			public void removeNotification(String key, int id)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(key);
					_data.writeInt(id);
					mRemote.transact(Stub.TRANSACTION_removeNotification, _data, _reply,
							0);
					// Rethrows here any exception the remote implementation wrote into the reply.
					_reply.readException();
				}
				finally {
					// Parcels are recycled in finally so they return to the pool even when
					// transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void setNotificationEnabled(String key, int id,
					boolean enabled) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(key);
					_data.writeInt(id);
					_data.writeInt(((enabled) ? 1 : 0));
					mRemote.transact(Stub.TRANSACTION_setNotificationEnabled, _data,
							_reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void updateConfig(NotificationConfig config)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((config != null)) {
						_data.writeInt(1);
						config.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_updateConfig, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public boolean hasNotification(String key, int id)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(key);
					_data.writeInt(id);
					mRemote.transact(Stub.TRANSACTION_hasNotification, _data, _reply, 0);
					_reply.readException();
					// The result is read only after readException, because the exception header
					// precedes it in the reply.
					_result = (0 != _reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
	
	void removeNotification(String key, int id) throws RemoteException;
	
	void setNotificationEnabled(String key, int id, boolean enabled)
			throws RemoteException;
	
	boolean hasNotification(String key, int id) throws RemoteException;
	
	void updateConfig(NotificationConfig config) throws RemoteException;
}
