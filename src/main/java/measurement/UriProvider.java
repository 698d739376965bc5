/*
 * Single-method source of a Uri for whoever holds it.
 */
package measurement;

import android.net.Uri;

public interface UriProvider {
    Uri getUri();
}
