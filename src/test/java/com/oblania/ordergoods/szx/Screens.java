package com.oblania.ordergoods.szx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.jalrovex.common.manager.SPManager;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.SplashAct;
import com.oblania.ordergoods.szx.net.Api;

import butterknife.internal.DebouncingOnClickListener;
import cn.jiguang.share.android.api.JShareInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

/** Drives the app like its staff: the backend stand-in, the screens the app opens in turn, typing and clicking. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    public BackendServer server;
    /** Opened screens (the last on top), the intent that opened each and the screen awaiting its result. */
    protected final List<Activity> screens = new ArrayList<>();
    /**
     * These lists are indexed like screens. A callers entry is null when no result is awaited or
     * it was already delivered.
     */
    private final List<Intent> intents = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    private final List<ActivityController<Activity>> controllers = new ArrayList<>();
    /** The last intent the app sent out of itself (camera, dialer, ...). */
    protected Intent outside;

    @Before
    public void up() throws Exception {
        // the app's statics outlive a test's application; a test may end before its click re-enables clicks; the share stand-in keeps its record
        for (String f : new String[]{"user", "suppliers"}) setStaticField(UserModel.class, f, null);
        setStaticField(Api.class, "iApiCommonService", null);
        Api.iApiService = null;
        com.oblania.ordergoods.szx.component.pay.PayHelper.isPaying = false;
        setStaticField(DebouncingOnClickListener.class, "enabled", true);
        JShareInterface.shares.clear();
        // machine() files suppliers under "m1", so the app's machine id is set to the same value.
        SPManager.getDefaultPreEditor().putString("machineId", "m1").commit();
        server = new BackendServer().start(0);
    }

    /**
     * Calls in flight are answered while the test's application is up; then the screens close as when the app is left,
     * so that no countdown, poller or late answer of this test lays out its windows in the next one.
     */
    @After
    public void down() throws Exception {
        // Stops after five rounds in a row with no new request and an idle looper, or after 100
        // tries (about 2 s of sleep).
        for (int quiet = 0, n = -1, tries = 0; quiet < 5 && tries < 100; tries++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = n == server.requests.size() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            n = server.requests.size();
        }
        // Screens are destroyed top first, as when leaving the app.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).destroy();
        // Restarting the RxJava schedulers ends this test's background workers before the next
        // test begins.
        Schedulers.shutdown();
        Schedulers.start();
        server.stop();
    }

    /** A supplier on this machine's list, remembering the account (and password when given). */
    protected void machine(String supplierId, String user, String psw) {
        server.table("machineSuppliers").add(JsonParser.parseString(String.format(
                "{machineId:'m1',supplierId:'%s',FUserName:'%s',FPassword:'%s',FRemainPwd:%d}", supplierId, user, psw, psw.isEmpty() ? 0 : 1)));
    }

    protected Activity launch() {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashAct.class), null);
    }

    /** Opens a screen by its intent (from the screen given, which awaits no result). */
    protected Activity open(Intent intent, Activity from) {
        return open(intent, from, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, Activity from, int requestCode) {
        try {
            // setup runs the screen through create, start and resume until it is visible, as a
            // real start would.
            ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            controllers.add(c);
            Activity a = c.setup().get();
            screens.add(a);
            intents.add(intent);
            // from is recorded only when a result is awaited; requestCode -1 means none.
            callers.add(requestCode < 0 ? null : from);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last opened screen that is not finishing. */
    protected Activity top() {
        // Index 0 is returned even when finishing, so top never gives null once a screen is open.
        // With no screens it throws.
        for (int i = screens.size() - 1; i > 0; i--) if (!screens.get(i).isFinishing()) return screens.get(i);
        return screens.get(0);
    }

    /** Runs the main looper, opening the screens the app starts and handing results back, until the condition holds. */
    protected void until(BooleanSupplier condition) throws Exception {
        // The limit is ten seconds. Each round runs the looper first, so posted work and newly
        // started screens are seen.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(15)) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            shadowOf(top()).getNextStartedActivity();
            // One started screen is opened per round. A start without a component (camera, dialer)
            // is kept in outside instead.
            if (next != null && next.intent.getComponent() != null) open(next.intent, top(), next.requestCode);
            else if (next != null) outside = next.intent;
            for (int i = 0; i < screens.size(); i++) {
                Activity a = screens.get(i);
                // A finished screen's result goes back to its caller once; clearing the caller
                // prevents a second delivery.
                if (a.isFinishing() && callers.get(i) != null) {
                    shadowOf(callers.get(i)).receiveResult(intents.get(i), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    callers.set(i, null);
                }
            }
            if (condition.getAsBoolean()) return;
            // On timeout the failure lists what was shown, so a stuck wait is readable.
            assertTrue("waited in vain; shown: " + shown(), System.currentTimeMillis() < end);
        }
    }

    protected void until(String text) throws Exception {
        until(() -> shown().contains(text));
    }

    protected void until(Class<? extends Activity> screen) throws Exception {
        until(() -> screen.isInstance(top()));
    }

    /** Every visible text of the top screen and of the dialog showing over it, and the latest toast. */
    protected String shown() {
        StringBuilder sb = new StringBuilder(top().getClass().getSimpleName());
        texts(top().getWindow().getDecorView(), sb);
        if (dialog() != null) texts(dialog().getWindow().getDecorView(), sb.append(" | dialog:"));
        return sb.append(" | toast: ").append(ShadowToast.getTextOfLatestToast()).toString();
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only while showing; a dismissed latest dialog gives null.
        return d != null && d.isShowing() ? d : null;
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Hidden subtrees are skipped, and an empty TextView adds nothing.
        if (v instanceof TextView && ((TextView) v).length() > 0) sb.append(' ').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The first view under root that matches. */
    protected static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), p);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks the view with this id on the top screen. */
    protected void click(int id) {
        View v = top().findViewById(id);
        // performClick would run the listener even on a hidden or disabled view, so this check
        // stands in for a real touch.
        assertTrue(v.isShown() && v.isEnabled());
        tap(v);
    }

    /** Clicks the visible text in the showing dialog, or else on the top screen. */
    protected void click(String text) {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        // The whole text must match. When a dialog shows, only the dialog is searched.
        tap(find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())));
    }

    /** Clicks the view and lets the main looper run what the click posted (as before a next click). */
    protected static void tap(View v) {
        v.performClick();
        // Idling after the click runs what it posted, including the debounce re-enable, before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the top screen (or of the root given). */
    protected BaseQuickAdapter<?, ?> list(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.list_view)).getAdapter();
    }

    /** A row of the top screen's list, scrolled into sight. */
    protected View row(int position) {
        RecyclerView rv = top().findViewById(R.id.list_view);
        // Rows off screen have no view. Scrolling and running the looper lays them out, though
        // findViewByPosition can still return null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    protected View item(int position, int id) {
        return row(position).findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    protected static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Logs shop1 of supplier 1001 in from the start and opens the Me tab. */
    protected void me() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until("购物车 我");
        click(R.id.four);
        // Waits until the balance has text, which means the Me tab has loaded its data.
        until(() -> meView(R.id.tv_balance) != null && ((TextView) meView(R.id.tv_balance)).length() > 0);
    }

    /** A view of the Me tab (other tabs have views of the same ids). */
    protected View meView(int id) {
        // Searching under sv_content keeps same-id views of other tabs from matching first.
        View me = top().findViewById(R.id.sv_content);
        return me == null ? null : me.findViewById(id);
    }

    /** Logs shop1 of supplier 1001 in from the start: the home tab of MainAct. */
    protected void shop() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until("购物车 我");
    }

    /** shop1's row of a table for the goods, or null. */
    protected com.google.gson.JsonObject mine(String table, int itemId) {
        for (com.google.gson.JsonElement e : mine(table))
            if (e.getAsJsonObject().get("FItemID").getAsInt() == itemId) return e.getAsJsonObject();
        return null;
    }

    /** The rows of a table that belong to shop1. */
    protected com.google.gson.JsonArray mine(String table) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        // shop1's rows are those with orgaid 2001.
        for (com.google.gson.JsonElement e : server.where(table, "orgaid", "2001")) out.add(e);
        return out;
    }

    /** The shown view with this id, on screen (tabs and pages keep other views of the same id). */
    protected View visible(View root, int id) {
        // getGlobalVisibleRect drops views laid out off screen, such as other pages.
        return find(root, v -> v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks (a list row, a footer). */
    protected void tap(String text) {
        tap(top().getWindow().getDecorView(), text);
    }

    protected void tap(View root, String text) {
        View v = find(root, t -> t instanceof TextView && t.isShown() && text.contentEquals(((TextView) t).getText()));
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** A row of the shown list of the top screen, scrolled into sight. */
    protected View visibleRow(int position) {
        RecyclerView rv = (RecyclerView) visible(top().getWindow().getDecorView(), R.id.list_view);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The goods names of the shown list, row by row. */
    protected String names() {
        RecyclerView rv = (RecyclerView) visible(top().getWindow().getDecorView(), R.id.list_view);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            View row = visibleRow(i);
            // Returns "(changing)" while a row is not laid out yet, so a caller can keep waiting
            // with until.
            if (row == null || row.findViewById(R.id.tv_name) == null) return "(changing)";
            sb.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.tv_name)).getText());
        }
        return sb.toString();
    }

    /** A cart save a test left unanswered is still counted in GoodsAdapter's static: it would hold the next test's cart screens. */
    @Before
    public void noPendingCartSaves() {
        // The counter is drained to zero before each test.
        while (com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter.getCompleteCount() > 0)
            com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter.subCompleteCount();
    }
}
