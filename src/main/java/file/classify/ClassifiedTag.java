/*
 * Pairs an optional name with an applink flag and renders both as text.
 */
package file.classify;

public final class ClassifiedTag {
    public final boolean applink;
    public final String name;

    public ClassifiedTag(String name, boolean applink) {
        this.name = name;
        this.applink = applink;
    }

    @Override
    public final String toString() {
        // For example ("x", true) gives Applink(x), and (null, false) gives Unclassified.
        String result = applink ? "Applink" : "Unclassified";
        if (name != null) {
            result += "(" + name + ")";
        }
        return result;
    }
}
