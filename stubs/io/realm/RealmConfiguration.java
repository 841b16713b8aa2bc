/*
 * Stand-in for io.realm.RealmConfiguration. The in-memory store has no schema versions, so there
 * is never a migration and the setting changes nothing.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
