/*
 * Drives the delivery screen through a real login against the local OrderApiServer and checks what
 * reaches that server. The cases are a saved delivery as the server stores it, the field checks
 * that stop a send, and two failures, a rejected delivery and a server that is down, where the
 * screen stays open with a toast. Each test opens a fresh screen with open(), which waits for the
 * product spinner to fill.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.idleUntil;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.next;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.settle;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.text;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliveryActivityTest {

    private static DeliveryActivity open() throws Exception {
        DeliveryActivity screen = AppTestSupport.openFromHome(R.id.delivery, DeliveryActivity.class);
        Spinner spinner = screen.findViewById(R.id.d_spinner1);
        // The products arrive from the server through Volley, so the test waits for all six
        // spinner entries; selecting position 4 earlier would miss the product.
        idleUntil(() -> spinner.getCount() == 6);
        return screen;
    }

    /** Fills the form for 12 bags of Sugar and taps send. */
    private static void send(DeliveryActivity screen) {
        ((Spinner) screen.findViewById(R.id.d_spinner1)).setSelection(4);
        settle();
        type(screen, R.id.d_vehicle_no, "Dhaka Metro-T 11-2233");
        type(screen, R.id.d_driver_name, "Jamal");
        type(screen, R.id.d_driver_mobile_no, "01811000000");
        type(screen, R.id.d_delivery_quantity, "12");
        screen.findViewById(R.id.d_send).performClick();
    }

    @Test
    public void recordsADelivery() throws Exception {
        DeliveryActivity screen = open();
        assertEquals("P-1007", text(screen, R.id.d_partyCode));
        assertEquals("12 Station Road, Bogura", text(screen, R.id.d_partyInfo));
        send(screen);
        // The screen goes home only after the server's answer, so waiting for MainActivity also
        // waits for the toast checked next.
        next(screen, MainActivity.class);
        assertEquals("Delivery saved", ShadowToast.getTextOfLatestToast());
        // All tests share the server, so only the last delivery is this one; its fields print in
        // DELIVERY_FIELDS order, with user 7 and company 3 from the login.
        List<?> deliveries = AppTestSupport.server().deliveries;
        assertEquals("{\"d_UserId\":\"7\",\"d_CompanyId\":\"3\",\"d_party_code\":\"P-1007\","
                        + "\"d_party_info\":\"12 Station Road, Bogura\",\"d_driver_name\":\"Jamal\","
                        + "\"d_driver_mobile_no\":\"01811000000\",\"d_vehicle_no\":\"Dhaka Metro-T 11-2233\","
                        + "\"d_delivery_quantity\":\"12\",\"d_product_name\":\"Sugar\"}",
                deliveries.get(deliveries.size() - 1).toString());
    }

    @Test
    public void sendNeedsTheFieldsAndAProduct() throws Exception {
        DeliveryActivity screen = open();
        screen.findViewById(R.id.d_send).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.d_vehicle_no)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.d_driver_name)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.d_driver_mobile_no)).getError());
        assertEquals("Please fill up all required field ", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.d_vehicle_no, "Dhaka Metro-T 11-2233");
        type(screen, R.id.d_driver_name, "Jamal");
        type(screen, R.id.d_driver_mobile_no, "01811000000");
        // Clears the first toast so the next assertion sees one from this click: with the three
        // fields filled but no quantity or product the send is still refused.
        ShadowToast.reset();
        screen.findViewById(R.id.d_send).performClick();
        assertEquals("Please fill up all required field ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeliveryNotSavedStaysWithTheReason() throws Exception {
        DeliveryActivity screen = open();
        // Changes the shared server's products after the spinner was filled, so the screen still
        // offers the product the server no longer knows; the expected message shows the removed
        // row is the one send picks.
        AppTestSupport.server().products.remove(3);
        send(screen);
        idleUntil(() -> "Delivery not saved: unknown user or product".equals(ShadowToast.getTextOfLatestToast()));

        // With the port closed the same filled form fails to send; the next server() reloads the
        // data file, without the removal.
        AppTestSupport.serverDown();
        screen.findViewById(R.id.d_send).performClick();
        idleUntil(() -> "Delivery not sent, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
