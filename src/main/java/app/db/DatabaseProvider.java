/*
 * Exposes one Database through getOs, its only member.
 */
package app.db;

import org.jetbrains.annotations.NotNull;

public interface DatabaseProvider {

    @NotNull
    Database getOs();
}
