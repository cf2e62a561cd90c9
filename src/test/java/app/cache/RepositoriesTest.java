/*
 * Builds the app's repositories by hand from the provider modules, over a fresh database and a
 * newly registered account. setUp wires the parts in a set order. The calendar observes the family
 * selection, and the user repository reports family lists to the family repository. Because of
 * this, loading the user or creating a family also updates the selection. Every asynchronous call
 * goes through result, which turns a ResultCallback into a return value or an AssertionError.
 * Local reads are polled with waitUntil because the cache is written after the callback fires.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.api2.AuthApi;
import app.callback.ResultCallback;
import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CreateCalendarEventReq;
import app.data.family.CreateFamilyReq;
import app.data.family.CreateFamilyResp;
import app.data.family.HouseworkUserInfo;
import app.di.provider.DataModule;
import app.di.provider.DatabaseModule;
import app.di.provider.SenderModule;
import app.login.request.GetAuthCodeReq;
import app.login.request.LoginReq;
import app.login.request.LoginResp;
import app.model.EventBundle;
import app.model.EventDetails;
import app.model.EventSummary;
import app.model.HouseworkTemplate;
import app.model.TaskRecord;
import app.network.ApiModule;
import app.util.DateUtils;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.TestServer;
import com.quaretro.tongwo.data.db.AppDataBase;
import com.quaretro.tongwo.data.source.local.PrefDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Each repository job against the replacement server: what it creates reads back from the server,
 * and what it keeps locally matches.
 */
@RunWith(AppTestRunner.class)
@SuppressWarnings("unchecked")
public class RepositoriesTest {
    private AppDataBase db;
    private UserRepository users;
    private FamilyViewModel2 families;
    private HouseworkRepository houseworks;
    private HouseworkTemplateRepository templates;
    private CalendarViewModel2 calendar;
    /**
     * Differs on every run (it is built from nanoTime), so each test registers a new account.
     */
    private String phone;
    /**
     * Kept so tests can call the server services directly and bypass the repositories.
     */
    private ApiModule api;

    @Before
    public void setUp() throws Exception {
        // One instance of each, from the providers the component calls, joined as TWApp joins them.
        Context context = RuntimeEnvironment.getApplication();
        DatabaseModule database = new DatabaseModule();
        DataModule data = new DataModule();
        SenderModule sender = new SenderModule();
        db = database.provideAppDatabase(context);
        api = sender.provideApiModule();
        PrefDataSource prefs = data.providePrefDataSource(context);
        users = data.provideUserRepository(database.provideUserDao(db), sender.provideUserApi(api), prefs);
        families = data.provideFamilyRepository(data.provideLocalFamilyDataSource(database.provideFamilyDao(db)),
                data.provideRemoteFamilyDataSource(sender.provideFamilyApi(api), sender.provideUserApi(api)), prefs);
        houseworks = data.provideHouseworkRepository(data.provideLocalHouseworkDataSource(database.provideHouseworkDao(db)),
                data.provideRemoteHouseworkDataSource(sender.provideHouseworkApi(api), sender.provideFamilyApi(api)));
        templates = data.provideHouseworkTemplateRepository(data.provideLocalHouseworkTemplateDataSource(database.provideHouseworkTemplateDao(db)),
                data.provideRemoteHouseworkTemplateDataSource(sender.provideHouseworkTemplateApi(api)));
        calendar = data.provideCalendarRepository(data.provideLocalCalendarDataSource(database.provideCalendarEventDao(db)),
                data.provideRemoteCalendarDataSource(sender.provideCalendarApi(api)));
        // The event request in the calendar test carries no calendar id. The calendar repository
        // learns the target calendar only through this link to the selected family.
        calendar.observeSource(families.getSelectedLiveData());
        // Lets loadUser pass the families it fetches to the family repository. This is how the
        // first test sees a family list and a selected family after loadUser alone.
        users.setFamilyListListener(families.getFamilyListListener());

        AuthApi auth = sender.provideAuthApi(api);
        phone = "+1" + System.nanoTime();
        auth.setupUsAccount(new GetAuthCodeReq(phone)).execute();
        // Asking for a code makes the test server hold one for the phone. codeFor reads it back so
        // the login request can be built.
        LoginReq login = new LoginReq(phone, TestServer.SERVER.codeFor(phone));
        // signInWithUs is a suspend function; runBlocking supplies the continuation and waits for
        // the response.
        LoginResp resp = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> auth.signInWithUs(login, cont));
        // The token is saved before any test body runs, so every repository call below acts as
        // this account.
        users.saveAuthToken(resp.getAuthorization());
    }

    @After
    public void tearDown() {
        // Each test opens its own database through setUp, so it is closed after every test.
        db.close();
    }

    @Test
    public void loadUserStoresTheUserAndListsItsFamilies() throws Exception {
        CreateFamilyReq req = new CreateFamilyReq("Home", Collections.emptyList());
        // The family is created straight through the API, not the family repository. The families
        // seen afterwards can then only have come through loadUser and the listener link.
        CreateFamilyResp home = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getFamilyService().createFamily(req, cont));
        EventSummary user = result(users::loadUser);

        assertTrue(users.isLoggedIn());
        assertEquals(phone, user.getCode());
        // The summary's getCount value is the id the repository keeps as the user id, and the key
        // under which the row is stored.
        assertEquals(user.getCount(), users.getUserId());
        assertEquals(phone, db.userDao().findById(user.getCount()).getCode());
        // The created family id comes back as getSize of the first listed family and of the
        // selected one.
        assertEquals(home.getFamilyId(), families.getFamilies().get(0).getSize());
        assertEquals(home.getFamilyId(), families.getSelectedFamily().getSize());
    }

    @Test
    public void createdFamilyReadsBackAndIsStored() {
        EventBundle created = createFamily("Home");
        EventBundle fetched = result(cb -> families.fetchFamily(created.getSize(), cb));

        assertEquals("Home", fetched.getTitle());
        // The fetched family must carry a calendar span with a non-zero id.
        assertNotEquals(0, fetched.getSpan().getId());
        assertEquals(created.getSize(), families.getSelectedFamily().getSize());
        EventBundle stored = db.familyDao().getFamily(created.getSize());
        assertEquals("Home", stored.getTitle());
        // The stored copy must keep the same span and first member id as the server copy, so the
        // DAO round trip loses neither.
        assertEquals(fetched.getSpan(), stored.getSpan());
        assertEquals(fetched.getItems().get(0).getId(), stored.getItems().get(0).getId());
    }

    @Test
    public void createdHouseworkLoadsForItsDayAndIsStored() {
        EventBundle family = createFamily("Chores");
        Date now = new Date();
        TaskRecord record = new TaskRecord();
        // setRepeat carries the family id, matching the family passed to loadHouseworks. The meta
        // info carries the family's first member id.
        record.setRepeat(family.getSize());
        record.setCost(-1);
        record.setTag("Dishes");
        record.setDone(false);
        record.setCreated(now);
        record.setPosition(20);
        record.setMeta(new HouseworkUserInfo(family.getItems().get(0).getId(), "", "", "", null, ""));
        TaskRecord created = result(cb -> houseworks.saveHousework(record, cb));

        // The window runs from the start to the end of the current day, so a record created at now
        // falls inside it.
        Date start = new Date(DateUtils.INSTANCE.startOfDay(now.getTime()));
        Date end = new Date(DateUtils.INSTANCE.endOfDay(now.getTime()));
        // The remote list must hold only the created record, compared by rank.
        List<TaskRecord> remote = result(cb -> houseworks.loadHouseworks(family.getSize(), start, end, true, cb));
        assertEquals(Collections.singletonList(created.getRank()), ranks(remote));

        // Room writes the local period on its own executors after the callback, so read until it settles.
        List<TaskRecord>[] local = new List[1];
        // local[0] is assigned inside the predicate, so the last list read stays available for the
        // field checks after the wait.
        AppTestRunner.waitUntil(() -> ranks(local[0] = result(cb -> houseworks.loadLocalHouseworks(family.getSize(), start, end, true, cb))).equals(ranks(remote)));
        TaskRecord stored = local[0].get(0);
        assertEquals("Dishes", stored.getTag());
        assertEquals(20, stored.getPosition());
    }

    @Test
    public void createdTemplateLoadsAndIsStored() {
        int familyId = createFamily("Templates").getSize();
        HouseworkTemplate template = new HouseworkTemplate();
        // The family id goes into sortOrder, and loadTemplates is then asked for the same family.
        template.setSortOrder(familyId);
        template.setName("Laundry");
        template.setFrequency(45);
        template.setInterval(4);
        template.setPoints(120);
        HouseworkTemplate created = result(cb -> templates.saveTemplate(template, cb));

        List<HouseworkTemplate> remote = result(cb -> templates.loadTemplates(familyId, cb));
        // find picks by level, the id the created template was given, so any other templates in
        // the list do not matter.
        HouseworkTemplate loaded = find(remote, created.getLevel());
        assertEquals("Laundry", loaded.getName());
        assertEquals(120, loaded.getPoints());

        List<HouseworkTemplate>[] local = new List[1];
        // Ready once the cached list is as long as the remote one.
        AppTestRunner.waitUntil(() -> (local[0] = result(cb -> templates.loadLocalTemplates(familyId, cb))).size() == remote.size());
        assertEquals("Laundry", find(local[0], created.getLevel()).getName());
        assertEquals(120, find(local[0], created.getLevel()).getPoints());
    }

    @Test
    public void eventCreatedInTheSelectedFamilyLoadsForTheMonthAndIsCached() {
        EventBundle family = createFamily("Calendar");
        // From 10:00 local time today to 11:00, well inside the window built below.
        Date start = new Date(DateUtils.INSTANCE.startOfDay(System.currentTimeMillis()) + 10 * 3600000L);
        Date end = new Date(start.getTime() + 3600000L);
        CreateCalendarEventReq req = new CreateCalendarEventReq("Dinner", 0, false, "", "home", false,
                new CalendarDate(null, start), new CalendarDate(null, end), null);
        CalendarDetailEvent created = result(cb -> calendar.createEvent(req, cb));

        // Fifteen days either side of the start, about a month around the event.
        Date monthStart = new Date(start.getTime() - 15 * 86400000L);
        Date monthEnd = new Date(start.getTime() + 15 * 86400000L);
        List<EventDetails> loaded = result(cb -> calendar.loadEvents(monthStart, monthEnd, cb));

        // Events are compared by instance id, which the mapper puts in getName.
        String id = created.getCurrentInstance().getId();
        assertEquals(Collections.singletonList(id), names(loaded));
        // The loaded event's getCount must equal the family's calendar id, so the event landed in
        // the selected family's calendar.
        assertEquals(family.getSpan().getId(), loaded.get(0).getCount());
        // getEventsBetween answers from what the repository already holds and must list the same
        // ids as the load.
        assertEquals(names(loaded), names(calendar.getEventsBetween(monthStart, monthEnd)));
        // The local store is written on the database thread after the callback.
        AppTestRunner.waitUntil(() -> storedEventIds(family.getSpan().getId()).equals(Collections.singletonList(id)));
    }

    private EventBundle createFamily(String name) {
        EventBundle family = new EventBundle();
        family.setTitle(name);
        // Goes through the repository, which also makes the new family the selected one, as the
        // family test checks.
        return result(cb -> families.createFamily(family, cb));
    }

    private List<String> storedEventIds(int calendarId) {
        List<String> ids = new ArrayList<>();
        // Queries the table with raw SQL, so the check does not depend on the calendar DAO's own
        // queries.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT calendar_event_id FROM calendar_event_consistency WHERE calendar_id = ?", new Object[]{calendarId})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /**
     * Keeps list order, so comparing two rank lists also compares their order.
     */
    private static List<Integer> ranks(List<TaskRecord> records) {
        List<Integer> ranks = new ArrayList<>();
        for (TaskRecord record : records) {
            ranks.add(record.getRank());
        }
        return ranks;
    }

    private static List<String> names(List<EventDetails> events) {
        List<String> names = new ArrayList<>();
        for (EventDetails event : events) {
            names.add(event.getName());
        }
        return names;
    }

    /**
     * Throws instead of returning null, so a missing template fails with its level in the message.
     */
    private static HouseworkTemplate find(List<HouseworkTemplate> list, int level) {
        for (HouseworkTemplate template : list) {
            if (template.getLevel() == level) {
                return template;
            }
        }
        throw new AssertionError("no template " + level);
    }

    /** Runs the call and waits on the main looper for its callback. */
    private static <T> T result(Consumer<ResultCallback<T>> call) {
        // out[1] is the completion flag: TRUE after success or the exception after failure. out[0]
        // holds the value, which may itself be null, so it cannot serve as the flag.
        Object[] out = new Object[2];
        call.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                out[0] = value;
                out[1] = Boolean.TRUE;
            }

            @Override
            public void onError(Exception e) {
                out[1] = e;
            }
        });
        // Returns once either callback has run.
        AppTestRunner.waitUntil(() -> out[1] != null);
        // A failed call becomes an AssertionError with the exception as its cause, so tests need
        // no onError handling of their own.
        if (out[1] instanceof Exception) {
            throw new AssertionError((Exception) out[1]);
        }
        return (T) out[0];
    }
}
