/*
 * Stand-in for io.realm.RealmQuery: keeps the rows of one table whose String field contains
 * the given text (case-sensitive, as Realm's default).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters rows by reflection at each read, so a bad field name throws only then, not in contains
 * as Realm does, and non-String fields match on their toString.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    List<RealmObject> table() {
        return realm.table(clazz);
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : table()) {
            if (matches(object)) {
                rows.add((E) object);
            }
        }
        return rows;
    }

    private boolean matches(RealmObject object) {
        try {
            for (String[] condition : conditions) {
                Field field = clazz.getDeclaredField(condition[0]);
                field.setAccessible(true);
                Object value = field.get(object);
                if (value == null || !value.toString().contains(condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: " + e.getMessage());
        }
    }
}
