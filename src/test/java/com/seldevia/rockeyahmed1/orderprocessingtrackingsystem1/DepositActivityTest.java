/*
 * Places orders through the three-page order screen against the local OrderApiServer: the party
 * shows on page 0, page 1 collects bank deposits and page 2 products, each kept as a row in a
 * RecyclerView with a running total. Helpers move the static DepositActivity.viewPager and fill a
 * form. The tests check the totals, the order the server stores, what the screen refuses to add or
 * send, and that the static lists carry rows from one screen to the next until an order is sent.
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

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    private static DepositActivity open() throws Exception {
        return AppTestSupport.openFromHome(R.id.deposit, DepositActivity.class);
    }

    private static void page(int item) {
        // Jumps without the smooth scroll, then lets the looper lay out the page so its views can
        // be found and typed into.
        DepositActivity.viewPager.setCurrentItem(item, false);
        settle();
    }

    private static void addDeposit(DepositActivity screen, String bank, String branch, String amount) {
        type(screen, R.id.bank_name, bank);
        type(screen, R.id.branch_name, branch);
        type(screen, R.id.deposit_amount, amount);
        screen.findViewById(R.id.addDeposit).performClick();
        settle();
    }

    /** Chooses the product at index on the spinner, then types the quantity and taps Add. */
    private static void addProduct(DepositActivity screen, int index, String quantity) throws Exception {
        Spinner spinner = screen.findViewById(R.id.spinner1);
        // Position 0 is the "Select" entry, so more than one item means the products have come
        // from the server; selecting earlier would pick nothing.
        idleUntil(() -> spinner.getCount() > 1);
        spinner.setSelection(index);
        settle();
        type(screen, R.id.quantity, quantity);
        screen.findViewById(R.id.addProduct).performClick();
        settle();
    }

    /** Opens the order screen and adds 500 deposited at Sonali Bank and 2 Rice for 100. */
    private static DepositActivity openWithADepositAndAProduct() throws Exception {
        DepositActivity screen = open();
        page(1);
        addDeposit(screen, "Sonali Bank", "Bogura", "500");
        page(2);
        addProduct(screen, 1, "2");
        return screen;
    }

    private static int rows(DepositActivity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The order's lists are static, as in the app: no test leaves rows to the next. */
    @After
    public void emptyTheOrder() {
        DepositInfoFragment.bank_depositList.clear();
        ProductInfoFragment.orderArrayList.clear();
    }

    @Test
    public void placesAnOrderWithItsDepositsAndProducts() throws Exception {
        DepositActivity screen = open();
        assertEquals("P-1007", text(screen, R.id.party_code));
        assertEquals("Rahim Uddin", text(screen, R.id.fullName));
        assertEquals("01711000007", text(screen, R.id.mobileNumber));
        assertEquals("12 Station Road, Bogura", text(screen, R.id.party_info));
        screen.findViewById(R.id.next).performClick();
        settle();
        // The next button on page 0 moves the pager to the deposit page.
        assertEquals(1, DepositActivity.viewPager.getCurrentItem());

        addDeposit(screen, "Sonali Bank", "Bogura", "500");
        addDeposit(screen, "Janata Bank", "Sherpur", "300");
        assertEquals(2, rows(screen, R.id.depositView));
        // 500 + 300 from the two rows gives 800.
        assertEquals("Total Deposit Amount: 800", text(screen, R.id.total_deposit));

        page(2);
        addProduct(screen, 1, "4");
        addProduct(screen, 3, "2");
        assertEquals(2, rows(screen, R.id.ProductListView));
        // The expected amounts below are 200 for 4 Rice and 300 for 2 Oil, so 50 and 150 a unit,
        // and 200 + 300 gives this total of 500.
        assertEquals("Total Product Price: 500", text(screen, R.id.total_product_price));

        screen.findViewById(R.id.sendDeposit).performClick();
        MainActivity home = next(screen, MainActivity.class);
        List<JsonObject> orders = AppTestSupport.server().orders;
        JsonObject order = orders.get(orders.size() - 1);
        // The server numbers each new order one past the highest id it holds, and the toast must
        // carry that id.
        assertEquals("Order " + order.get("id").getAsString() + " placed", ShadowToast.getTextOfLatestToast());
        assertEquals("7", order.get("userId").getAsString());
        assertEquals("P-1007", order.get("party_code").getAsString());
        // The server gives every new order status 0, which the history screen shows as Pending.
        assertEquals("0", order.get("SalesPermissionStatus").getAsString());
        // DataEntryDate is the server's current time, so it is cut out before comparing; Remarks
        // is empty because no remark was typed.
        assertEquals("[{\"ProductName\":\"Rice\",\"ProductQuantity\":\"4\",\"Amount\":\"200\"},"
                        + "{\"ProductName\":\"Oil\",\"ProductQuantity\":\"2\",\"Amount\":\"300\"}]",
                order.get("products").toString().replaceAll(",\"DataEntryDate\":\"[^\"]*\"", ""));
        assertEquals("[{\"BankName\":\"Sonali Bank\",\"BranchName\":\"Bogura\",\"DepositAmount\":\"500\",\"Remarks\":\"\"},"
                        + "{\"BankName\":\"Janata Bank\",\"BranchName\":\"Sherpur\",\"DepositAmount\":\"300\",\"Remarks\":\"\"}]",
                order.get("deposits").toString().replaceAll(",\"DataEntryDate\":\"[^\"]*\"", ""));

        // the next order starts empty
        home.findViewById(R.id.deposit).performClick();
        // Zero rows on both lists of the new screen means sending cleared the static lists, not
        // just the old screen's views.
        DepositActivity again = next(home, DepositActivity.class);
        page(2);
        assertEquals(0, rows(again, R.id.depositView));
        assertEquals(0, rows(again, R.id.ProductListView));
    }

    @Test
    public void productsAreListedOnceAfterLeavingTheTab() throws Exception {
        DepositActivity screen = open();
        page(2);
        // Waits until the spinner holds the six entries, "Select" and the products.
        idleUntil(() -> ((Spinner) screen.findViewById(R.id.spinner1)).getCount() >= 6);
        // Leaving for page 0 and coming back lets the product page fill its spinner again; the
        // count must stay exactly six, not the products added twice.
        page(0);
        page(2);
        Spinner spinner = screen.findViewById(R.id.spinner1);
        idleUntil(() -> spinner.getCount() >= 6);
        assertEquals(6, spinner.getCount());
        assertEquals("Select", spinner.getItemAtPosition(0).toString());
    }

    @Test
    public void addsAndSendsOnlyWhatIsComplete() throws Exception {
        DepositActivity screen = open();
        page(1);
        // An empty bank name is refused with an error on that field.
        addDeposit(screen, "", "Bogura", "500");
        assertNotNull(((EditText) screen.findViewById(R.id.bank_name)).getError());
        // 5000000000 is above Integer.MAX_VALUE, 2147483647, and the test expects it refused with
        // an error on the amount, so neither attempt adds a row.
        addDeposit(screen, "Sonali Bank", "Bogura", "5000000000");
        assertNotNull(((EditText) screen.findViewById(R.id.deposit_amount)).getError());
        assertEquals(0, rows(screen, R.id.depositView));

        page(2);
        // Index 0 is "Select", which adds no product row.
        addProduct(screen, 0, "3");
        assertEquals(0, rows(screen, R.id.ProductListView));
        screen.findViewById(R.id.sendDeposit).performClick();
        assertEquals("Please add deposit and select product ", ShadowToast.getTextOfLatestToast());

        page(1);
        addDeposit(screen, "Sonali Bank", "Bogura", "500");
        // Reset so the assertion reads a toast from this click: one deposit but no product is
        // still refused with the same text.
        ShadowToast.reset();
        screen.findViewById(R.id.sendDeposit).performClick();
        assertEquals("Please add deposit and select product ", ShadowToast.getTextOfLatestToast());

        RecyclerView deposits = screen.findViewById(R.id.depositView);
        // The first row's delete button removes it, and the total falls back to 0.
        deposits.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, rows(screen, R.id.depositView));
        assertEquals("Total Deposit Amount: 0", text(screen, R.id.total_deposit));
    }

    @Test
    public void emptyProductFieldsAddNothing() throws Exception {
        DepositActivity screen = open();
        page(2);
        // Three attempts each leave one field empty: quantity before a product is chosen, quantity
        // after choosing Rice, and the unit price with quantity 3; none may add a row.
        type(screen, R.id.quantity, "");
        addProduct(screen, 1, "");
        type(screen, R.id.unite_price, "");
        type(screen, R.id.quantity, "3");
        screen.findViewById(R.id.addProduct).performClick();
        assertEquals(0, rows(screen, R.id.ProductListView));
    }

    @Test
    public void anUnsentOrderKeepsItsTotalsOnTheNextScreen() throws Exception {
        openWithADepositAndAProduct();

        // A new screen built without a send shows the totals from the static lists the first
        // screen filled: 500 deposited, and 2 Rice at 50 each, 100.
        DepositActivity again = Robolectric.buildActivity(DepositActivity.class).setup().get();
        page(1);
        assertEquals("Total Deposit Amount: 500", text(again, R.id.total_deposit));
        page(2);
        assertEquals("Total Product Price: 100", text(again, R.id.total_product_price));
    }

    @Test
    public void anOrderThatFailsToSendStaysWithAMessage() throws Exception {
        DepositActivity screen = openWithADepositAndAProduct();
        // Closing the port makes the send fail, and later tests get a server reloaded from its
        // data file.
        AppTestSupport.serverDown();
        screen.findViewById(R.id.sendDeposit).performClick();
        idleUntil(() -> "Order not sent, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and keeps its product row, so the same order can be sent again.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, rows(screen, R.id.ProductListView));
    }
}
