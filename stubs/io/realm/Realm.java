/*
 * Stand-in for the Realm mobile database (io.realm.Realm), whose library loads only on Android
 * devices. It keeps every table in memory, one store per app files folder (where Realm keeps its
 * database file), shared by all instances. A transaction that is cancelled removes the rows
 * created since it began.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps tables in memory, one store per files folder. setDefaultConfiguration ignores its
 * argument. cancelTransaction removes only the rows created since beginTransaction and leaves
 * field changes to earlier rows, while Realm rolls back every change. Nothing checks which thread
 * uses an instance, unlike Realm, which throws off its own thread.
 */
public class Realm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new HashMap<>();
    private static String folder;

    private final Map<Class<?>, List<RealmObject>> tables;
    private List<RealmObject> created;

    private Realm(Map<Class<?>, List<RealmObject>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        folder = context.getFilesDir().getAbsolutePath();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static synchronized Realm getDefaultInstance() {
        if (folder == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        Map<Class<?>, List<RealmObject>> tables = stores.get(folder);
        if (tables == null) {
            tables = new HashMap<>();
            stores.put(folder, tables);
        }
        return new Realm(tables);
    }

    List<RealmObject> table(Class<?> clazz) {
        synchronized (tables) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new CopyOnWriteArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (created == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        try {
            E object = clazz.newInstance();
            table(clazz).add(object);
            created.add(object);
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void beginTransaction() {
        created = new ArrayList<>();
    }

    public void commitTransaction() {
        created = null;
    }

    public void cancelTransaction() {
        for (RealmObject object : created) {
            table(object.getClass()).remove(object);
        }
        created = null;
    }

    public boolean isInTransaction() {
        return created != null;
    }
}
