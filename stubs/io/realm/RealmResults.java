/*
 * Stand-in for io.realm.RealmResults: a live, read-only view of a query. Every read runs the
 * query again, so rows added or deleted later show at once.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.rows().get(location);
    }

    @Override
    public int size() {
        return query.rows().size();
    }

    public void deleteFromRealm(int location) {
        query.table().remove(get(location));
    }
}
