/*
 * Static pass-throughs to Android's shortcut and input-editor APIs. publishDynamicShortcuts
 * replaces the app's whole dynamic-shortcut set with the given list, and setContentMimeTypes
 * stores the caller's own array reference in the EditorInfo, so later changes to that array show
 * through.
 */
package co.sytalia.windylite.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {
    public static void noOp() {}

    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void publishDynamicShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        shortcutManager.setDynamicShortcuts(shortcuts);
    }
}
