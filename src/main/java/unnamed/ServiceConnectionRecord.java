/*
 * Holds one service binding's state: the intent filter, the binder, the owning service record and
 * the rebind and unbind flags. Its DeathMonitor, when the remote binder dies, removes the
 * connection from the record's connections entry for that binder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;

@SuppressLint("NewApi")
public class ServiceConnectionRecord {
	public Intent.FilterComparison filter;
	public IBinder binder;
	public ServiceRecord service;
	public boolean rebindRequested = false;
	public boolean unbound = false;

	public ServiceConnectionRecord(ServiceRecord service, Intent.FilterComparison filter) {
		this.service = service;
		this.filter = filter;
	}

	public static class DeathMonitor implements IBinder.DeathRecipient {
		private final ServiceRecord record;
		private final Connection connection;

		public DeathMonitor(ServiceRecord record, Connection connection) {
			this.record = record;
			this.connection = connection;
		}

		@Override
		public void binderDied() {
			record.connections.get(connection.remote.asBinder())
						.remove(connection);
			// Unlinks itself so this recipient stops being registered on the dead binder.
			connection.remote.asBinder().unlinkToDeath(this, 0);
		}
	}
}
