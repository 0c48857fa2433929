// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm Java cannot run on the JVM/Robolectric;
// see Realm.java). The stand-in has one store (the files under the app's files dir), so the
// settings below change nothing.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            // The schema version is ignored here; Realm keeps it in the configuration it builds.
            return this;
        }

        /** The stand-in already treats a table file it cannot read back as empty. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
