// Stand-in for the device (run by RunApp, not a test): starts the app as a phone would (the
// Application, then the launcher activity), runs the main looper, follows the activities it
// starts, and runs the commands of -Dapp.args, separated by ';':
//   wait MS         let MS milliseconds pass (looper clock and real time), drawing the screen
//                   every 200 ms as a phone draws its frames
//   tap ID          click the view with that id name (in a showing dialog first, else the activity;
//                   android:button1 is an alert dialog's positive button)
//   tap ID N        the N-th item (from 0) of that list, grid or strip: the adapter's item click
//                   where there is one, else a click on its N-th child
//   drag ID X1,Y1 X2,Y2  a finger pressed, moved in a few steps and lifted, in that view's pixels
//                   (a frame is drawn after each step)
//   back            press Back
//   image FILE      the picture the gallery (ACTION_PICK/GET_CONTENT) and camera answer with
//   config KEY=VAL  a Remote Config value, as if fetched from the server
//   shot FILE.png   save the screen as a PNG
// It prints each activity that comes to the front, the intents it cannot open, and the toasts.
// Permissions asked for are granted.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Object[]> callers = new HashMap<>();   // activity -> {caller, intent}
    private final Map<Activity, ShadowActivity.PermissionsRequest> asked = new HashMap<>();
    private final Map<String, Object> config = new HashMap<>();
    private Application app;
    private File image;
    private int toasts;
    private Activity shown;

    @Test
    public void run() throws Exception {
        String args = System.getProperty("app.args", "");
        if (args.isEmpty() || args.startsWith("${")) {
            args = "wait 4000; shot target/screen.png";
        }
        app = RuntimeEnvironment.getApplication();
        com.miribex.lisquare.matting.MattingServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // a phone's storage
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        follow();
        for (String command : args.split(";")) {
            String[] words = command.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            System.out.println("> " + command.trim());
            switch (words[0]) {
                case "wait":
                    for (long t = 0; t < Long.parseLong(arg); t += 20) {
                        step(20);
                        if (t % 200 == 180) screen();
                    }
                    break;
                case "tap": tap(arg.split("\\s+")); break;
                case "drag": drag(arg.split("\\s+")); break;
                case "back": back(); break;
                case "image": image = new File(arg); break;
                case "config": set(arg); break;
                case "shot": shot(new File(arg)); break;
                case "": break;
                default: System.out.println("unknown command: " + words[0]);
            }
            step(0);
        }
        System.out.println("front activity: " + front().getClass().getName());
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void step(long ms) throws Exception {
        if (ms > 0) {
            Thread.sleep(ms);   // background work runs in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
        follow();
    }

    /** Starts what was asked for, answers pickers, grants permissions, drops finished activities. */
    private void follow() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
            Activity caller = front();
            String action = intent.getAction();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
                continue;   // answered below
            } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                System.out.println("gallery: answered with " + picture());
                // The gallery is answered at once, with no user choice, and with a file: Uri of
                // the picture, whereas gallery apps usually answer with a content: Uri.
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (InputStream in = new FileInputStream(picture());
                     OutputStream os = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                             : app.getContentResolver().openOutputStream(out)) {
                    in.transferTo(os);
                }
                System.out.println("camera: wrote " + out);
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent());
            } else if (intent.getComponent() != null
                    && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                launch(intent, forResult != null && forResult.requestCode >= 0 ? caller : null);
            } else {
                // Intents for other apps are only printed and nothing is started, where a phone
                // would open a matching app, or throw ActivityNotFoundException from startActivity
                // when none is installed.
                System.out.println("intent (no app on this device opens it): " + intent);
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity a = c.get();
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request != null && asked.get(a) != request) {
                asked.put(a, request);
                // Every permission asked for is granted at once and onRequestPermissionsResult is
                // called straight on the activity, where a phone would show a prompt and the user
                // could refuse.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];   // all PERMISSION_GRANTED (0)
                System.out.println("permissions granted: " + String.join(", ", request.requestedPermissions));
                a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (a.isFinishing() && stack.size() > 0) {
                boolean top = a == front();
                stack.remove(c);
                if (top) c.pause().stop();
                c.destroy();
                Object[] from = callers.remove(a);
                if (from != null) {
                    shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
        if (stack.isEmpty()) {
            System.out.println("the app has closed");
            // A phone keeps the process alive after its last activity finishes; here the whole run
            // ends with exit code 0.
            System.exit(0);
        }
        if (front() != shown) {
            shown = front();
            System.out.println("front: " + shown.getClass().getName());
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = toast.getView() != null ? firstText(toast.getView()) : ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + text);
        }
    }

    private void launch(Intent intent, Activity caller) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only FLAG_ACTIVITY_CLEAR_TOP is read: other flags such as FLAG_ACTIVITY_SINGLE_TOP, and
        // launch modes from the manifest, are ignored, so a matching activity is always destroyed
        // and built anew rather than given onNewIntent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i) stack.remove(stack.size() - 1).pause().stop().destroy();
                    break;
                }
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (caller != null) callers.put(controller.get(), new Object[] {caller, intent});
    }

    private File picture() throws Exception {
        if (image == null) {   // no "image" command: a plain picture
            image = new File(System.getProperty("java.io.tmpdir"), "device-picture.png");
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x4C, 0xAF, 0x50));
            try (OutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return image.getAbsoluteFile();
    }

    private View find(String name) {
        int id = name.startsWith("android:") ? app.getResources().getIdentifier(name.replace(":", ":id/"), null, null)
                : app.getResources().getIdentifier(name, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = front().findViewById(id);
        if (view == null) System.out.println("no view " + name + " on screen");
        return view;
    }

    private void tap(String[] args) {
        View view = find(args[0]);
        if (view == null) {
            return;
        } else if (args.length == 1) {
            view.performClick();
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getOnItemClickListener() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            int n = Integer.parseInt(args[1]);
            View item = list.getChildAt(n - list.getFirstVisiblePosition());
            list.performItemClick(item != null ? item : list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        } else {
            while (view instanceof ScrollView || view instanceof HorizontalScrollView) view = ((ViewGroup) view).getChildAt(0);
            View item = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(Integer.parseInt(args[1])) : null;
            if (item == null) System.out.println("no item " + args[1] + " in " + args[0]);
            else item.performClick();
        }
    }

    /** Touch events go to the window, at the view's place in it, as a finger's would. */
    private void drag(String[] args) throws Exception {
        View view = find(args[0]);
        if (view == null) return;
        String[] from = args[1].split(","), to = args[2].split(",");
        float x1 = Float.parseFloat(from[0]), y1 = Float.parseFloat(from[1]);
        float x2 = Float.parseFloat(to[0]), y2 = Float.parseFloat(to[1]);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 9; i++) {
            float f = Math.min(i, 8) / 8f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + x1 + (x2 - x1) * f, at[1] + y1 + (y2 - y1) * f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            step(20);
            screen();   // a frame between moves, as the phone draws one
        }
    }

    private void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private void set(String keyValue) {
        String[] kv = keyValue.split("=", 2);
        config.put(kv[0].trim(), kv.length > 1 ? kv[1].trim() : "");
        // Values go in as defaults rather than fetched ones, so the app reads them without any
        // fetch, but Remote Config reports their source as default, not remote.
        FirebaseRemoteConfig.getInstance().setDefaults(config);
    }

    private void shot(File png) throws Exception {
        Bitmap bitmap = screen();
        if (png.getAbsoluteFile().getParentFile() != null) png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** The screen drawn: the activity in front and a showing dialog over it. */
    private Bitmap screen() {
        View root = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // The dialog is always drawn centred over the dimmed screen, whatever gravity or
            // position its window asks for.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }

    /** The phone's media store, as far as Intent needs it: scanning a file gives its Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Unlike the platform's media store, which adds a row and returns its content Uri, insert
         * here returns null and query returns no cursor, so only call() gives an answer.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
