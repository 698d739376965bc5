/*
 * Abstract base with no members; subclasses inherit only Object behaviour.
 */
package co.sytalia.windylite.repository;

public abstract class RepositoryBase {
}
