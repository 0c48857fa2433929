// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm Java cannot run on the
// JVM/Robolectric; see io/realm/Realm.java). Kept at run time so the stand-in can find the key field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field whose value identifies a row: copyToRealmOrUpdate replaces, insert refuses a second row with it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
