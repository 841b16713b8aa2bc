/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of the proxies Realm
 * generates for managed objects. The in-memory stand-in store makes no proxies, so nothing
 * implements it; the models only test for it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
