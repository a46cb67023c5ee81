/*
 * Carries ten activity and task operations across processes. A caller gets an IActivityCenter from
 * asInterface. Each Proxy method writes an interface token and its arguments into a pooled Parcel
 * and sends it with a numeric transaction code. On the serving side, Stub.onTransact switches on
 * that code, checks the token, rebuilds the arguments and calls the matching abstract method of a
 * concrete Stub subclass. Every reply holds an exception header and then the result, and each
 * nullable Parcelable, argument or result, is preceded by an int marker: 1 when present, 0 for
 * null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface: Proxy packs each call into a Parcel and Stub.onTransact unpacks it. Both
 * sides must write and read the same fields in the same order.
 */
public interface IActivityCenter extends IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IActivityCenter
	{
		/**
		 * The token that Proxy writes and the check in each onTransact case both use this
		 * descriptor, so caller and server must agree on it exactly; it is also the answer to
		 * INTERFACE_TRANSACTION.
		 */
		private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IActivityCenter";
		/**
		 * These codes name methods on the wire, and Proxy and Stub must use the same numbers, so
		 * renumbering breaks any peer built with the other numbering; note that code 8 invokes
		 * getActivityLabel and code 10 invokes getActivityPackageName.
		 */
		static final int TRANSACTION_startActivities = 1;
		static final int TRANSACTION_startActivity = 2;
		static final int TRANSACTION_redirectActivity = 3;
		static final int TRANSACTION_finishActivity = 4;
		static final int TRANSACTION_isActivityRunning = 5;
		static final int TRANSACTION_getActivityComponent = 6;
		static final int TRANSACTION_getTaskInfo = 7;
		static final int TRANSACTION_getLabel = 8;
		static final int TRANSACTION_getRootComponent = 9;
		static final int TRANSACTION_getPackageName = 10;
		
		/** Cast an IBinder object into an IActivityCenter interface, generating a proxy if needed. */
		public static IActivityCenter asInterface(IBinder obj)
		{
			// A null binder yields null rather than a proxy.
			if((obj == null)) return null;
			// When the binder lives in this process, queryLocalInterface returns the Stub itself,
			// so calls skip Parcel packing entirely; a remote binder gives null here and falls
			// through to a new Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(((iin != null)&&(iin instanceof IActivityCenter)))
			{
				return (IActivityCenter)iin;
			}
			return new Proxy(obj);
		}
		
		/**
		 * attachInterface registers this object under DESCRIPTOR, which is what lets
		 * queryLocalInterface in asInterface find it.
		 */
		public Stub() { this.attachInterface(this, DESCRIPTOR); }
		public IBinder asBinder() { return this; }
		
		/**
		 * Each case must read arguments in exactly the order the matching Proxy method writes
		 * them. A mismatch misreads every later field rather than failing cleanly.
		 */
		@Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch(code)
			{
				// Answers the framework's descriptor query; no interface token is read for it.
				case INTERFACE_TRANSACTION: reply.writeString(DESCRIPTOR); return true;
				case TRANSACTION_startActivities:
				{
					// enforceInterface reads the token written by writeInterfaceToken and throws
					// when it names another interface, which is why every case calls it before
					// reading any argument.
					data.enforceInterface(DESCRIPTOR);
					// A null array written by writeTypedArray on the proxy side comes back as null
					// here.
					Intent[] intents = data.createTypedArray(Intent.CREATOR);
					String[] resolvedTypes = data.createStringArray();
					IBinder notificationKey = data.readStrongBinder();
					// The marker int decides whether a Bundle body follows: 0 means the proxy sent
					// null and nothing follows, while any nonzero value means a Bundle body comes
					// next.
					Bundle options = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
					int userId = data.readInt();
					int _result = this.startActivities(intents, resolvedTypes, notificationKey, options, userId);
					// writeNoException must come before the result, because the proxy's
					// readException consumes that header before calling readInt.
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_startActivity:
				{
					data.enforceInterface(DESCRIPTOR);
					// Example: with a null intent and a present activityInfo, the data holds 0,
					// then 1, then the ActivityInfo body; reading 0 here yields null, and the next
					// readInt lands on the 1.
					Intent intent = ((0 != data.readInt()) ? Intent.CREATOR.createFromParcel(data) : null);
					ActivityInfo activityInfo = ((0 != data.readInt()) ? ActivityInfo.CREATOR.createFromParcel(data) : null);
					IBinder notificationKey = data.readStrongBinder();
					Bundle options = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
					String callingPackage = data.readString();
					int requestCode = data.readInt();
					int userId = data.readInt();
					int _result = this.startActivity(intent, activityInfo, notificationKey, options, callingPackage, requestCode, userId);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_redirectActivity:
				{
					data.enforceInterface(DESCRIPTOR);
					ComponentName fromComp = ((0 != data.readInt()) ? ComponentName.CREATOR.createFromParcel(data) : null);
					ComponentName toComp = ((0 != data.readInt()) ? ComponentName.CREATOR.createFromParcel(data) : null);
					IBinder notificationKey = data.readStrongBinder();
					Intent toIntent = ((0 != data.readInt()) ? Intent.CREATOR.createFromParcel(data) : null);
					String resolvedTypes = data.readString();
					int requestCode = data.readInt();
					// Named _flags so it does not clash with the flags parameter of onTransact; it
					// carries the caller's flags argument.
					int _flags = data.readInt();
					int userId = data.readInt();
					// A void method leaves only the exception header in the reply.
					this.redirectActivity(fromComp, toComp, notificationKey, toIntent, resolvedTypes, requestCode, _flags, userId);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_finishActivity:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					this.finishActivity(activityTaskId, notificationKey);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isActivityRunning:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					boolean _result = this.isActivityRunning(activityTaskId, notificationKey);
					reply.writeNoException();
					// A boolean travels as int 1 or 0, and the proxy treats any nonzero value as
					// true.
					reply.writeInt((_result ? 1 : 0));
					return true;
				}
				case TRANSACTION_getActivityComponent:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					ComponentName _result = this.getActivityComponent(activityTaskId, notificationKey);
					reply.writeNoException();
					// Results use the same presence marker as arguments: 1 followed by the
					// ComponentName, or 0 alone for null.
					if((_result != null))
					{
						reply.writeInt(1);
						// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
						// being written as a return value.
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getTaskInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					int taskId = data.readInt();
					// Both sides of this call rely on TaskInfo.CREATOR and TaskInfo.writeToParcel,
					// so the two must handle the same fields in the same order.
					TaskInfo _result = this.getTaskInfo(taskId);
					reply.writeNoException();
					if((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getLabel:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					String _result = this.getActivityLabel(activityTaskId, notificationKey);
					reply.writeNoException();
					// A String needs no marker, since writeString encodes null itself and
					// readString returns it as null.
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_getRootComponent:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					ComponentName _result = this.getRootComponent(activityTaskId, notificationKey);
					reply.writeNoException();
					if((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getPackageName:
				{
					data.enforceInterface(DESCRIPTOR);
					int activityTaskId = data.readInt();
					IBinder notificationKey = data.readStrongBinder();
					String _result = this.getActivityPackageName(activityTaskId, notificationKey);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			// Codes not listed here go to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements IActivityCenter
		{
			/**
			 * The remote binder; every method below issues one transact on it.
			 */
			private IBinder mRemote;
			Proxy(IBinder remote) { mRemote = remote; }
			public IBinder asBinder() { return mRemote; }
			
			public String getInterfaceDescriptor() { return DESCRIPTOR; }
			
			@Override public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder notificationKey, Bundle options, int userId) throws RemoteException
			{
				// Both Parcels come from a pool and are recycled in finally, so they go back to
				// the pool even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeTypedArray(intents, 0);
					_data.writeStringArray(resolvedTypes);
					_data.writeStrongBinder(notificationKey);
					if((options != null))
					{
						_data.writeInt(1);
						options.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeInt(userId);
					// Flags 0 leaves FLAG_ONEWAY unset, so transact blocks until the server has
					// filled the reply.
					mRemote.transact(Stub.TRANSACTION_startActivities, _data, _reply, 0);
					// readException rethrows any exception the server wrote in place of
					// writeNoException, so the result is read only on success.
					_reply.readException();
					_result = _reply.readInt();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public int startActivity(Intent intent, ActivityInfo activityInfo, IBinder notificationKey, Bundle options, String callingPackage, int requestCode, int userId) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Each nullable Parcelable writes its marker before its body; the order
					// intent, activityInfo, key, options, callingPackage, requestCode, userId is
					// exactly the order the TRANSACTION_startActivity case reads.
					if((intent != null))
					{
						_data.writeInt(1);
						intent.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if((activityInfo != null))
					{
						_data.writeInt(1);
						activityInfo.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(notificationKey);
					if((options != null))
					{
						_data.writeInt(1);
						options.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeString(callingPackage);
					_data.writeInt(requestCode);
					_data.writeInt(userId);
					mRemote.transact(Stub.TRANSACTION_startActivity, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			/**
			 * Writes eight fields in the order the redirectActivity case reads them: two
			 * components, key, intent, resolvedTypes, requestCode, flags and userId; no result
			 * follows the exception header.
			 */
			@Override public void redirectActivity(ComponentName fromComp, ComponentName toComp, IBinder notificationKey, Intent toIntent, String resolvedTypes, int requestCode, int flags, int userId) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if((fromComp != null))
					{
						_data.writeInt(1);
						fromComp.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if((toComp != null))
					{
						_data.writeInt(1);
						toComp.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(notificationKey);
					if((toIntent != null))
					{
						_data.writeInt(1);
						toIntent.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeString(resolvedTypes);
					_data.writeInt(requestCode);
					_data.writeInt(flags);
					_data.writeInt(userId);
					mRemote.transact(Stub.TRANSACTION_redirectActivity, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			/**
			 * Task id then key is the same two-field layout used by isActivityRunning,
			 * getActivityComponent, getActivityLabel, getActivityPackageName and getRootComponent;
			 * only the transaction code differs between them.
			 */
			@Override public void finishActivity(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					mRemote.transact(Stub.TRANSACTION_finishActivity, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public String getActivityLabel(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					// getActivityLabel travels as TRANSACTION_getLabel.
					mRemote.transact(Stub.TRANSACTION_getLabel, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String getActivityPackageName(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					// getActivityPackageName travels as TRANSACTION_getPackageName.
					mRemote.transact(Stub.TRANSACTION_getPackageName, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isActivityRunning(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					mRemote.transact(Stub.TRANSACTION_isActivityRunning, _data, _reply, 0);
					_reply.readException();
					// Any nonzero reply int becomes true.
					_result = (0 != _reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public ComponentName getActivityComponent(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ComponentName _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					mRemote.transact(Stub.TRANSACTION_getActivityComponent, _data, _reply, 0);
					_reply.readException();
					// The ComponentName is built from the reply before finally recycles that
					// parcel, so the returned object does not depend on it.
					_result = ((0 != _reply.readInt()) ? ComponentName.CREATOR.createFromParcel(_reply) : null);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public ComponentName getRootComponent(int activityTaskId, IBinder notificationKey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ComponentName _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(activityTaskId);
					_data.writeStrongBinder(notificationKey);
					mRemote.transact(Stub.TRANSACTION_getRootComponent, _data, _reply, 0);
					_reply.readException();
					_result = ((0 != _reply.readInt()) ? ComponentName.CREATOR.createFromParcel(_reply) : null);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			/**
			 * Unlike the other per-task calls, this one sends only the task id and no notification
			 * key.
			 */
			@Override public TaskInfo getTaskInfo(int taskId) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				TaskInfo _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(taskId);
					mRemote.transact(Stub.TRANSACTION_getTaskInfo, _data, _reply, 0);
					_reply.readException();
					_result = ((0 != _reply.readInt()) ? TaskInfo.CREATOR.createFromParcel(_reply) : null);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
	
	/**
	 * A concrete Stub subclass implements these methods on the serving side; on the calling side,
	 * a failed transaction surfaces as RemoteException.
	 */
	public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder notificationKey, Bundle options, int userId) throws RemoteException;
	public int startActivity(Intent intent, ActivityInfo activityInfo, IBinder notificationKey, Bundle options, String callingPackage, int requestCode, int userId) throws RemoteException;
	public ComponentName getActivityComponent(int activityTaskId, IBinder notificationKey) throws RemoteException;
	public TaskInfo getTaskInfo(int taskId) throws RemoteException;
	public void redirectActivity(ComponentName fromComp, ComponentName toComp, IBinder notificationKey, Intent toIntent, String resolvedTypes, int requestCode, int flags, int userId) throws RemoteException;
	public void finishActivity(int activityTaskId, IBinder notificationKey) throws RemoteException;
	public String getActivityLabel(int activityTaskId, IBinder notificationKey) throws RemoteException;
	public String getActivityPackageName(int activityTaskId, IBinder notificationKey) throws RemoteException;
	public boolean isActivityRunning(int activityTaskId, IBinder notificationKey) throws RemoteException;
	public ComponentName getRootComponent(int activityTaskId, IBinder notificationKey) throws RemoteException;
}
