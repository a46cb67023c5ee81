/*
 * A lazily created singleton that forwards service lifecycle calls (bind, start, resolve, peek,
 * publish, unbind, foreground state, process importance, redelivery) to the object held in slot 5
 * of the inherited ServiceCenterProvider, cast to ServiceCenter2. Most calls add
 * CompositeId.currentUserId() as a trailing argument so the remote side sees the caller's user.
 * Methods that return a value pass any RemoteException to RemoteExceptionHandler.handle and cast
 * what it returns to their own return type. Void methods only print the stack trace and return
 * normally.
 */
package unnamed;

import android.app.IServiceConnection;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class ActivityManagerClient extends ServiceCenterProvider {
	
	/**
	 * Set once by getInstance and shared by every caller after that.
	 */
	private static ActivityManagerClient instance;
	
	/**
	 * The null check and construction sit inside the class lock, so two threads racing on first
	 * use cannot create two instances.
	 */
	public static ActivityManagerClient getInstance() {
		synchronized(ActivityManagerClient.class) {
			if(instance == null) {
				instance = new ActivityManagerClient();
			}
		}
		return instance;
	}

	public ServiceCenter2 getService() {
		// Reads inherited slot 5 on every call rather than caching it; an object of another type
		// there would fail this cast with ClassCastException.
		return (ServiceCenter2)getService(5);
	}
	
	/**
	 * Wraps the plain ServiceConnection with its flags into an IServiceConnection, then binds with
	 * null caller, token and resolved type and a user id of 0, not the current user id used
	 * elsewhere.
	 */
	public int bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
		try {
			IServiceConnection serviceconnection = ServiceConnectionWrapper.wrap(context, connection, flags);
			return getService().bindService(null, null, intent, null, serviceconnection, flags, 0);
		}
		catch(RemoteException e) {
			return (Integer)RemoteExceptionHandler.handle(e);
		}
		
	}
	
	/**
	 * Passes every argument through unchanged, including the caller-supplied user id.
	 */
	public int bindService(IBinder caller, IBinder token, Intent intent, String resolvedType, IServiceConnection connection, int flags, int userId) {
		try {
			return getService().bindService(caller, token, intent, resolvedType, connection, flags, userId);
		}
		catch(RemoteException e) {
			return (Integer)RemoteExceptionHandler.handle(e);
		}
	}
	
	public int startService(IInterface caller, Intent service, String resolvedType) {
		try {
			// A null caller is allowed and sent as a null binder.
			return getService().startService(caller != null ? caller.asBinder() : null, service, resolvedType, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (Integer)RemoteExceptionHandler.handle(e);
		}
	}
	
	/**
	 * Uses the user id given by the caller and asks the remote side's resolveComponent for the
	 * matching component.
	 */
	public ComponentName resolveService(IInterface caller, Intent service, String resolvedType, int userId) {
		try {
			return getService().resolveComponent(caller != null ? caller.asBinder() : null, service, resolvedType, userId);
		}
		catch(RemoteException e) {
			return (ComponentName)RemoteExceptionHandler.handle(e);
		}
	}
	
	public IBinder peekService(Intent service, String resolvedType) {
		try {
			return getService().peekService(service, resolvedType, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (IBinder)RemoteExceptionHandler.handle(e);
		}
	}
	
	public ParcelableList queryList(int userId, int requestCode) {
		try {
			// Sends both the requested user id and the current user id.
			return getService().queryList(userId, requestCode, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (ParcelableList)RemoteExceptionHandler.handle(e);
		}
	}
	
	/**
	 * Failures are only logged, so the caller cannot tell whether the foreground change reached
	 * the remote side.
	 */
	public void setServiceForeground(ComponentName className, IBinder token, int id, Notification notification, boolean removeNotification) {
		try {
			getService().setServiceForeground(className, token, id, notification, removeNotification, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setProcessImportance(IBinder token, int pid, int tag, int importance) {
		try {
			getService().setProcessImportance(token, pid, tag, importance, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void publishService(IBinder token, Intent intent, IBinder service) {
		try {
			getService().publishService(token, intent, service, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setIntentRedelivery(IBinder token, Intent resultData, boolean success) {
		try {
			getService().setIntentRedelivery(token, resultData, success, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean unbindService(IServiceConnection conn) {
		try {
			return getService().unbindService(conn, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (Boolean)RemoteExceptionHandler.handle(e);
		}
	}

	public boolean serviceDoneExecuting(ComponentName className, IBinder token, int id) {
		try {
			return getService().serviceDoneExecuting(className, token, id, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (Boolean)RemoteExceptionHandler.handle(e);
		}
	}

	/**
	 * Wraps the connection again without flags before unbinding, so it relies on
	 * ServiceConnectionWrapper yielding an object the remote side matches to the earlier bind.
	 */
	public boolean unbindService(Context context, ServiceConnection connection) {
		try {
			IServiceConnection serviceconnection = ServiceConnectionWrapper.wrap(context, connection);
			return getService().unbindService(serviceconnection, CompositeId.currentUserId());
		}
		catch(RemoteException e) {
			return (Boolean)RemoteExceptionHandler.handle(e);
		}
		
	}

	/**
	 * Unlike its siblings, sends no user id.
	 */
	public boolean unbindFinished(IBinder token) {
		try {
			return getService().unbindFinished(token);
		}
		catch(RemoteException e) {
			return (Boolean)RemoteExceptionHandler.handle(e);
		}
	}

}
