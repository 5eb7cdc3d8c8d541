/*
 * Logs in once and taps each of the home screen's three buttons in turn; next() checks that every
 * started intent names the expected screen and starts it.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.next;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity home = AppTestSupport.login();
        home.findViewById(R.id.deposit).performClick();
        next(home, DepositActivity.class);
        home.findViewById(R.id.delivery).performClick();
        next(home, DeliveryActivity.class);
        home.findViewById(R.id.history).performClick();
        next(home, ViewHistoryActivity.class);
    }
}
