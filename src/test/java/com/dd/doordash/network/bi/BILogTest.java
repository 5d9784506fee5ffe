package com.dd.doordash.network.bi;

import android.app.Application;
import android.content.Context;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class BILogTest {

    /**
     * Signing in identifies the user to the analytics client and logs the login result with the
     * device ids; the client keeps both in its upload queue until its servers take them.
     */
    @Test
    public void signInIdentifiesTheUserAndLogsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        File queue = new File(app.getDir("segment-disk-queue", Context.MODE_PRIVATE), BILog.SEGMENT_WRITE_KEY);
        // The identify call is queued on a worker once the app has the user, which may be after the result.
        assertTrue(AppHost.runUntil(() -> read(queue).contains("\"m_received_grab_login_result\"")
                && read(queue).contains("\"type\":\"identify\""), 20000));
        String queued = read(queue);
        assertTrue(queued, queued.contains("\"type\":\"identify\"") && queued.contains("\"email\":\"alex@example.com\""));
        assertTrue(queued, queued.contains("\"result\":\"success\"") && queued.contains("\"dd_platform\":\"Android\""));
        assertTrue(queued, queued.contains("\"userId\":\"1\""));
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
