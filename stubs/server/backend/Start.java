// The start: the backend stand-in on a free port plus the launcher screen (SplashAct) under Robolectric, run the way
// the launcher runs it; screens the app opens are opened in turn, and what the screen shows at the end is printed.
// Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.launch.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The opened screens, the last one on top. */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start(0);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashAct.class);
            screens.add(Robolectric.buildActivity(SplashAct.class, launcher).setup());
            settle(server, 20000);
            print(top());
        } finally {
            server.stop();
        }
    }

    /** The screen on top: the last opened one that is not finishing. */
    Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--)
            if (!screens.get(i).get().isFinishing()) return screens.get(i).get();
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the main looper (its clock moving with real time) and opens each screen the app starts, until no request
     * has reached the server and no screen has opened for 1.5 s, or the time is up.
     */
    @SuppressWarnings("unchecked")
    void settle(BackendServer server, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        int requests = -1;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity below = top();
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
                for (ActivityController<? extends Activity> c : screens)
                    if (c.get() == below) {
                        if (below.isFinishing()) c.pause().stop().destroy();
                        else c.pause().stop();
                    }
                screens.add(opened);
                quietSince = System.currentTimeMillis();
            }
            synchronized (server) {
                if (server.requests.size() != requests) {
                    requests = server.requests.size();
                    quietSince = System.currentTimeMillis();
                }
            }
            Thread.sleep(50);
        }
    }

    /** Prints the screen's class, every visible text in it, the dialog showing over it and the latest toast. */
    static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) System.out.println("  " + view.getClass().getSimpleName() + ": " + tv.getText());
            else if (tv.getHint() != null && tv.getHint().length() > 0)
                System.out.println("  " + view.getClass().getSimpleName() + ": [" + tv.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
