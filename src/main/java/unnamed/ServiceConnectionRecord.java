package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;

@SuppressLint("NewApi")
public class ServiceConnectionRecord {
	public Intent.FilterComparison filter;
	public IBinder binder;
	public ServiceRecord manager;
	public boolean rebindRequested = false;
	public boolean unbound = false;

	public ServiceConnectionRecord(ServiceRecord manager, Intent.FilterComparison filter) {
		this.manager = manager;
		this.filter = filter;
	}

	public static class DeathMonitor implements IBinder.DeathRecipient {
		private final ServiceRecord record;
		private final Connection connection;

		public DeathMonitor(ServiceRecord manager, Connection connection) {
			record = manager;
			this.connection = connection;
		}

		@Override
		public void binderDied() {
			record.connections.get(connection.remote.asBinder())
						.remove(connection);
			connection.remote.asBinder().unlinkToDeath(this, 0);
		}
	}
}
