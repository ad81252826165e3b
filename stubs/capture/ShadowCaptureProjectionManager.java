/*
 * Stand-in for the screen capture device (with ShadowCaptureProjection and ShadowCaptureRecorder):
 * Robolectric has no media projection. Installed for the tests and the example through
 * robolectric.properties; the SDK's code runs unchanged. A granted request (RESULT_OK) gives a
 * projection, anything else none.
 */
package capture;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import android.content.Context;

@Implements(MediaProjectionManager.class)
public class ShadowCaptureProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        Context context = RuntimeEnvironment.getApplication();
        return Shadow.newInstance(MediaProjection.class,
                new Class<?>[] {Context.class, IMediaProjection.class, DisplayManager.class},
                new Object[] {context, null, context.getSystemService(DisplayManager.class)});
    }
}
