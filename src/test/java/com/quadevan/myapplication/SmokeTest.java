package com.quadevan.myapplication;

import static org.junit.Assert.assertNotNull;

import com.quadevan.myapplication.activities.LoginSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        LoginSignUpActivity a = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("splashScreenFragment"));
    }
}
