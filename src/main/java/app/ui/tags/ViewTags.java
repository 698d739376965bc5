/*
 * Holds integer ids for two view tag keys as compile-time constants.
 */
package app.ui.tags;

public abstract class ViewTags {
    public static final int is_pooling_container_tag = 2131362173;
    public static final int pooling_container_listener_holder_tag = 2131362399;
}
