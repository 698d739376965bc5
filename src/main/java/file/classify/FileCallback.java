/*
 * Callback that receives one File per call from its caller.
 */
package file.classify;

import java.io.File;

public interface FileCallback {
    void onFile(File file);
}
