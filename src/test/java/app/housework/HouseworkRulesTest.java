/*
 * Checks, through HouseworkScreen, two rules of the Housework screens: how the tab lists order and
 * filter a family's houseworks, and when the create forms enable their action. Each test starts
 * from a new family whose houseworks are made through the app's API before the screen opens.
 */
package app.housework;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.model.HouseworkTemplate;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HouseworkRulesTest {
    /**
     * Both forms are started the same way and held to the same rules, so each check below runs
     * once per class in this list.
     */
    private static final List<Class<? extends Activity>> FORMS =
            Arrays.asList(CreateHouseworkActivity.class, CreateDoneHouseworkActivity.class);

    @Test
    public void pendingComeFirstEachByTimeAndMemberTabsShowTheirOwn() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552101", "+12025552102");
        s.add("A", s.me, 0, 15, false);
        s.add("B", s.me, 0, 8, true);
        s.add("C", s.me, 0, 9, false);
        s.add("D", s.other, 0, 12, false);
        s.add("E", s.other, 0, 7, true);
        // F is dated the day before, and none of the lists below expects it.
        s.add("F", s.other, -1, 9, false);
        s.open();
        // Pending ones come first by time (C at 9, D at 12, A at 15), then finished ones by time
        // (E at 7, B at 8).
        assertEquals(Arrays.asList("C", "D", "A", "E", "B"), s.names(0, 5));
        // A member's tab is looked up by that member's user id and lists only the houseworks
        // assigned to them, in the same order as the All tab.
        assertEquals(Arrays.asList("C", "A", "B"), s.names(s.me, 3));
        assertEquals(Arrays.asList("D", "E"), s.names(s.other, 2));
    }

    @Test
    public void createFormsNeedANonBlankNameAndAnAssignee() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552111", "+12025552112").open();
        HouseworkTemplate template = new HouseworkTemplate();
        template.setName("Mop");
        template.setFrequency(30);
        template.setInterval(5);
        template.setPoints(100);
        for (Class<? extends Activity> form : FORMS) {
            Activity a = start(s, form, template);
            // Started with the template's name and, while a family is selected, a preselected
            // assignee, the action begins enabled.
            assertTrue(a.findViewById(R.id.tvAction).isEnabled());
            ((EditText) a.findViewById(R.id.etHousework)).setText("  ");
            assertFalse(a.findViewById(R.id.tvAction).isEnabled());
        }
        // Without a selected family no assignee is preselected.
        s.app.familyViewModel.setSelectedFamily(null);
        for (Class<? extends Activity> form : FORMS) {
            assertFalse(start(s, form, template).findViewById(R.id.tvAction).isEnabled());
        }
    }

    /**
     * Both classes read the template from the extra key CreateHouseworkActivity declares; setup
     * runs the activity through create, start and resume before it is returned.
     */
    private static Activity start(HouseworkScreen s, Class<? extends Activity> form, HouseworkTemplate template) {
        Intent intent = new Intent(s.app, form).putExtra(CreateHouseworkActivity.ARGS_HOUSEWORK_TEMPLATE, template);
        return Robolectric.buildActivity(form, intent).setup().get();
    }
}
