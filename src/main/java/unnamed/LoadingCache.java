/*
 * Cache of values that are created on a looper thread and handed back on the main thread. get
 * returns a cached value or null, and it queues a load only once per key while that key is
 * pending. load calls create and posts the key with the result in a PairTaskRunnable. store saves
 * non-null results and notifies the host. Subclasses supply create.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Hashtable;

public abstract class LoadingCache extends LooperThread {
	private final Hashtable cache = new Hashtable();
	private final HashSet pending = new HashSet();
	private CacheContextHost host;

	public LoadingCache(String name, CacheContextHost host) {
		super(name);
		this.host = host;
	}

	public final void setHost(CacheContextHost host) {
		this.host = host;
	}

	public final Context getContext() {
		return this.host.getContext().getApplicationContext();
	}

	public final Object get(Object key) {
		Object cached = this.cache.get(key);
		if (cached != null) {
			return cached;
		} else if (this.pending.contains(key)) {
			return cached;
		} else {
			this.pending.add(key);
			runOnLooper(new ValueTaskRunnable(this, key));
			return cached;
		}
	}

	final synchronized void load(Object obj) {
		Object value;
		if (this.host != null) {
			try {
				value = create(obj);
			} catch (Throwable e) {
				// The failure is still posted with a null value before the exception is rethrown.
				postToMain(new PairTaskRunnable(this, obj, null));
				throw e;
			}
			postToMain(new PairTaskRunnable(this, obj, value));
		}
	}

	/**
	 * A null value only clears pending, so the next get retries. onDataChanged fires only when a
	 * value is stored.
	 */
	protected final synchronized void store(Object obj, Object obj2) {
		if (this.host != null) {
			this.pending.remove(obj);
			if (obj2 != null) {
				this.cache.put(obj, obj2);
				this.host.onDataChanged();
			}
		}
	}

	@Override
	public synchronized boolean quit() {
		// Clearing host makes any load or store that runs afterwards do nothing.
		this.host = null;
		this.pending.clear();
		this.cache.clear();
		return super.quit();
	}

	protected abstract Object create(Object obj);
}
