package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button).performClick();
        assertEquals("User name is required!", ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertEquals("Password is required!", ((EditText) login.findViewById(R.id.password)).getError().toString());
    }
}
