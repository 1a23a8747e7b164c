/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: one class of a
 * migration's schema. Used only by migrations, which the in-memory store never needs (it has no
 * older file), so there are no rows to transform.
 */
package io.realm;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
