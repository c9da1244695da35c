// Stand-in for Realm's API: a Realm instance, its transactions and the default configuration.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each thread shares one reference-counted instance per configuration. All instances of one
 * configuration share its {@link RealmStore}; writes on any thread take its one write lock.
 */
public class Realm {
    static File directory;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();
    // One serial background thread runs every executeTransactionAsync, in the order they were queued.
    private static final ExecutorService asyncWriter = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Realm async transactions");
        thread.setDaemon(true);
        return thread;
    });

    final RealmConfiguration configuration;
    final RealmStore store;
    private int references;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        store = RealmStore.open(configuration.path);
    }

    public static void init(Context context) {
        directory = context.getFilesDir();
        RealmStore.resetAll();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Real Realm.init already installs a default configuration, so getDefaultInstance works
        // after init alone; this stub also needs setDefaultConfiguration.
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    private static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = threadInstance.get();
        if (realm == null || realm.configuration != configuration) {
            realm = new Realm(configuration);
            threadInstance.set(realm);
        }
        realm.references++;
        return realm;
    }

    /** The thread's instance is dropped when its last user closes it; objects read stay usable. */
    public void close() {
        if (references > 0 && --references == 0 && threadInstance.get() == this) {
            threadInstance.remove();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store.writeLock.lock();
    }

    public void commitTransaction() {
        store.committed();
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // The stub commits even when execute throws, whereas real Realm cancels the
            // transaction and rethrows.
            commitTransaction();
        }
    }

    /** Runs after the caller has closed this instance too; the worker thread opens its own. */
    public void executeTransactionAsync(Transaction transaction) {
        RealmConfiguration config = configuration;
        asyncWriter.execute(() -> {
            Realm realm = getInstance(config);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                Log.e("Realm", "Async transaction failed", e);
            } finally {
                realm.close();
            }
        });
    }

    /** As above, then onSuccess or onError runs on the calling thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        RealmConfiguration config = configuration;
        Handler caller = new Handler(Looper.myLooper());
        asyncWriter.execute(() -> {
            Realm realm = getInstance(config);
            try {
                realm.executeTransaction(transaction);
                caller.post(onSuccess::onSuccess);
            } catch (RuntimeException e) {
                caller.post(() -> onError.onError(e));
            } finally {
                realm.close();
            }
        });
    }

    public void insertOrUpdate(RealmModel object) {
        // There is no write-transaction check here; real Realm throws IllegalStateException when
        // insertOrUpdate, copyToRealmOrUpdate or delete runs outside one.
        store.upsert((RealmObject) object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.upsert((RealmObject) object, done);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) store.upsert((RealmObject) object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) RealmStore.detach(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) RealmStore.detach(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.delete(store.rows(clazz));
    }
}
