// Stand-in for Realm's API: where a Realm lives and which schema version it has.
package io.realm;

import java.io.File;

/**
 * The data of a Realm lives in memory for the life of the process and starts empty, so no
 * migration is ever needed: the schema version and migration given are not used.
 */
public class RealmConfiguration {
    final String path;

    private RealmConfiguration() {
        // This works even before Realm.init; Realm's Builder throws then.
        path = new File(Realm.directory, "default.realm").getPath();
    }

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
