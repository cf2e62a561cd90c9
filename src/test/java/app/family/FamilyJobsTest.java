/*
 * Runs the Family tab's user jobs end to end against the replacement server: applying, joining,
 * inviting, switching, renaming, quitting, editing member info and creating a family. Each test
 * first sets up server state through FamilyScreen's static API helpers, which sign in as whichever
 * phone they act for. Only after that does it build the screen for the user under test, because
 * building the screen signs that phone in last. Checks wait on the list's row types, the header
 * text or the latest toast, since each change arrives through an asynchronous request. Every test
 * uses its own phone numbers so families from earlier tests never show up. quiet() runs after each
 * test.
 */
package app.family;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Family tab's jobs, each run from a signed-in start against the replacement server. */
@RunWith(AppTestRunner.class)
public class FamilyJobsTest {
    @After
    public void finishRequests() {
        FamilyScreen.quiet();
    }

    // Row view types: 2 no family, 3 member, 4 application, 5 entertain, 6 invite.
    @Test
    public void familyTabListsApplicationsThatAreAcceptedOrRejected() throws Exception {
        int id = FamilyScreen.createFamily("+12025551011", "Home", List.of());
        // Each applicant signs in with its own phone, so the owner has to be signed in again; the
        // FamilyScreen constructor does that.
        FamilyScreen.apply("+12025551012", id);
        FamilyScreen.apply("+12025551013", id);
        FamilyScreen s = new FamilyScreen("+12025551011");
        AppTestRunner.waitUntil(() -> s.header().equals("Home Family No. " + id));
        // Refreshing fetches the pending applications: two application rows, then entertain, the
        // owner as a member, and invite.
        s.pullToRefresh();
        AppTestRunner.waitUntil(() -> s.rows().equals(List.of(4, 4, 5, 3, 6)));
        s.clickInRow(R.id.tvAccept, 0);
        // Accepting the first application turns it into a member row: one application and two
        // members are left.
        AppTestRunner.waitUntil(() -> s.rows().equals(List.of(4, 5, 3, 3, 6)));
        s.clickInRow(R.id.tvReject, 0);
        // Refreshing after the reject is what removes the second application row from the list.
        s.pullToRefresh();
        AppTestRunner.waitUntil(() -> s.rows().equals(List.of(5, 3, 3, 6)));
    }

    @Test
    public void joinSearchesTheNumberThenApplies() throws Exception {
        List<Integer> nine = new ArrayList<>();
        // Nine extra members, +12025551030 to +12025551038, who join the owner in the family that
        // should show as full.
        for (int i = 0; i < 9; i++) {
            nine.add(FamilyScreen.userId("+1202555103" + i));
        }
        int full = FamilyScreen.createFamily("+12025551020", "Full", nine);
        int open = FamilyScreen.createFamily("+12025551021", "Lake", List.of());
        // A user with no family, so the first row is the no-family row with the join button.
        FamilyScreen s = new FamilyScreen("+12025551022");
        s.clickInRow(R.id.tvJoinFamily, 0);
        FamilyScreen.type(FamilyScreen.dialog(), R.id.etFamilyNumber, String.valueOf(full));
        s.click(FamilyScreen.dialog().findViewById(R.id.tvSearch));
        // The join button exists only after the search has answered.
        AppTestRunner.waitUntil(() -> FamilyScreen.dialog().findViewById(R.id.tvJoin) != null);
        TextView join = FamilyScreen.dialog().findViewById(R.id.tvJoin);
        assertEquals("This family is full", join.getText().toString());
        assertFalse(join.isEnabled());
        // The dialog is closed so that the next search opens a fresh one, and dialog() then
        // returns that one.
        s.click(FamilyScreen.dialog().findViewById(R.id.ivClose));

        s.clickInRow(R.id.tvJoinFamily, 0);
        FamilyScreen.type(FamilyScreen.dialog(), R.id.etFamilyNumber, String.valueOf(open));
        s.click(FamilyScreen.dialog().findViewById(R.id.tvSearch));
        AppTestRunner.waitUntil(() -> FamilyScreen.dialog().findViewById(R.id.tvJoin) != null);
        Dialog d = FamilyScreen.dialog();
        assertEquals("Lake", ((TextView) d.findViewById(R.id.tvFamilyName)).getText().toString());
        assertEquals("Family No. " + open, ((TextView) d.findViewById(R.id.tvFamilyNumber)).getText().toString());
        s.click(d.findViewById(R.id.tvJoin));
        AppTestRunner.waitUntil(() -> "Application sent".equals(FamilyScreen.toast()));
        // Counted on the server by signing the owner in, not read from the screen.
        assertEquals(1, FamilyScreen.applications("+12025551021", open));
    }

    @Test
    public void inviteShowsTheNameAndNumberToShare() throws Exception {
        int id = FamilyScreen.createFamily("+12025551041", "Oak", List.of());
        FamilyScreen s = new FamilyScreen("+12025551041");
        AppTestRunner.waitUntil(() -> s.rows().contains(6));
        s.clickInRow(R.id.tvInvite, 0);
        Dialog d = FamilyScreen.dialog();
        assertEquals("Oak", ((TextView) d.findViewById(R.id.tvFamilyName)).getText().toString());
        assertEquals("Family No. " + id, ((TextView) d.findViewById(R.id.tvFamilyNumber)).getText().toString());
    }

    @Test
    public void switchFamilyMovesEveryTabToTheChoice() throws Exception {
        int other = FamilyScreen.userId("+12025551051");
        int solo = FamilyScreen.createFamily("+12025551052", "Solo", List.of());
        // The same owner creates two families; the header starts on the first one.
        int pair = FamilyScreen.createFamily("+12025551052", "Pair", List.of(other));
        FamilyScreen s = new FamilyScreen("+12025551052");
        AppTestRunner.waitUntil(() -> s.header().equals("Solo Family No. " + solo));
        s.menu("Switch family");
        Dialog d = FamilyScreen.dialog();
        assertEquals("Pair", ((TextView) d.findViewById(R.id.tvSecondFamilyName)).getText().toString());
        // Selects the second family in the switch dialog before confirming.
        s.click(d.findViewById(R.id.clSecondFirstFamily));
        s.click(d.findViewById(R.id.tvConfirm));
        AppTestRunner.waitUntil(() -> s.header().equals("Pair Family No. " + pair));
        s.click(s.main.findViewById(R.id.rlCalendar));
        RecyclerView members = s.main.getSupportFragmentManager().findFragmentByTag("Calendar").requireView().findViewById(R.id.rvMember);
        // The calendar tab's member list shows two people, the owner and the other user, so that
        // tab switched to Pair as well.
        AppTestRunner.waitUntil(() -> members.getAdapter().getItemCount() == 2);
    }

    @Test
    public void renameFromTheHeader() throws Exception {
        int id = FamilyScreen.createFamily("+12025551061", "Elm", List.of());
        FamilyScreen s = new FamilyScreen("+12025551061");
        AppTestRunner.waitUntil(() -> s.header().startsWith("Elm "));
        // Tapping the family name in the header opens the rename dialog, filled in with the
        // current name.
        s.click(s.fragment.requireView().findViewById(R.id.tvFamilyName));
        Dialog d = FamilyScreen.dialog();
        assertEquals("Elm", ((TextView) d.findViewById(R.id.etFamilyName)).getText().toString());
        FamilyScreen.type(d, R.id.etFamilyName, "Birch");
        s.click(d.findViewById(R.id.tvConfirm));
        AppTestRunner.waitUntil(() -> "Family name changed".equals(FamilyScreen.toast()));
        // By the time the toast appears, the header already shows the new name.
        assertEquals("Birch Family No. " + id, s.header());
    }

    @Test
    public void quitAfterConfirming() throws Exception {
        FamilyScreen.createFamily("+12025551071", "Ash", List.of());
        FamilyScreen s = new FamilyScreen("+12025551071");
        AppTestRunner.waitUntil(() -> s.header().startsWith("Ash "));
        s.menu("Quit family");
        Dialog d = FamilyScreen.dialog();
        assertEquals("Quit Ash?", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        s.click(d.findViewById(R.id.tv_positive));
        AppTestRunner.waitUntil(() -> "You left the family".equals(FamilyScreen.toast()));
        // After quitting, the list shows only the no-family row (type 2).
        AppTestRunner.waitUntil(() -> s.rows().equals(List.of(2)));
    }

    @Test
    public void editMyMemberInfo() throws Exception {
        FamilyScreen.createFamily("+12025551081", "Pine", List.of());
        FamilyScreen s = new FamilyScreen("+12025551081");
        View sheet = s.editMyInfo();
        FamilyScreen.type(sheet, R.id.etRole, "Dad");
        // With only the role filled in and no birthday picked yet, saving stays disabled.
        assertFalse(sheet.findViewById(R.id.tvAction).isEnabled());
        s.pickBirthday(sheet);
        // Uses the same pattern as the sheet, because the date picker starts at today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) sheet.findViewById(R.id.tvBithSelect)).getText().toString());
        FamilyScreen.type(sheet, R.id.etMonthGoal, "Run 5k");
        FamilyScreen.type(sheet, R.id.etYearGoal, "Marathon");
        FamilyScreen.type(sheet, R.id.etStatus, "Busy");
        s.click(sheet.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> "Member info saved".equals(FamilyScreen.toast()));
        // Waits for the refreshed list before reading the other fields of the member row.
        AppTestRunner.waitUntil(() -> s.rowText(R.id.tvRole).equals("Dad"));
        assertEquals("Busy", s.rowText(R.id.tvStatus));
        assertEquals("Month goal: Run 5k", s.rowText(R.id.tvMonthGoal));
        assertEquals("Year goal: Marathon", s.rowText(R.id.tvYearGoal));
        assertEquals("Birthday: " + today, s.rowText(R.id.tvBirth));
    }

    @Test
    public void createFamilyFromTheEmptyRow() throws Exception {
        FamilyScreen s = new FamilyScreen("+12025551001");
        // A phone that belongs to no family sees only the no-family row.
        assertEquals(List.of(2), s.rows());
        s.clickInRow(R.id.tvCreateFamily, 0);
        Dialog d = FamilyScreen.dialog();
        // A name made only of a blank keeps the create button disabled.
        FamilyScreen.type(d, R.id.etFamilyName, " ");
        assertFalse(d.findViewById(R.id.tvCreateFamily).isEnabled());
        FamilyScreen.type(d, R.id.etFamilyName, "Home");
        s.click(d.findViewById(R.id.tvCreateFamily));
        AppTestRunner.waitUntil(() -> "Family created".equals(FamilyScreen.toast()));
        assertTrue(s.header().startsWith("Home Family No. "));
    }
}
