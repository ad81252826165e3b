/*
 * Checks that, under Robolectric, the test application's process counts as its main process, and
 * that a null context is handled.
 */
package com.obvadex.union.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {

    @Test
    public void theAppRunsInItsMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric runs the app in a process named after its package. That is the name
        // isMainProcess compares against.
        assertEquals(app.getPackageName(), ProcessUtils.getProcessName(app));
        assertTrue(ProcessUtils.isMainProcess(app));
        // A null context gives false rather than an exception.
        assertFalse(ProcessUtils.isMainProcess(null));
    }
}
