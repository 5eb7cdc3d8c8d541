/*
 * Checks the order history screen and its two detail screens against the local OrderApiServer,
 * reading the texts of RecyclerView rows. One test binds HistoryAdapter directly to see how each
 * status code is shown; the others log in, open the screen and wait for the rows Volley delivers.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.idleUntil;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.next;
import static com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.HistoryAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.History;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

    private static ViewHistoryActivity open() throws Exception {
        ViewHistoryActivity screen = AppTestSupport.openFromHome(R.id.history, ViewHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.history_view);
        // The list arrives through Volley; three laid-out rows cover every row the tests read.
        idleUntil(() -> list.getChildCount() >= 3);
        return screen;
    }

    /** The texts of a list's row, in the order of the ids. */
    private static String row(View row, int... ids) {
        List<String> cells = new ArrayList<>();
        for (int id : ids) {
            cells.add(((TextView) row.findViewById(id)).getText().toString());
        }
        // A product row gives, e.g., "1|Rice|20|1000|" followed by its date.
        return String.join("|", cells);
    }

    private static View firstRow(RecyclerView list) throws Exception {
        idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void listsTheUsersOwnOrders() throws Exception {
        RecyclerView list = open().findViewById(R.id.history_view);
        List<String> expected = new ArrayList<>();
        // The expected rows come from the shared server at test time, filtered by user 7 as its
        // history answer is, so orders placed by other tests count too.
        for (JsonObject order : AppTestSupport.server().orders) {
            if (order.get("userId").getAsString().equals("7")) {
                expected.add(order.get("id").getAsString() + "|" + order.get("DataEntryDate").getAsString());
            }
        }
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // Row 0 is order 1 with status "1", shown as Accepted, and sl numbers the rows from 1.
        assertEquals("1|1|2026-11-02 10:15:00|Accepted",
                row(list.getChildAt(0), R.id.sl, R.id.HOrderNo, R.id.HSendDate, R.id.HSalesPermissionStatus));
        // Only rows laid out as child views can be read, so the loop compares those with the first
        // expected entries, in the server's order.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(expected.get(i), row(list.getChildAt(i), R.id.HOrderNo, R.id.HSendDate));
        }
    }

    @Test
    public void statusIsPendingAcceptedOrElseRejected() {
        // Built but not set up, the activity only serves as a Context for inflating rows; nothing
        // is fetched.
        ViewHistoryActivity activity = Robolectric.buildActivity(ViewHistoryActivity.class).get();
        List<History> orders = new ArrayList<>();
        for (String status : Arrays.asList("0", "1", "2", "9")) {
            orders.add(new History("7", "1", "P-1007", status, "2026-11-02 10:15:00", "3"));
        }
        // Each status is bound through its own holder; "0" is expected as Pending, "1" as
        // Accepted, and both "2" and the unknown "9" as Rejected.
        HistoryAdapter adapter = new HistoryAdapter(activity, orders);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            HistoryAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            shown.add(row(holder.itemView, R.id.HSalesPermissionStatus));
        }
        assertEquals(Arrays.asList("Pending", "Accepted", "Rejected", "Rejected"), shown);
    }

    @Test
    public void orderButtonShowsTheOrdersProducts() throws Exception {
        ViewHistoryActivity screen = open();
        ((RecyclerView) screen.findViewById(R.id.history_view)).getChildAt(0)
                .findViewById(R.id.HOrderDetails).performClick();
        // Started from row 0, the detail screen shows order 1, with the server's products of that
        // order numbered by sl from 1.
        HistoryDetailsActivity details = next(screen, HistoryDetailsActivity.class);
        assertEquals("Order Id: 1", text(details, R.id.OrderId));
        RecyclerView list = details.findViewById(R.id.orderHistory_view);
        int[] ids = {R.id.sl, R.id.productName, R.id.quantity, R.id.price, R.id.sendDate};
        assertEquals("1|Rice|20|1000|2026-11-02 10:15:00", row(firstRow(list), ids));
        assertEquals("2|Oil|2|300|2026-11-02 10:15:00", row(list.getChildAt(1), ids));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void depositButtonShowsTheOrdersDeposits() throws Exception {
        ViewHistoryActivity screen = open();
        ((RecyclerView) screen.findViewById(R.id.history_view)).getChildAt(1)
                .findViewById(R.id.HDepositDetails).performClick();
        // Row 1 is order 2, which has a single deposit, so its detail list holds one row.
        DepositDetailActivity details = next(screen, DepositDetailActivity.class);
        assertEquals("Order Id: 2", text(details, R.id.orderNo));
        RecyclerView list = details.findViewById(R.id.depositDetail_view);
        assertEquals("1|Janata Bank|Sherpur|400|2026-11-09 11:40:00",
                row(firstRow(list), R.id.sl, R.id.bankName, R.id.branchName, R.id.amount, R.id.sendDate));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
