/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a query over the
 * in-memory store, matching rows by reflection on the model fields named. As in Realm, conditions
 * are joined by AND and or() starts an alternative.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        alternatives.get(alternatives.size() - 1).add(row -> test.test(value(row, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> casing == Case.INSENSITIVE && v != null && value != null ? ((String) v).equalsIgnoreCase(value) : Realm.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> !Realm.same(v, value));
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public long count() {
        return run().size();
    }

    public Number max(String fieldName) {
        Object max = null;
        for (E row : run()) {
            Object v = value(row, fieldName);
            if (v != null && (max == null || Realm.compare(v, max) > 0)) max = v;
        }
        return (Number) max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /** The rows are read at once; the listeners added are first called, on this thread's looper, as by Realm. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The stored (managed) rows that match, sorted and limited. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (Object row : realm.store.table(clazz))
                for (List<Predicate<Object>> all : alternatives)
                    if (all.stream().allMatch(p -> p.test(row))) {
                        rows.add((E) row);
                        break;
                    }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> Realm.compare(value(a, sortField), value(b, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return limit >= 0 && rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows;
    }

    private static Object value(Object row, String fieldName) {
        return Realm.get(Realm.field(row.getClass(), fieldName), row);
    }
}
