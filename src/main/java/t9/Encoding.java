/*
 * Immutable value type that wraps a required encoding name. Equality, hashing and the text form
 * all depend on that name alone.
 */
package t9;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode dereference name without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof Encoding)) {
            return false;
        } else {
            Encoding other = (Encoding) that;
            return this.name.equals(other.name);
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        // With a name whose hash is 5, h becomes 1000003 ^ 5, which is 1000006.
        h = h * 1000003 ^ this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
