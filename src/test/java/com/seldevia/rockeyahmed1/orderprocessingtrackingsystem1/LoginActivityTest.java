/*
 * Checks the login screen: its field errors, the no-network toast, the server's refusal shown on
 * the screen, and a good login whose user data lands in static fields of LoginActivity. The last
 * two talk to the local OrderApiServer, which answers a wrong password with userId "0" and a
 * message.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.idleUntil;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button).performClick();
        // Both errors come from one click, so each empty field is checked, not only the first.
        assertEquals("User name is required!", ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertEquals("Password is required!", ((EditText) login.findViewById(R.id.password)).getError().toString());
    }

    @Test
    public void withoutANetworkItAsksToConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager report no connection; the toast is
        // expected as soon as the screen is set up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Please Connect Your Device into Internet", ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees a toast from the click itself; no error on the empty user
        // name means the network check comes before the field checks.
        ShadowToast.reset();
        login.findViewById(R.id.button).performClick();
        assertEquals("Please Connect Your Device into Internet", ShadowToast.getTextOfLatestToast());
        assertNull(((EditText) login.findViewById(R.id.username)).getError());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "rahim");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.button).performClick();
        TextView failed = login.findViewById(R.id.failedmessage);
        // Volley answers on the main looper, so the test waits for the message to appear.
        idleUntil(() -> failed.getText().length() > 0);
        assertEquals("Wrong user name or password", failed.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordLogsInAndOpensHome() throws Exception {
        AppTestSupport.login();
        assertEquals("Hi! You are logged In", ShadowToast.getTextOfLatestToast());
        // These are the 7 and 3 that the delivery test expects as d_UserId and d_CompanyId of a
        // sent delivery.
        assertEquals("7", LoginActivity.userId);
        assertEquals("P-1007", LoginActivity.partyCode);
        assertEquals("Rahim Uddin", LoginActivity.fullName);
        assertEquals("3", LoginActivity.companyID);
    }
}
