package com.dd.doordash.grablogin;

import android.app.Application;
import android.content.Intent;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class GrabLoginActivityTest {

    @Test
    public void partnerSignInOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = AppHost.signIn(app, "pax-1002");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
