/*
 * Stand-in for the screen capture device: a media projection that mirrors the screen onto a plain
 * virtual display of Robolectric's DisplayManager. See ShadowCaptureProjectionManager.
 */
package capture;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(MediaProjection.class)
public class ShadowCaptureProjection {
    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
    }

    /**
     * The handler is ignored here. Android delivers the callback's events through it, whereas
     * stop() in this stub calls onStop directly on the caller's thread.
     */
    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        callbacks.add(callback);
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                  Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        if (callbacks.isEmpty()) {
            throw new IllegalStateException("register a callback before creating a virtual display");
        }
        DisplayManager displayManager = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        return displayManager.createVirtualDisplay(name, width, height, dpi, surface, flags);
    }

    @Implementation
    protected void stop() {
        for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) {
            callback.onStop();
        }
    }
}
