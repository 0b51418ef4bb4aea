// Stand-in for Realm Java's RealmQuery (Realm's native library can't load on this JVM): filters and sorts the in-memory rows of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions in a row are joined with AND, which binds tighter than or(); beginGroup()/endGroup() nest. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> root = group();
    private final Deque<List<List<Predicate<Object>>>> open = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        open.push(root);
    }

    private static List<List<Predicate<Object>>> group() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        for (List<Predicate<Object>> all : group) {
            if (all.stream().allMatch(p -> p.test(row))) return true;
        }
        return false;
    }

    private RealmQuery<E> where(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = open.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    /**
     * This stub does not check the field's type against the value, so a mismatched type makes
     * equalTo match no row and notEqualTo match every row, whereas Realm throws
     * IllegalArgumentException for a field of the wrong type.
     */
    private RealmQuery<E> compare(String fieldName, Object value, boolean equal) {
        Field field = Realm.Store.field(clazz, fieldName);
        return where(row -> same(Realm.Store.read(field, row), value) == equal);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return Objects.equals(a, b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> or() {
        open.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        open.push(group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = open.pop();
        return where(row -> matches(group, row));
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.Store.field(clazz, fieldName);
        Comparator<Object> ascending = Comparator.comparing(row -> (Comparable<Object>) Realm.Store.read(field, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : realm.store.rows(clazz)) if (matches(root, row)) rows.add((E) row);
        if (order != null) rows.sort(order);
        return rows;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        return run().size();
    }
}
