package com.selmetix.db;

/**
 * How the app's database is opened: its file name, schema version, key and the helper class
 * (a DatabaseHelper with a (Context, DBHelperConfig) constructor) that DBInit makes.
 */
public class DBHelperConfig {
    public final String name;
    public final int version;
    public final String key;
    public final Class<? extends DatabaseHelper> dbClass;

    private DBHelperConfig(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.key = builder.key;
        this.dbClass = builder.dbClass;
    }

    public static class Builder {
        private String name;
        private int version = DatabaseHelper.DB_VERSION;
        private String key;
        private Class<? extends DatabaseHelper> dbClass = DatabaseHelper.class;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setDBClass(Class<? extends DatabaseHelper> dbClass) {
            this.dbClass = dbClass;
            return this;
        }

        public DBHelperConfig build() {
            return new DBHelperConfig(this);
        }
    }
}
