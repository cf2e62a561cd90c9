/*
 * Checks the length limits of my member info sheet, one field at a time, in the order the sheet
 * tests them. Each step leaves one field over its limit and every field checked earlier within its
 * limit, submits, and reads the toast. At the end every field is exactly at its limit and the save
 * goes through.
 */
package app.family;

import android.view.View;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** The length checks of my member info, in the order the sheet makes them; the first failure is shown. */
@RunWith(AppTestRunner.class)
public class MemberInfoChecksTest {
    @After
    public void finishRequests() {
        FamilyScreen.quiet();
    }

    private static final String TEN = "abcdefghij";
    /**
     * Fifty characters, the limit for both goals.
     */
    private static final String FIFTY = TEN + TEN + TEN + TEN + TEN;

    @Test
    public void eachFieldIsCheckedAgainstItsLimitInTurn() throws Exception {
        FamilyScreen.createFamily("+12025551101", "Fir", List.of());
        FamilyScreen s = new FamilyScreen("+12025551101");
        View sheet = s.editMyInfo();
        s.pickBirthday(sheet);
        // Role and status both have 11 characters, one over their limit; only the role's message
        // is expected, because it is checked first.
        FamilyScreen.type(sheet, R.id.etRole, TEN + "k");
        FamilyScreen.type(sheet, R.id.etStatus, TEN + "k");
        assertEquals("The role can have at most 10 characters", submit(s, sheet));
        FamilyScreen.type(sheet, R.id.etRole, TEN);
        FamilyScreen.type(sheet, R.id.etMonthGoal, FIFTY + "k");
        assertEquals("The month goal can have at most 50 characters", submit(s, sheet));
        FamilyScreen.type(sheet, R.id.etMonthGoal, FIFTY);
        FamilyScreen.type(sheet, R.id.etYearGoal, FIFTY + "k");
        assertEquals("The year goal can have at most 50 characters", submit(s, sheet));
        FamilyScreen.type(sheet, R.id.etYearGoal, FIFTY);
        // Status still has the 11 characters from the start; now it is the only field over its
        // limit.
        assertEquals("The status can have at most 10 characters", submit(s, sheet));
        FamilyScreen.type(sheet, R.id.etStatus, TEN);
        s.click(sheet.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> "Member info saved".equals(FamilyScreen.toast()));
    }

    /**
     * Goes through FamilyScreen.click, so repeat clicks wait out the throttle and the latest toast
     * comes from this submit.
     */
    private static String submit(FamilyScreen s, View sheet) throws InterruptedException {
        s.click(sheet.findViewById(R.id.tvAction));
        return FamilyScreen.toast();
    }
}
