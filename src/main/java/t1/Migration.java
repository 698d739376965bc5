package t1;

/**
 * A database migration between two schema versions.
 */
public abstract class Migration {
    /**
     * The start version of the database prior to this migration.
     */
    public final int startVersion;

    /**
     * The end version of the database after this migration applies.
     */
    public final int endVersion;

    /**
     * Creates a new migration between {@code startVersion} and {@code endVersion}.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public Migration(int startVersion, int endVersion) {
        // Both versions are final and fixed at construction, so one Migration always describes the
        // same step from startVersion to endVersion.
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Should run the necessary migrations.
     *
     * @param database The database instance
     */
    public abstract void migrate(androidx.sqlite.db.SupportSQLiteDatabase database);
}
