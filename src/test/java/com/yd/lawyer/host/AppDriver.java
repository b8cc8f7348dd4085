package com.yd.lawyer.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StandInServer;

import com.google.gson.Gson;
import com.yd.lawyer.bean.RegisterBean;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.LoginUtilsManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (Robolectric stands in for the device): starts the backend stand-in, points the
 * app at it, opens and closes activities as a device would, and reads the screen. Used by the
 * start harness and by the job tests.
 */
public class AppDriver {

    private static StandInServer server;

    /** One open activity, and who started it for a result. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private Toast lastToast;
    /** The permission request the system's dialog shows, who asked it and with which code. */
    private String[] asked;
    private Activity asker;
    private int askCode;

    /** The backend stand-in of this class loader, on a free loopback port, in its seed state. */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        return server;
    }

    /** Resets the backend stand-in and points the app at it (each sandbox of the tests has its own). */
    public AppDriver() throws IOException {
        server().reset();
        System.setProperty("lawyer.api.url", server.baseUrl());
        System.setProperty("lawyer.files.url", server.baseUrl().replace("api/", ""));
    }

    /**
     * Signs the seed lawyer in (13800000000 / 123456) on the backend and stores the session as a
     * password login leaves it, with the agreement already accepted: for jobs that start logged in.
     */
    public AppDriver signedIn() throws IOException {
        String reply = post("index/login", "{\"phone\":\"13800000000\",\"password\":\"123456\",\"user_type\":2,\"type\":1}", null);
        LoginUserBean user = new Gson().fromJson(reply, RegisterBean.class).getData();
        LoginUtilsManager manager = LoginUtilsManager.getInstance();
        manager.saveFirstState(true);
        manager.saveToken(user.getToken());
        manager.setLogin(true);
        manager.saveUserInfo(user.getNickname(), user.getAvatar(), user.getUid(), user.getUser_type() + "", user.getReferral_code());
        return this;
    }

    /** What the service's other clients (and staff) do: a JSON call to the backend, with a session token or none. */
    public static String post(String path, String json, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** How many requests to the path (its end, e.g. getLawyerList) the app has sent: the request log of its HTTP client. */
    public static long requestsSent(String path) {
        return ShadowLog.getLogsForTag("LogInterceptor").stream()
                .filter(log -> log.msg.startsWith("POST") && log.msg.endsWith(path)).count();
    }

    /** Launches the app as its launcher icon does. */
    public AppDriver launch(Class<? extends Activity> start) {
        Application app = RuntimeEnvironment.getApplication();
        open(new Intent(app, start), null, -1);
        settle();
        return this;
    }

    // ---------------------------------------------------------------- the device's part

    private void open(Intent intent, Activity caller, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            asker = caller;
            askCode = requestCode;
            return;
        }
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            outside.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            top().controller.pause().stop();
        }
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Opens what was started and closes what finished, until nothing changes. */
    private boolean syncActivities() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Every start is logged in both lists, newest last (plain starts with request code -1):
        // take each from both, then open them oldest first, each from the screen that started it.
        Activity starter = stack.isEmpty() ? null : top().controller.get();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = starter == null ? null : shadowOf(starter).getNextStartedActivityForResult();
            started.add(0, forResult != null ? forResult : new ShadowActivity.IntentForResult(next, -1, null));
        }
        for (ShadowActivity.IntentForResult start : started) {
            open(start.intent, start.requestCode < 0 ? null : starter, start.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                screen.controller.pause().stop();
            }
            screen.controller.destroy();
            if (screen.caller != null && screen.requestCode >= 0 && !screen.caller.isDestroyed()) {
                ShadowActivity result = shadowOf(activity);
                shadowOf(screen.caller).callOnActivityResult(screen.requestCode, result.getResultCode(), result.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                top().controller.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Runs the main looper until the app is quiet: posted work and HTTP calls in flight done. */
    public AppDriver settle() {
        long quiet = System.currentTimeMillis();
        long deadline = quiet + 20000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            if (busy) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (syncActivities() || busy || workersRunning()) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 300) {
                break;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Whether a request (RxJava's io threads) or an image load (Glide's threads) is at work. */
    private static boolean workersRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("glide-"))
                    && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the clock on by the given time, then settles. */
    public AppDriver waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // A device draws frames meanwhile, and each frame runs scrolls on (a pager turning a page).
        for (int frame = 0; frame < 2; frame++) {
            for (View root : roots()) {
                computeScroll(root);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return settle();
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Closes every activity, as when the process ends. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (!activity.isDestroyed()) {
                stack.get(i).controller.pause().stop().destroy();
            }
        }
        stack.clear();
    }

    // ---------------------------------------------------------------- the user's part

    public Activity activity() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** The last shown dialog that is still open (one shown later and closed again leaves it on the screen). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // A dialog of an activity under the top one is not on the screen.
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && (!(context instanceof Activity) || context == activity())) {
                return dialog;
            }
        }
        return null;
    }

    /** The views on the screen: the open dialog first, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Finds a view shown on the screen (the open dialog, else the top activity; not another page
     * of a pager) by id name, else by its exact text, else by a text containing it.
     */
    public View find(String key) {
        for (int pass = 0; pass < 3; pass++) {
            View found = find(roots().get(0), key, pass);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view \"" + key + "\" on the screen:\n" + screen());
    }

    private View find(View view, String key, int pass) {
        if (!shown(view)) {
            return null;
        }
        if (pass == 0 ? key.equals(idName(view))
                : view instanceof TextView && (pass == 1 ? key.equals(text((TextView) view)) : text((TextView) view).contains(key))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppDriver tap(String key) {
        View view = find(key);
        // A row's text is rarely clickable itself; the tap lands on the nearest clickable parent.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // A row of a list: the list's item click, as a tap on the row gives on a device.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            throw new AssertionError("\"" + key + "\" is disabled");
        }
        view.performClick();
        return settle();
    }

    public AppDriver type(String id, String text) {
        View view = find(id);
        ((EditText) view).setText(text);
        return settle();
    }

    /** Presses the keyboard's action key (search, done…) in an edit box. */
    public AppDriver submit(String id) {
        TextView box = (TextView) find(id);
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /** Swipes every list and scroll view on the screen to its end, as a user does to load more. */
    public AppDriver scroll() {
        for (View root : roots()) {
            scroll(root);
        }
        return settle();
    }

    private void scroll(View view) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof ScrollView || view instanceof NestedScrollView) {
            // Scrolling clamps to the end; lists inside then come on screen.
            view.scrollTo(0, ((ViewGroup) view).getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idle();
            scroll(((ViewGroup) view).getChildAt(0));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The system rebuilds the top screen from its saved state (as after a configuration change). */
    public AppDriver recreate() {
        top().controller.recreate();
        return settle();
    }

    public AppDriver back() {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /**
     * Answers the permission request on the screen as the system's dialog does: the permissions
     * are granted (or denied) and the answer goes back to whoever asked.
     */
    public AppDriver answer(boolean allow) {
        if (asked == null) {
            throw new AssertionError("no permission request on the screen");
        }
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[asked.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(asked);
        } else {
            shadowOf(app).denyPermissions(asked);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        asked = null;
        shadowOf(asker).internalCallDispatchActivityResult("@android:requestPermissions:", askCode, Activity.RESULT_OK, answer);
        return settle();
    }

    /** Puts a picture of this machine into the device's pictures, for the image pickers. */
    public AppDriver push(File picture) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(picture.toPath(), new File(pictures, picture.getName()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return this;
    }

    public void shot(File png) throws IOException {
        Bitmap bitmap = draw(roots().get(0));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Intents sent outside the app (a dial, a browser), oldest first. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A plain-text picture of the screen. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity() == null ? "(no activity: the app is closed)" : activity().getClass().getSimpleName());
        if (dialog() != null) {
            out.append("  [dialog ").append(dialog().getClass().getSimpleName()).append(']');
        }
        out.append('\n');
        for (View root : roots()) {
            describe(root, "  ", out);
            out.append("  --\n");
        }
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.append("  toast: ").append(lastToast()).append('\n');
        }
        if (asked != null) {
            out.append("  permission request: ").append(String.join(", ", asked)).append("  (allow / deny)\n");
        }
        for (Intent intent : outside) {
            out.append("  sent outside the app: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    private void describe(View view, String indent, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? text((TextView) view) : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "hint: " + ((EditText) view).getHint();
        }
        if ("action_bar_root".equals(id)) {
            id = null;
        }
        if (id != null || !text.isEmpty() || view instanceof WebView) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
            }
            if (!view.isEnabled()) {
                out.append(" (disabled)");
            }
            if (view instanceof WebView) {
                out.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + " ", out);
            }
        }
    }

    /**
     * Whether the view is on the screen: visible, and not outside it (scrolled off, another page
     * of a pager). A WebView has no size here (no page is drawn), so it is shown while visible.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && (!(view.getParent() instanceof View)
                || view instanceof WebView || view.getGlobalVisibleRect(new Rect()));
    }

    private static String text(TextView view) {
        return view.getText() == null ? "" : view.getText().toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
