/*
 * Stand-in for io.realm.RealmObject, the base class of every stored model. It holds no fields,
 * so Gson sees only the model's own fields.
 */
package io.realm;

public abstract class RealmObject {
}
