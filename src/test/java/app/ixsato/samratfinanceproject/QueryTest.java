package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;

import lenderstub.LenderStub;
import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class QueryTest {

    private static QueryActivity query() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        Screens.pick(home, R.id.cust_home_nav_view, R.id.cust_query);
        return Screens.next(home, QueryActivity.class);
    }

    private static void send(QueryActivity query, String text) {
        Screens.type(query, R.id.ed_cmsg, text);
        query.findViewById(R.id.btn_cquery).performClick();
    }

    @Test
    public void queryReachesTheLender() throws Exception {
        QueryActivity query = query();
        int kept = LenderStub.messages.size();
        send(query, "When is my next EMI due?");
        Screens.waitFor(query::isFinishing);
        Screens.assertMessage(kept, "C1001", "arun@mail.example", "When is my next EMI due?");
        assertEquals("Message sent", Screens.toast());
        assertEquals("", Screens.text(Screens.next(query, QueryActivity.class), R.id.ed_cmsg));
    }

    @Test
    public void blankOfflineAndServerDown() throws Exception {
        QueryActivity query = query();
        int kept = LenderStub.messages.size();
        send(query, "   ");
        assertEquals("Field can't be empty...", Screens.toast());

        LenderStub.down = true;
        try {
            send(query, "Hello");
            Screens.waitFor(() -> "Server Problem!".equals(Screens.toast()));
        } finally {
            LenderStub.down = false;
        }
        assertFalse(query.isFinishing());

        Screens.offline();
        send(query, "Hello");
        assertEquals("Check Internet Connection", Screens.toast());
        Thread.sleep(200);
        assertEquals(kept, LenderStub.messages.size());

        query.onBackPressed();
        Screens.next(query, CustHomeActivity.class);
    }
}
