/*
 * Singleton that forwards each dispatched NotifyEntity to a single listener. setListener replaces
 * any earlier listener and null removes it; with no listener set, dispatched entities are dropped.
 */
package app.notify.center;

import com.smart.notify.data.model.NotifyEntity;

public class NotifyEventHub {
	private static class SingletonHolder {
		static final NotifyEventHub INSTANCE = new NotifyEventHub();
	}

	public static NotifyEventHub getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private NotifyEventHub() {

	}

	private Listener listener = null;

	public void dispatchEntity(NotifyEntity entity) {
		if (listener != null) {
			listener.onEntity(entity);
		}
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public interface Listener {
		void onEntity(NotifyEntity entity);
	}
}
