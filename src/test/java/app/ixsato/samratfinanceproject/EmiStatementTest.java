/*
 * Checks the EMI statement list against LenderStub. It covers two customers' rows and fields, the
 * empty list after a refused login, and a long list where each row's two status views must follow
 * that row's own ESTAT after scrolling. Every case reaches the statement by logging in and
 * pressing the home's EMI button.
 */
package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import lenderstub.LenderStub;
import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class EmiStatementTest {

    /**
     * Logs in, presses the EMI button and returns the statement screen that the home started.
     */
    private static EmiStatementActivity statement(String id, String password) throws Exception {
        CustHomeActivity home = Screens.login(id, password);
        home.findViewById(R.id.btn_emi).performClick();
        return Screens.next(home, EmiStatementActivity.class);
    }

    private static RecyclerView rows(EmiStatementActivity emi, int count) throws Exception {
        RecyclerView list = emi.findViewById(R.id.emi_list);
        // The wait needs both an adapter and the exact number of laid-out rows. With a count of 0,
        // it ends as soon as the adapter is set.
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryEmiWithItsStatus() throws Exception {
        // LenderStub holds two rows for C1001: position 0 is paid and position 1 is active.
        RecyclerView list = rows(statement("C1001", "green42"), 2);
        View paid = list.findViewHolderForAdapterPosition(0).itemView;
        View active = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("12500", text(paid, R.id.tv_eamt));
        assertEquals("REF-1001-21", text(paid, R.id.tv_eref));
        assertEquals("04/11/2026", text(paid, R.id.tv_epdat));
        assertEquals("150", text(active, R.id.tv_efine));
        assertEquals("12650", text(active, R.id.tv_edamt));
        assertEquals("05/12/2026", text(active, R.id.tv_edat));
        assertEquals("0", text(active, R.id.tv_eramt));
        // An active row shows tv_esat and hides tv_esat2, and a paid row does the opposite.
        assertEquals(View.VISIBLE, active.findViewById(R.id.tv_esat).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.tv_esat2).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_esat).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_esat2).getVisibility());
    }

    @Test
    public void anotherCustomerSeesOnlyOwnRows() throws Exception {
        RecyclerView list = rows(statement("C1002", "blue77"), 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("REF-2002-23", text(list.getChildAt(0), R.id.tv_eref));
    }

    @Test
    public void refusedLoginShowsNoRows() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        // The password is changed after login, so the saved credentials no longer match and the
        // server refuses them. finally restores the password.
        LenderStub.customerPasswords.put("C1001", "changed");
        try {
            home.findViewById(R.id.btn_emi).performClick();
            RecyclerView list = rows(Screens.next(home, EmiStatementActivity.class), 0);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            LenderStub.customerPasswords.put("C1001", "green42");
        }
    }

    @Test
    public void scrolledRowsOfALongStatementShowOnlyTheirOwnSwitch() throws Exception {
        List<Map<String, String>> saved = LenderStub.emis.get("C1001");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // This makes 20 row copies: positions 0 to 9 copy the paid row and 10 to 19 copy the
            // active one, so views are recycled across both kinds.
            rows.add(new HashMap<>(saved.get(i < 10 ? 0 : 1)));
        }
        LenderStub.emis.put("C1001", rows);
        try {
            RecyclerView list = statement("C1001", "green42").findViewById(R.id.emi_list);
            Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // The list scrolls a third of its height at a time until it reaches the bottom, so
            // rows are recycled and bound again.
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 3);
            }
            assertTrue(list.findViewHolderForAdapterPosition(rows.size() - 1) != null);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Each shown row is checked against the ESTAT at its own adapter position. This
                // catches a status view left over from an earlier binding of a recycled row.
                boolean active = rows.get(list.getChildAdapterPosition(row)).get("ESTAT").equals("ACTIVE");
                assertEquals(active ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_esat).getVisibility());
                assertEquals(active ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_esat2).getVisibility());
            }
        } finally {
            // The original rows are put back for the other cases.
            LenderStub.emis.put("C1001", saved);
        }
    }
}
