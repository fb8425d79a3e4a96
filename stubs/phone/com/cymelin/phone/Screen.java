// Stands in for the phone's screen and its user: starts the app as the launcher does, keeps its
// stack of screens, prints what the screen shows and carries out the user's taps, typing, back and
// waiting. Phone drives it from a terminal; tests drive it through run(command).
package com.cymelin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each run() reply starts with the messages gathered during the command, then gives a fresh print
 * of the screen. Any failure, including the app's own exceptions, is printed there and not thrown.
 * After each command, run() drains the main looper and calls settle(). settle() turns the activity
 * and service starts that Robolectric recorded into controllers on this class's own stack, closes
 * finished screens, hands results back to the screens that wait for them and resumes the new top.
 * Printing and lookup both walk the visible views depth first, limited to the top screen, its
 * dialog or its popup, so an id name that show prints is one that tap, type and the other commands
 * can find. Starts aimed outside the app are answered here: WeChat.answer gets the first chance, a
 * picture request waits for pick or back, and any other gets a note plus a cancelled result when
 * one was awaited.
 */
public class Screen {
    /**
     * Lists every command that run() handles; an empty line is also accepted and acts as show.
     */
    public static final String HELP = "commands:\n"
            + "  tap <id-name or text>   click a view, a list row or a link in a text\n"
            + "  type <id-name> <text>   set the text of an input field (<id-name>#2: the second of that id)\n"
            + "  back                    press back (closes an open dialog first)\n"
            + "  wait [seconds]          let time pass, e.g. for the network (default 2)\n"
            + "  shot <file.png>         save a picture of the screen\n"
            + "  push <json>             a push notification arrives (its extras, as the app's server sends them)\n"
            + "  open                    open (tap) the last push notification that arrived\n"
            + "  pick <file>             answer the app's request for a picture (gallery, camera) with a file\n"
            + "  device <mac> <json>     a device changes by itself (a sensor's alarm) and its gateway reports it\n"
            + "  scroll <id-name>        swipe a list up to its end (a paged list loads its next page)\n"
            + "  pull <id-name>          pull a refreshable list (or what holds it) down to refresh it\n"
            + "  seek <id-name> <value>  drag a seek bar's thumb to a value (and let go)\n"
            + "  touch <id-name> <x> <y> press a finger on a point of a view and lift it (x, y: 0..1 of its width, height)\n"
            + "  show, help, quit\n";

    /** One started screen: its controller, its state and, if it was started for a result, who waits. */
    private static final class Entry {
        /**
         * Every lifecycle step goes through this controller, so the activity's real state stays
         * matched with the resumed and stopped flags below.
         */
        final ActivityController<? extends Activity> c;
        /**
         * A new entry starts resumed and not stopped because launch adds it right after setup(),
         * which takes the activity through resume. settle and close read these flags to decide
         * which lifecycle calls are still owed.
         */
        boolean resumed = true, stopped;
        /**
         * -1 means nobody waits for a result. launch sets it only when the caller recorded a
         * matching startActivityForResult, and close then hands the result back to caller for
         * request.
         */
        int requestCode = -1;
        Intent request;
        Activity caller;
        Entry(ActivityController<? extends Activity> c) { this.c = c; }
        Activity a() { return c.get(); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered bottom to top, so the last entry is the screen shown. Entries leave only through
     * close, which settle calls once an activity is finishing or destroyed.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Keyed by service class name, so a second start of the same class reuses its controller and
     * onCreate runs once.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Counts starts across all services, giving each onStartCommand a new start id: 1, 2, 3 and so
     * on.
     */
    private int serviceStarts;
    /**
     * Errors and notes gathered during one command; flush hands them out at the front of the reply
     * and empties the buffer.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * The toast count Robolectric had when show last looked; any change means a new toast, so each
     * toast is printed once.
     */
    private int toastsSeen;
    /** The app's open request for a picture (the phone's gallery or camera), which pick answers. */
    private Intent picture;
    /**
     * The screen that asked for the picture; answerPicture drops the result if that screen has
     * finished meanwhile.
     */
    private Activity pictureCaller;
    private boolean quit;

    /** Starts the app from its launcher entry, as the phone's home screen does. */
    public Screen() {
        // Resolves the manifest's MAIN/LAUNCHER activity, the same entry a home screen would
        // start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
        try {
            // The phone's user has allowed what the app's manifest asks for: no permission dialogs.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            // Its storage is in place, with 1 GB free.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // Registers 1 << 18 = 262,144 blocks as total, free and available; at ShadowStatFs's
            // 4096-byte block size that is 1 GiB.
            org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
            WeChat.install(app);
            launch(launch);
            // The first screen's setup may start more screens or services right away, so settle
            // opens them before the first show.
            settle();
        } catch (Throwable t) {
            // A start-up failure is printed, not thrown. If no screen got onto the stack, isClosed
            // is already true and the session ends after its first print.
            error(t);
        }
    }

    /**
     * Either the quit command or an empty stack, as after the last screen finishes, ends the
     * session.
     */
    public boolean isClosed() { return quit || stack.isEmpty(); }

    /** The screen on top, or null once the app has closed. */
    public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).a(); }

    /**
     * device <mac> <json>: the device stand-in that the start runs changes a device (Devices.event);
     * a second passes for its gateway's report to reach the app.
     */
    @SuppressWarnings("unchecked")
    private void device(String arg) throws InterruptedException {
        Object devices = System.getProperties().get("cymelin.device");
        // The split limit of 2 keeps spaces inside the JSON: "AA:BB {"on": 1}" gives mac "AA:BB"
        // and json "{"on": 1}".
        String[] parts = arg.split(" ", 2);
        if (devices == null || parts.length < 2) { out.append("device <mac> <json> (with the start's own backend)\n"); return; }
        ((java.util.function.BiConsumer<String, String>) devices).accept(parts[0], parts[1]);
        // Waits one second, which is ten 100 ms steps of the main looper.
        waitFor(1);
    }

    /** Carries out one command and returns what the phone then shows. */
    public String run(String line) {
        // Only the first space splits: "type name Bob Smith" gives cmd "type" and arg "name Bob
        // Smith". The trim means sp is never 0.
        String cmd = line.trim(), arg = "";
        int sp = cmd.indexOf(' ');
        if (sp > 0) { arg = cmd.substring(sp + 1).trim(); cmd = cmd.substring(0, sp); }
        // Once the app has closed, only help and quit act; any other command just returns pending
        // messages and the closed notice.
        if (stack.isEmpty() && !cmd.equals("help") && !cmd.equals("quit")) return flush() + show();
        try {
            switch (cmd) {
                // Nothing to do here; the looper drain and settle below still run before printing.
                case "": case "show": break;
                // help and quit return at once, skipping the looper drain, settle and the screen
                // print below.
                case "help": return flush() + HELP;
                case "quit": quit = true; return flush() + "bye\n";
                case "tap": tap(arg); break;
                case "type": type(arg); break;
                case "back": back(); break;
                case "wait":
                    // The pattern accepts digits with at most one dot, including "" and ".", which
                    // both mean 2 seconds. "1.5" gives 15 steps (ms 0 to 1400) and ".5" gives 5.
                    if (arg.matches("[0-9]*\\.?[0-9]*")) waitFor(arg.isEmpty() || arg.equals(".") ? 2 : Double.parseDouble(arg));
                    else out.append("wait [seconds]\n");
                    break;
                case "shot": shot(arg); break;
                case "push": Push.deliver(app, arg); break;
                case "open": out.append(Push.open(app)); break;
                case "device": device(arg); break;
                case "pick": pick(arg); break;
                case "scroll": case "pull": swipe(cmd, arg); break;
                case "seek": seek(arg); break;
                case "touch": touch(arg); break;
                default: return flush() + "unknown command: " + cmd + " (try help)\n";
            }
        } catch (Throwable t) {
            // A command that throws, including the app's code run by a click, still falls through
            // to settle and the print below.
            error(t);
        }
        try {
            // Runs what the command posted to the main thread, then lets settle open or close the
            // screens it started or finished, so the reply shows the state after the command.
            shadowOf(Looper.getMainLooper()).idle();
            settle();
        } catch (Throwable t) {
            error(t);
        }
        // Messages come first, then the screen.
        return flush() + show();
    }

    private String flush() {
        String said = out.toString();
        out.setLength(0);
        return said;
    }

    /** What the screen shows now: the top window's views, an open dialog or popup, a new toast. */
    public String show() {
        StringBuilder b = new StringBuilder();
        if (stack.isEmpty()) return b.append("(the app has closed)\n").toString();
        Activity top = top();
        Dialog d = dialog();
        PopupWindow p = popup();
        // A dialog of the top screen is printed instead of the screen. A popup is printed too, and
        // the activity's own views print only when neither is open.
        if (d != null) {
            b.append("== dialog ").append(name(d.getClass())).append(" over ").append(name(top.getClass())).append(" ==\n");
            // content() skips the decor's frame views, starting the print at the app's layout.
            tree(content(d.getWindow().getDecorView()), 1, b);
        }
        if (p != null) {
            b.append("== popup over ").append(name(top.getClass())).append(" ==\n");
            tree(p.getContentView(), 1, b);
        }
        if (d == null && p == null) {
            b.append("== ").append(name(top.getClass())).append(" ==\n");
            tree(content(top.getWindow().getDecorView()), 1, b);
        }
        // Compares counts rather than toast objects, so a toast whose text repeats the last one is
        // still printed.
        if (ShadowToast.shownToastCount() != toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            b.append("toast: ").append(toastText()).append('\n');
        }
        return b.toString();
    }

    // ---- commands ----

    private void tap(String arg) {
        if (arg.isEmpty()) { out.append("tap what?\n"); return; }
        List<View> views = new ArrayList<>();
        Dialog d = dialog();
        PopupWindow p = popup();
        // A dialog covers the screen, so only its views can be tapped. A popup's views are
        // collected before the screen's, so a match in the popup wins.
        if (d != null) collect(d.getWindow().getDecorView(), views);
        else {
            if (p != null) collect(p.getContentView(), views);
            collect(top().getWindow().getDecorView(), views);
        }
        // Lookup order is id name, then whole text (or hint, or content description), then a link
        // in a text (exact, then containing), then any text containing arg. So "OK" hits a view
        // reading OK before a longer text holding it.
        View v = byId(views, arg);
        if (v == null) v = byText(views, arg, true);
        if (v == null && clickSpan(views, arg)) return;
        if (v == null) v = byText(views, arg, false);
        if (v == null) { out.append("no visible view \"").append(arg).append("\"\n"); return; }
        // The WebView loads nothing here, so page fetches its URL instead of clicking it.
        if (v instanceof android.webkit.WebView) { page(((android.webkit.WebView) v).getUrl()); return; }
        // Walks up from the found view to the first ancestor that takes a click, so tapping a
        // label inside a clickable row clicks the row. A disabled view met on the way stops the
        // tap.
        for (View u = v; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) {
            if (!u.isEnabled()) { out.append(arg).append(" is disabled\n"); return; }
            // Only the found view itself is checked for a touch listener; if it has one, it gets
            // down and up events instead of a click.
            if (u == v && touched(u)) return;
            // A row of an AdapterView that is not clickable itself goes through the list's item
            // click, with its position and id.
            if (u.getParent() instanceof AdapterView && !u.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) u.getParent();
                int pos = list.getPositionForView(u);
                list.performItemClick(u, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (u.isClickable() || u.hasOnClickListeners()) { u.performClick(); return; }
        }
        // No view up to the root took a click, so the found view gets performClick anyway.
        v.performClick();
    }

    /**
     * A view that watches touches gets a finger's down and up (a press and release, as on a
     * screen); others are clicked.
     */
    private static boolean touched(View v) {
        try {
            // View has no public getter for its OnTouchListener, so the private holder fields are
            // read by reflection. If a field is missing, the view counts as having no listener.
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) return false;
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            if (touch.get(listeners) == null) return false;
        } catch (ReflectiveOperationException e) {
            return false;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // A single pointer goes down and up at (1, 1) in the view's own coordinates, with the up
        // 100 ms after the down.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        return true;
    }

    /**
     * The web view loads nothing here: a tap on it is the user's answer on its page, whose request
     * the phone sends (a stand-in's page answers; its text is shown).
     */
    private void page(String url) {
        if (url == null) { out.append("the web view shows no page\n"); return; }
        // Fetches the URL with java.net outside the WebView. Tags become spaces and whitespace
        // runs collapse, so "<p>Done</p>" prints as "page: Done".
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            out.append("page: ").append(text.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
        } catch (java.io.IOException e) {
            out.append("the page does not load here: ").append(e).append('\n');
        }
    }

    private boolean clickSpan(List<View> views, String arg) {
        // The first pass (exact == 1) looks for a link whose text equals arg across all views;
        // only then does a second pass take a link that contains arg.
        for (int exact = 1; exact >= 0; exact--) {
            for (View v : views) {
                if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) continue;
                Spanned s = (Spanned) ((TextView) v).getText();
                for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    String covered = s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
                    // The span is clicked with the TextView that holds it.
                    if (exact == 1 ? covered.equals(arg) : covered.contains(arg)) { span.onClick(v); return true; }
                }
            }
        }
        return false;
    }

    private void type(String arg) {
        int sp = arg.indexOf(' ');
        // Everything after the first space is the new text, spaces kept. With no space the field
        // is emptied, so "type name" sets "".
        String id = sp < 0 ? arg : arg.substring(0, sp), text = sp < 0 ? "" : arg.substring(sp + 1);
        List<View> views = new ArrayList<>();
        Dialog d = dialog();
        // Unlike tap, a popup's views come after the screen's, so if both show the same id the
        // screen's view wins.
        collect(d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView(), views);
        if (d == null && popup() != null) collect(popup().getContentView(), views);
        View v = byId(views, id);
        // Any TextView passes, not only an EditText.
        if (!(v instanceof TextView)) { out.append("no visible input field \"").append(id).append("\"\n"); return; }
        if (!v.isEnabled()) { out.append(id).append(" is disabled\n"); return; }
        // The field takes focus before the text changes, as it would when a user taps it to type.
        v.requestFocus();
        ((TextView) v).setText(text);
        // Puts the cursor after the new text.
        if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).getText().length());
    }

    /** A finger drags a seek bar's thumb, from the far side of the bar, to the value and lets go. */
    private void seek(String arg) {
        String[] a = arg.split(" ");
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        // Needs exactly two parts, and the value must be a whole number without a sign.
        View v = a.length == 2 && a[1].matches("[0-9]+") ? byId(views, a[0]) : null;
        if (!(v instanceof AbsSeekBar)) { out.append("seek <id-name of a seek bar> <value>\n"); return; }
        AbsSeekBar bar = (AbsSeekBar) v;
        // Maps the value linearly onto the track between the paddings. With no padding, width
        // 1000, min 0, max 100 and value 25: x = 1000 × 25 / 100 = 250. y is the bar's vertical
        // middle.
        float left = bar.getPaddingLeft(), y = bar.getHeight() / 2f, x = left + (bar.getWidth() - left - bar.getPaddingRight())
                * (Integer.parseInt(a[1]) - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        long t = SystemClock.uptimeMillis();
        // The finger goes down at the far end from x (at 0 when x is past the middle, else at the
        // full width), moves to x and lifts. The value therefore changes during the drag even when
        // the bar already shows the target. All three events share one timestamp.
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, x > bar.getWidth() / 2f ? 0 : bar.getWidth()}, {MotionEvent.ACTION_MOVE, x}, {MotionEvent.ACTION_UP, x}}) {
            MotionEvent m = MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0);
            bar.dispatchTouchEvent(m);
            m.recycle();
        }
    }

    /** A finger is pressed on a point of a view (x, y: fractions of its width and height), held still and lifted. */
    private void touch(String arg) {
        String[] a = arg.split(" ");
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        // Both fractions must be plain decimals such as 0.5 or .5, with no sign or exponent.
        View v = a.length == 3 && a[1].matches("[0-9]*\\.?[0-9]+") && a[2].matches("[0-9]*\\.?[0-9]+") ? byId(views, a[0]) : null;
        if (v == null) { out.append("touch <id-name of a visible view> <x> <y> (x, y from 0 to 1)\n"); return; }
        // For example, "0.5 0.5" on a 200×100 view is (100, 50) in the view's own coordinates.
        float x = v.getWidth() * Float.parseFloat(a[1]), y = v.getHeight() * Float.parseFloat(a[2]);
        // A screen has drawn the view before a finger finds it (some views set themselves up in onDraw).
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // Down, move and up happen at one point and one time: a press held still.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent m = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(m);
            m.recycle();
        }
    }

    /** scroll: the list goes to its end (at its end, pulls up to load more); pull: the refresh layout holding the view refreshes. */
    private void swipe(String cmd, String id) {
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        View v = byId(views, id);
        // The search starts at the named view itself, so the id may name either the
        // SmartRefreshLayout or anything inside it.
        if (cmd.equals("pull")) {
            while (v != null && !(v instanceof SmartRefreshLayout)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v == null) out.append("nothing to pull at \"").append(id).append("\"\n");
            else ((SmartRefreshLayout) v).autoRefresh();
        } else if (!(v instanceof RecyclerView)) {
            out.append("no visible list \"").append(id).append("\"\n");
        } else if (!v.canScrollVertically(1)) {
            // The list already shows its last rows, so a SmartRefreshLayout around it is asked to
            // load more. The note prints when there is none or when autoLoadMore returns false.
            View layout = v;
            while (layout != null && !(layout instanceof SmartRefreshLayout)) layout = layout.getParent() instanceof View ? (View) layout.getParent() : null;
            if (layout == null || !((SmartRefreshLayout) layout).autoLoadMore()) out.append("the list shows its end already\n");
        } else {
            // Scrolls 100,000 px; the RecyclerView stops at its end, so one scroll reaches the
            // last rows and a second scroll loads more.
            v.scrollBy(0, 100_000);
        }
    }

    private void back() {
        // An open picture request stands for the gallery or camera being on screen, so back
        // cancels it before any dialog or screen hears it.
        if (picture != null) {
            answerPicture(Activity.RESULT_CANCELED, null);
            return;
        }
        Dialog d = dialog();
        PopupWindow p = popup();
        if (d != null) {
            // Dialog.onBackPressed closes only a cancelable dialog; the check below reports one
            // that stays.
            d.onBackPressed();
            if (d.isShowing()) out.append("(the dialog stays open)\n");
        } else if (p != null) {
            p.dismiss();
        } else {
            // When the activity finishes, settle then closes its entry and resumes the screen
            // below.
            top().onBackPressed();
        }
    }

    private static boolean asksForPicture(Intent intent) {
        // A chooser is unwrapped to the intent it carries, so a chooser around ACTION_GET_CONTENT
        // also counts.
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        String action = inner == null ? null : inner.getAction();
        return Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action)
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
    }

    /** The gallery (or camera) hands the file to the app; a camera writes it where the app asked. */
    private void pick(String file) throws Exception {
        File f = new File(file).getAbsoluteFile();
        if (picture == null) { out.append("nothing asks for a picture\n"); return; }
        if (!f.isFile()) { out.append("no file ").append(f).append('\n'); return; }
        // Without EXTRA_OUTPUT (a gallery pick), the file's URI comes back as the result data.
        // With it (a camera), the bytes go to that URI and the result carries no data.
        Uri output = picture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) { answerPicture(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f))); return; }
        try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
            os.write(java.nio.file.Files.readAllBytes(f.toPath()));
        }
        answerPicture(Activity.RESULT_OK, null);
    }

    private void answerPicture(int resultCode, Intent data) {
        Intent request = picture;
        // The request is cleared before the result is delivered, so back and pick see no open
        // request afterwards even if delivery throws.
        picture = null;
        // If the asking screen has finished or been destroyed, the result is dropped.
        if (!pictureCaller.isFinishing() && !pictureCaller.isDestroyed()) shadowOf(pictureCaller).receiveResult(request, resultCode, data);
    }

    private void waitFor(double seconds) throws InterruptedException {
        // Runs in 100 ms steps of the looper clock, each with 50 ms of real sleep: "wait 2" is 20
        // steps and about 1 s of real sleep. It stops early once the app has closed.
        for (long ms = 0; ms < seconds * 1000 && !stack.isEmpty(); ms += 100) {
            // Advances the main looper's clock, running posts that fall due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50); // lets background threads (network, broker) answer
            // Runs what background threads posted during the sleep, then lets settle follow any
            // screen changes.
            shadowOf(Looper.getMainLooper()).idle();
            settle();
        }
    }

    private void shot(String file) throws Exception {
        if (file.isEmpty()) { out.append("shot needs a file name\n"); return; }
        View decor = top().getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A screen not laid out yet is measured and laid out at the display size first; under
        // Phone's w360dp-h640dp-xxhdpi that is 1080×1920.
        if (w == 0 || h == 0) {
            w = app.getResources().getDisplayMetrics().widthPixels;
            h = app.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.jumpDrawablesToCurrentState(); // finishes state animations (a check box just ticked)
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            int gravity = d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // The dialog is centred horizontally. Vertically it sits at the top, at the bottom (h
            // minus its height) or in the middle: h 1920 and a 600-high dialog give y = 660.
            int y = gravity == Gravity.TOP ? 0 : gravity == Gravity.BOTTOM ? h - dv.getHeight() : (h - dv.getHeight()) / 2;
            // Covers the screen with black at alpha 0x99 (153 of 255) before the dialog is drawn
            // on top.
            canvas.drawColor(0x99000000);
            dv.jumpDrawablesToCurrentState();
            drawAt(canvas, dv, (w - dv.getWidth()) / 2, y);
        }
        PopupWindow p = popup();
        if (p != null) {
            View root = p.getContentView().getRootView();
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            WindowManager.LayoutParams wlp = lp instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) lp : null;
            // The popup is placed at its window's x and y when its root has WindowManager params,
            // else at the corner.
            drawAt(canvas, root, wlp == null ? 0 : wlp.x, wlp == null ? 0 : wlp.y);
        }
        File f = new File(file).getAbsoluteFile();
        // Missing parent folders are created, so "shots/a.png" works in a fresh directory.
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.append("saved ").append(w).append('x').append(h).append(" to ").append(f).append('\n');
    }

    private static void drawAt(Canvas canvas, View v, int x, int y) {
        // Saves the canvas state so the translate does not move later drawings.
        int save = canvas.save();
        canvas.translate(x, y);
        v.draw(canvas);
        canvas.restoreToCount(save);
    }

    // ---- screens: the activity stack ----

    /** Opens the screens the app has started, closes the finished ones, resumes the one on top. */
    private void settle() {
        // Repeats until a round changes nothing, up to 50 rounds, because opening, closing or
        // resuming a screen can start or finish others.
        for (int round = 0; round < 50; round++) {
            boolean changed = false;
            // Each start is launched in the order recorded: first those made on the application,
            // then the top screen's.
            for (Intent i; (i = nextStarted()) != null; changed = true) launch(i);
            // In each round, stopped services are handled before started ones.
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; changed = true) stopService(i);
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) startService(i);
            // Scans from the top down, so removing an entry does not shift the indices still to be
            // visited.
            for (int k = stack.size() - 1; k >= 0; k--) {
                Entry e = stack.get(k);
                if (e.a().isFinishing() || e.a().isDestroyed()) { close(e); changed = true; }
            }
            // After closes, a top screen that is not resumed comes back: it is restarted first if
            // it was stopped, then resumed.
            if (!stack.isEmpty()) {
                Entry t = stack.get(stack.size() - 1);
                if (!t.resumed) {
                    if (t.stopped) t.c.restart();
                    t.c.resume();
                    t.resumed = true;
                    t.stopped = false;
                    changed = true;
                }
            }
            // Runs what those lifecycle calls posted, so the next round sees any starts or
            // finishes they caused.
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) return;
        }
    }

    private Intent nextStarted() {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Starts made on the application are read first; only when none remain is the top screen's
        // record read.
        if (i == null && !stack.isEmpty()) i = shadowOf(top()).getNextStartedActivity();
        return i;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        Activity caller = top();
        int requestCode = -1;
        if (caller != null) {
            // The start counts as for a result only when the caller's next recorded for-result
            // start is this intent (the same object, or filterEquals). That record is then taken,
            // so it cannot match twice.
            ShadowActivity.IntentForResult r = shadowOf(caller).peekNextStartedActivityForResult();
            if (r != null && (r.intent == intent || r.intent.filterEquals(intent))) {
                shadowOf(caller).getNextStartedActivityForResult();
                requestCode = r.requestCode;
            }
        }
        ComponentName cn = intent.getComponent();
        // An implicit intent is resolved through the package manager to the activity it would
        // open.
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls = null;
        try {
            // Only classes in the app's own package become screens here. Class.forName is called
            // with initialize false, and a missing class counts as outside the app.
            if (cn != null && cn.getPackageName().equals(app.getPackageName()))
                cls = (Class<? extends Activity>) Class.forName(cn.getClassName(), false, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        // When WeChat.answer returns true, the start counts as handled and nothing opens.
        if (cls == null && WeChat.answer(app, intent)) return;
        // A picture request is only held open when the caller waits for a result; otherwise it
        // gets the note below.
        if (cls == null && requestCode >= 0 && asksForPicture(intent)) {
            picture = intent;
            pictureCaller = caller;
            out.append("(the app asks the gallery or the camera for a picture: pick <file> answers, back cancels)\n");
            return;
        }
        if (cls == null) {
            out.append("(the app asked another app for ").append(intent.getAction())
                    .append(intent.getData() == null ? "" : " " + intent.getData()).append("; nothing here answers)\n");
            // A caller waiting on an app that is not here gets RESULT_CANCELED at once.
            if (requestCode >= 0) shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        int flags = intent.getFlags(), mode = ActivityInfo.LAUNCH_MULTIPLE;
        // Uses the manifest's launch mode; any lookup failure leaves the standard mode.
        try { mode = app.getPackageManager().getActivityInfo(cn, 0).launchMode; } catch (Exception ignored) { }
        // With FLAG_ACTIVITY_CLEAR_TASK, every screen is finished and settle closes them in its
        // next round, after the new one is on the stack.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.a().finish();
        } else {
            // singleTask and singleInstance act as clear-top, and any mode other than standard
            // acts as single-top. So a singleTask screen in the stack finishes those above it and
            // gets onNewIntent.
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
            int at = -1;
            // at ends as the topmost instance of the class that is not finishing, or -1.
            for (int k = 0; k < stack.size(); k++) if (stack.get(k).a().getClass() == cls && !stack.get(k).a().isFinishing()) at = k;
            // For example, with stack A, B, C and a standard-mode CLEAR_TOP start of B: C and the
            // old B are finished, a new B is pushed, and settle leaves A, B.
            if (at >= 0 && (clearTop || (singleTop && at == stack.size() - 1))) {
                for (int k = at + 1; k < stack.size(); k++) stack.get(k).a().finish();
                if (singleTop) { stack.get(at).c.newIntent(intent); return; }
                stack.get(at).a().finish();
            }
        }
        // The screen below is paused before the new one is set up and stopped after, as Android
        // orders the two.
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) { below.c.pause(); below.resumed = false; }
        Entry e;
        try {
            // setup() takes the new activity through create, start and resume and makes it
            // visible.
            e = new Entry(Robolectric.buildActivity(cls, intent).setup());
        } catch (Throwable t) {
            // The screen below stays paused but not stopped, so settle finds it on top and not
            // resumed, and resumes it.
            out.append("the app failed to open ").append(cls.getSimpleName()).append(":\n");
            error(t);
            return;
        }
        e.requestCode = requestCode;
        e.request = intent;
        e.caller = caller;
        stack.add(e);
        if (below != null && !below.stopped) { below.c.stop(); below.stopped = true; }
    }

    /** Runs a service the app started, as the phone does: made on its first start, then given each start. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws, and the error is printed
            // below.
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(name, false, app.getClassLoader()), intent).create();
                services.put(name, c);
            }
            // Swaps in this start's intent, then calls onStartCommand with flags 0 and the next
            // start id.
            c.withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (Throwable t) {
            error(t);
        }
    }

    /** Stops a service the app stopped: its next start makes a new one. */
    private void stopService(Intent intent) {
        // The controller is removed before onDestroy, so the next start builds and creates a new
        // service.
        ServiceController<? extends Service> c = services.remove(intent.getComponent().getClassName());
        if (c != null) c.destroy();
    }

    private void close(Entry e) {
        // Gives the screen only the lifecycle steps it still owes: pause if resumed, stop if not
        // stopped, then destroy.
        stack.remove(e);
        if (e.resumed) e.c.pause();
        if (!e.stopped) e.c.stop();
        e.c.destroy();
        // The result goes back to the caller unless the caller itself is finishing or gone.
        // Without setResult, the shadow gives code 0 (RESULT_CANCELED) and no data.
        if (e.requestCode >= 0 && e.caller != null && !e.caller.isFinishing() && !e.caller.isDestroyed()) {
            ShadowActivity s = shadowOf(e.a());
            shadowOf(e.caller).receiveResult(e.request, s.getResultCode(), s.getResultIntent());
        }
    }

    // ---- windows and views ----

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Checks the newest shown dialog first. A dialog counts only while showing and when it
        // belongs to the top screen, so one left open on a screen below is not printed or tapped.
        for (int k = shown.size() - 1; k >= 0; k--) {
            Dialog d = shown.get(k);
            if (d.isShowing() && onTop(d.getContext())) return d;
        }
        return null;
    }

    private PopupWindow popup() {
        // Only the latest popup is considered, and only while it shows and belongs to the top
        // screen.
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && onTop(p.getContentView().getContext()) ? p : null;
    }

    /** Whether a window made with this context belongs to the screen on top (not to one below it). */
    private boolean onTop(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        // Wrappers such as a themed context are peeled off. A window whose context leads to no
        // Activity, such as the application, counts as on top.
        return !(c instanceof Activity) || c == top();
    }

    private static View content(View decor) {
        // Falls back to the whole decor when it has no content frame.
        View v = decor.findViewById(android.R.id.content);
        return v != null ? v : decor;
    }

    /** Visible, and not on a page scrolled off the side of the screen (other pager pages). */
    private static boolean shown(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        // A view not laid out yet has no position to test, so it counts as shown.
        if (v.getWidth() == 0) return true;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int width = v.getResources().getDisplayMetrics().widthPixels;
        // On a 1080-px-wide screen, a pager page at x = 1080 fails 1080 < 1080 and is left out,
        // with all its children.
        return at[0] < width && at[0] + v.getWidth() > 0;
    }

    private static void collect(View v, List<View> into) {
        // A hidden view's whole subtree is skipped. The order is depth first, parents before
        // children, which decides which view byId and byText find first.
        if (!shown(v)) return;
        into.add(v);
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), into);
    }

    /** The view of that id name; "name#2" is the second one shown (the rows of a list share ids). */
    private static View byId(List<View> views, String name) {
        // "row_title#3" picks the third match. A '#' not followed by a positive number stays part
        // of the name, and a name starting with '#' is taken whole.
        int nth = 1, hash = name.lastIndexOf('#');
        if (hash > 0 && name.substring(hash + 1).matches("[1-9][0-9]*")) {
            nth = Integer.parseInt(name.substring(hash + 1));
            name = name.substring(0, hash);
        }
        // Each matching view counts nth down, and the match that brings it to zero is returned.
        for (View v : views) if (name.equals(idName(v)) && --nth == 0) return v;
        return null;
    }

    private static View byText(List<View> views, String text, boolean exact) {
        for (View v : views) {
            for (CharSequence s : new CharSequence[] {
                    v instanceof TextView ? ((TextView) v).getText() : null,
                    v instanceof TextView ? ((TextView) v).getHint() : null,
                    v.getContentDescription()}) {
                // Text, hint and content description are tried in that order for each view before
                // the next view.
                String shown = s == null ? null : s.toString().replace("\u200B", ""); // zero-width spaces do not show
                if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) return v;
            }
        }
        return null;
    }

    private static void tree(View v, int depth, StringBuilder b) {
        if (!shown(v)) return;
        // The content frame is printed without its android id.
        String id = v.getId() == android.R.id.content ? null : idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean group = v instanceof ViewGroup;
        // A view gets a line only when it has something to show: an id, text, an input field, a
        // description, or being a clickable leaf. Otherwise its children print at its own depth,
        // so plain layout groups add no indentation.
        boolean line = id != null || (text != null && text.length() > 0) || v instanceof EditText
                || v.getContentDescription() != null || (!group && v.isClickable());
        if (line) {
            for (int k = 0; k < depth; k++) b.append("  ");
            b.append(name(v.getClass()));
            if (id != null) b.append(" #").append(id);
            // An empty input field prints its hint in brackets, like [Password], or [] when it has
            // none.
            if (v instanceof EditText && text.length() == 0) {
                CharSequence hint = ((EditText) v).getHint();
                b.append(" [").append(hint == null ? "" : oneLine(hint)).append(']');
            } else if (text != null && text.length() > 0) {
                b.append(" \"").append(oneLine(text)).append('"');
            }
            if (v.getContentDescription() != null) b.append(" (").append(oneLine(v.getContentDescription())).append(')');
            if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null)
                b.append(" <").append(((android.webkit.WebView) v).getUrl()).append('>'); // the page it shows
            // Check boxes and switches show [x] when checked; seek bars show progress over max,
            // like 40/100.
            if (v instanceof CompoundButton) b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            if (v instanceof AbsSeekBar) b.append(' ').append(((AbsSeekBar) v).getProgress()).append('/').append(((AbsSeekBar) v).getMax());
            if (!v.isEnabled()) b.append(" enabled=false");
            b.append('\n');
        }
        if (group)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
                tree(((ViewGroup) v).getChildAt(k), line ? depth + 1 : depth, b);
    }

    private static String idName(View v) {
        int id = v.getId();
        // Ids with zero in the top byte, such as those from View.generateViewId, are not resource
        // ids and have no entry name.
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try {
            // A lookup that fails (Resources.NotFoundException is a RuntimeException) leaves the
            // view without a name.
            return v.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Anonymous classes have an empty simple name, so the nearest named superclass is used: an
     * anonymous Dialog subclass prints as Dialog.
     */
    private static String name(Class<?> c) {
        while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
        return c.getSimpleName();
    }

    private static String oneLine(CharSequence s) {
        String t = s.toString().replace("\n", "\\n").replace("\u200B", "");
        // A 200-character text prints its first 117 characters plus "...", 120 in all.
        return t.length() > 120 ? t.substring(0, 117) + "..." : t;
    }

    private static String toastText() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view and no text set prints the texts of its visible TextViews,
        // joined by spaces.
        if (text == null && toast != null && toast.getView() != null) {
            List<View> views = new ArrayList<>();
            collect(toast.getView(), views);
            StringBuilder b = new StringBuilder();
            for (View v : views) if (v instanceof TextView) b.append(b.length() > 0 ? " " : "").append(((TextView) v).getText());
            text = b.toString();
        }
        return text == null ? "" : oneLine(text);
    }

    /** Prints an exception the app threw: its first stack lines, and those of its root cause. */
    private void error(Throwable t) {
        // Exceptions thrown through reflection arrive wrapped, so one level is peeled off to show
        // the app's own exception.
        if (t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null) t = t.getCause();
        // The c != last test stops a cause that points back to itself.
        for (Throwable c = t, last = null; c != null && c != last; last = c, c = c.getCause()) {
            // Middle causes are skipped, so only t and the root of its chain print: for t → A → B,
            // t and B.
            if (c != t && c.getCause() != null) continue;
            out.append(c == t ? "error: " : "caused by: ").append(c).append('\n');
            StackTraceElement[] st = c.getStackTrace();
            // Prints six stack frames for the top exception and four for the root cause.
            for (int k = 0; k < Math.min(c == t ? 6 : 4, st.length); k++) out.append("    at ").append(st[k]).append('\n');
        }
    }
}
