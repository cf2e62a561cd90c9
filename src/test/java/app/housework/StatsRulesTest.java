/*
 * Robolectric tests for the housework screens: the medal adapter's got or points-to-go text, when
 * the template dialog enables its action button, and which dialogs come back after the screen is
 * recreated. Two helpers support them. show adds a template dialog under the tag the rotation test
 * looks up, then runs the main looper so the dialog's view exists. medal binds one adapter row and
 * returns its description.
 */
package app.housework;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.housework.sheet.FamilyMemberSheet;
import app.housework.sheet.HouseworkTreatDialog;
import app.housework.sheet.MedalAdapter;
import app.housework.sheet.MedalData;
import app.model.HouseworkTemplate;
import app.reward.HouseworkVoucher;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;

import housework.template.dialog.HouseworkTemplateDialog;
import housework.template.dialog.HouseworkTemplateType;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StatsRulesTest {
    /** A medal is got at progress 1 or more; below, the points to go are its score times what is left, rounded. */
    @Test
    public void medalIsGotOrTellsThePointsToGo() {
        MedalAdapter adapter = new MedalAdapter();
        adapter.setMedals(Arrays.asList(new MedalData("Gold", "got", "locked", 1f, 400),
                new MedalData("Star", "got", "locked", 1.5f, 400),
                new MedalData("Silver", "got", "locked", 0.3f, 50),
                new MedalData("Bronze", "got", "locked", 0f, 100)));
        assertEquals("Got Gold", medal(adapter, 0));
        // A progress above 1, here 1.5, still counts as got.
        assertEquals("Got Star", medal(adapter, 1));
        // Silver's progress of 0.3 leaves 0.7, and 50 times 0.7 gives 35 points.
        assertEquals("Silver: 35 points to go", medal(adapter, 2));
        // Zero progress leaves the whole score of 100 to go.
        assertEquals("Bronze: 100 points to go", medal(adapter, 3));
    }

    /** The action needs a name (blanks pass) and a chosen cost time, reward and calorie; a template fills them all. */
    @Test
    public void templateDialogActsOnlyOnACompleteForm() {
        HouseworkTemplateSettingActivity a = Robolectric.buildActivity(HouseworkTemplateSettingActivity.class).setup().get();
        HouseworkTemplateDialog d = show(a, new HouseworkTemplateDialog(HouseworkTemplateType.TypeCreate));
        TextView action = d.requireView().findViewById(R.id.tvAction);
        EditText name = d.requireView().findViewById(R.id.etTemplateName);
        // A new create dialog starts with nothing chosen, so its action is off.
        assertFalse(action.isEnabled());
        d.setCostTime(10);
        d.setReward(1);
        name.setText("Mop");
        // The name, cost time and reward are set, but the calorie is not yet, so the action stays
        // off.
        assertFalse(action.isEnabled());
        d.setCalorie(100);
        // Once the calorie is chosen, a name of only spaces is enough to turn the action on.
        name.setText("  ");
        assertTrue(action.isEnabled());
        name.setText("");
        assertFalse(action.isEnabled());

        HouseworkTemplate template = new HouseworkTemplate();
        template.setName("Mop");
        // Dismissing the first dialog leaves the update dialog alone under the shared tag.
        d.dismiss();
        // An update dialog fills every field from its template, so its action is on without any
        // input.
        assertTrue(show(a, new HouseworkTemplateDialog(HouseworkTemplateType.TypeUpdate, template))
                .requireView().findViewById(R.id.tvAction).isEnabled());
    }

    /** Turned, the screen gets back the template dialog with its template, the voucher and the member sheet. */
    @Test
    public void dialogsComeBackWhenTheScreenTurns() {
        ActivityController<HouseworkTemplateSettingActivity> screen = Robolectric.buildActivity(HouseworkTemplateSettingActivity.class).setup();
        HouseworkTemplate template = new HouseworkTemplate();
        template.setName("Mop");
        show(screen.get(), new HouseworkTemplateDialog(HouseworkTemplateType.TypeUpdate, template));
        // These two are shown under their own tags rather than through show, so the idle below
        // commits all three transactions before the screen turns.
        new HouseworkTreatDialog(new HouseworkVoucher("tea", "Tea", "A cup of tea")).show(screen.get().getSupportFragmentManager(), "tag_treat_dialog");
        // The listener returns Unit.INSTANCE to fit the sheet's Kotlin function parameter. An
        // empty member list is enough, since only the restored sheet's type is checked.
        new FamilyMemberSheet(new ArrayList<>(), member -> Unit.INSTANCE).show(screen.get().getSupportFragmentManager(), "member_sheet");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new activity, so every fragment looked up below is a copy the manager
        // restored from its arguments, not an object shown above.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = screen.get().getSupportFragmentManager();
        View dialog = fm.findFragmentByTag("tag_template_dialog").requireView();
        assertEquals("Mop", ((EditText) dialog.findViewById(R.id.etTemplateName)).getText().toString());
        assertEquals(screen.get().getString(R.string.action_update), ((TextView) dialog.findViewById(R.id.tvAction)).getText().toString());
        assertEquals("Tea", ((TextView) fm.findFragmentByTag("tag_treat_dialog").requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(fm.findFragmentByTag("member_sheet") instanceof FamilyMemberSheet);
    }

    private static HouseworkTemplateDialog show(HouseworkTemplateSettingActivity a, HouseworkTemplateDialog d) {
        d.show(a.getSupportFragmentManager(), "tag_template_dialog");
        // Idling runs the pending fragment transaction, so requireView works on the returned
        // dialog at once.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private static String medal(MedalAdapter adapter, int position) {
        // Each call makes a fresh holder with a bare FrameLayout as its parent and view type 0.
        MedalAdapter.MedalViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.descText.getText().toString();
    }
}
