// Stand-in for Realm (native code only, can't run on the JVM): the objects a query found; they can be sorted or deleted from the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, sorted(objects, fieldName, sortOrder));
    }

    /**
     * The stub deletes without checking for a write transaction, unlike Realm, which throws
     * IllegalStateException when asked to delete outside one.
     */
    public boolean deleteAllFromRealm() {
        for (E object : objects) {
            realm.remove(object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> sorted(List<E> objects, final String fieldName, final Sort sortOrder) {
        List<E> list = new ArrayList<>(objects);
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable<Object> va = (Comparable<Object>) Realm.fieldValue(a, fieldName);
                Comparable<Object> vb = (Comparable<Object>) Realm.fieldValue(b, fieldName);
                int result = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : va.compareTo(vb));
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return list;
    }
}
