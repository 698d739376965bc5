package viewmodelsupport;

/** viewmodel.EntryPointResolver under another name. */
public final class EntryPointResolver extends viewmodel.EntryPointResolver {
    private EntryPointResolver() {
    }
}
