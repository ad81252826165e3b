/*
 * Stand-in for the screen capture device's recorder output: Robolectric's MediaRecorder writes no
 * file, so this one opens the output file at prepare(), as the platform does. See
 * ShadowCaptureProjectionManager.
 */
package capture;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class ShadowCaptureRecorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void prepare() {
        super.prepare();
        try {
            new File(getOutputPath()).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
