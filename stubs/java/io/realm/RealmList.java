/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a list field of a
 * model. In the in-memory store a stored object's list holds the stored (managed) elements.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
