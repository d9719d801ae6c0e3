// Stand-in for the Android host (the launcher named in the README): runs the program in Robolectric
// the way a user starts it. It opens the manifest's launcher activity, skips the logo with a touch,
// follows it to the activity it starts, then does the GL thread's part, which Robolectric never does:
// surface created, then one frame after another through the real renderer, with StandInGL10.
// Like a device, it keeps the app's data folder between starts: in target/launcher-data.
// Steps, from a script file or the arguments (";" or new lines between steps, "#" starts a comment):
//   frames N | until MENU_STATUS (frames until the menu shows it) | tap X Y | drag X1 Y1 X2 Y2 | back
//   | hold X Y N (press, N frames, release) | pause | resume (leave the app and come back: the
//   surface is created anew, as after the GL context was lost) | ok | cancel (press the alert's
//   buttons; ok on the exit confirmation quits as the game does) | type ID TEXT | click ID (into a
//   view of the showing dialog, by its id name, or by its text where it has no id)
//   | unicom PAY_INDEX PRICE_IN_CENTS SUBJECT (the Unicom pay SDK's part: its phone-bill
//   confirmation over the game, with a listener that logs the cancel)
// After each step it prints the menu's and the game's status, the store's coins and gems, the
// showing dialog's texts, any toast, and what the program logged.
package com.calvora.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) throws Exception {
		File script = args.length == 1 ? new File(args[0]) : null;
		System.setProperty("launcher.steps", script != null && script.isFile()
				? new String(Files.readAllBytes(script.toPath()), "UTF-8") : String.join(" ", args));
		Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private GL10 gl = StandInGL10.create();
	private GLSurfaceView view;
	private ActivityController<? extends Activity> controller;
	private int logged, frames, toasts;

	@Test
	public void run() throws Exception {
		// no media under Robolectric: every sound, music and video source reads as a short clip
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		CloseGuard.setEnabled(false); // the host's leak reports, not the program's log
		Context context = RuntimeEnvironment.getApplication();
		// the data folder is a link to target/launcher-data, so all that the app saves stays there;
		// not the cache, where the program's temp files are deleted on exit
		File data = new File("target/launcher-data").getAbsoluteFile();
		File[] cached = new File(data, "cache").listFiles();
		for (int i = 0; cached != null && i < cached.length; i++)
			cached[i].delete();
		data.mkdirs();
		Files.delete(context.getDataDir().toPath());
		Files.createSymbolicLink(context.getDataDir().toPath(), data.toPath());
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity logo = start(intent);
		View logoView = ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
		// Only a press is sent, with no release. A tap on a device ends with ACTION_UP, so the
		// logo must react to the press alone.
		touch(logoView, MotionEvent.ACTION_DOWN, logoView.getWidth() / 2, logoView.getHeight() / 2);
		Activity game = start(shadowOf(logo).getNextStartedActivity());
		view = (GLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		view.renderer.onSurfaceCreated(gl, null);
		view.renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		print("surface created, " + view.getWidth() + "x" + view.getHeight());
		for (String step : System.getProperty("launcher.steps").split("[;\n]")) {
			step = step.replaceAll("#.*", "").trim();
			String[] a = step.split("\\s+");
			switch (a[0]) {
			case "frames":
				for (int i = Integer.parseInt(a[1]); i > 0; i--)
					frame();
				break;
			case "until":
				for (int i = 0; i < 600 && LightningFighter.lfUwanMenu.getMenuStatus() != n(a[1]); i++)
					frame();
				break;
			case "tap":
				touch(view, MotionEvent.ACTION_DOWN, n(a[1]), n(a[2]));
				frame();
				touch(view, MotionEvent.ACTION_UP, n(a[1]), n(a[2]));
				frame();
				break;
			case "drag":
				touch(view, MotionEvent.ACTION_DOWN, n(a[1]), n(a[2]));
				for (int i = 1; i <= 5; i++) {
					frame();
					touch(view, MotionEvent.ACTION_MOVE, n(a[1]) + (n(a[3]) - n(a[1])) * i / 5,
							n(a[2]) + (n(a[4]) - n(a[2])) * i / 5);
				}
				touch(view, MotionEvent.ACTION_UP, n(a[3]), n(a[4]));
				frame();
				break;
			case "hold":
				touch(view, MotionEvent.ACTION_DOWN, n(a[1]), n(a[2]));
				for (int i = n(a[3]); i > 0; i--)
					frame();
				touch(view, MotionEvent.ACTION_UP, n(a[1]), n(a[2]));
				frame();
				break;
			case "back":
				// Calls onBackPressed directly, so unlike a device's back key it skips the
				// activity's dispatchKeyEvent and onKeyDown.
				game.onBackPressed();
				break;
			case "pause":
				controller.pause().stop();
				break;
			case "resume":
				controller.restart().resume();
				gl = StandInGL10.create();
				view.renderer.onSurfaceCreated(gl, null);
				view.renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
				break;
			case "type":
				((TextView) dialogView(a[1])).setText(a.length > 2 ? a[2] : "");
				break;
			case "click":
				dialogView(a[1]).performClick();
				break;
			case "unicom":
				new SelectPaymentMethodDialog(game, new RequestParameterBy3rdBean(n(a[1]), a[2],
						a.length > 3 ? step.split("\\s+", 4)[3] : ""),
						() -> Log.i("Unicom", "payment cancelled")).show();
				break;
			case "ok":
			case "cancel":
				ShadowAlertDialog.getLatestAlertDialog().getButton(a[0].equals("ok")
						? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "":
				continue;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			shadowOf(Looper.getMainLooper()).idle();
			print(step);
		}
	}

	private Activity start(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent);
		Activity activity = controller.setup().get();
		print("started " + activity.getClass().getSimpleName());
		return activity;
	}

	private static View dialogView(String id) {
		Context context = RuntimeEnvironment.getApplication();
		int res = context.getResources().getIdentifier(id, "id", context.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		return res != 0 ? dialog.findViewById(res) : withText(dialog.getWindow().getDecorView(), id);
	}

	/** The shown view with this text, for the dialogs that build their views with no id. */
	private static View withText(View v, String text) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static int n(String s) {
		return Integer.parseInt(s);
	}

	private static void touch(View v, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Each event takes the current time as its down time. On a device, every event of a
		// gesture keeps the down time of its ACTION_DOWN.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** One frame of the GL thread, then the UI thread's messages; about 30 frames a second. */
	private void frame() throws InterruptedException {
		int before = LightningFighter.lfUwanMenu.getMenuStatus();
		view.renderer.onDrawFrame(gl);
		frames++;
		shadowOf(Looper.getMainLooper()).idle();
		if (LightningFighter.lfUwanMenu.getMenuStatus() != before)
			print("frame " + frames);
		Thread.sleep(1000 / 30);
	}

	private void print(String step) {
		StringBuilder line = new StringBuilder("== " + step);
		LFUwanMenu menu = LightningFighter.lfUwanMenu;
		if (menu != null) {
			line.append(" | menu status ").append(menu.getMenuStatus());
			line.append(menu.isInMainMenu() ? " (main menu)" : "").append(menu.isLoading() ? " (loading)" : "");
			line.append(" | game status ").append(LFUwanGame.getInstance().getGameStatus());
			if (menu.lfStore != null)
				line.append(" | coins ").append(menu.lfStore.getGoldenCoins()).append(" gems ").append(menu.lfStore.getGems());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			texts(dialog.getWindow().getDecorView(), line.append(" | dialog:"));
		if (ShadowToast.shownToastCount() > toasts)
			line.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		System.out.println(line);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logged < logs.size(); logged++) {
			ShadowLog.LogItem item = logs.get(logged);
			if (!item.tag.equals("LifecycleMonitor")) // Robolectric's own
				System.out.println("   log " + "??VDIWEA".charAt(Math.min(item.type, 7)) + "/" + item.tag + ": " + item.msg
					+ (item.throwable != null ? " " + item.throwable : ""));
		}
	}

	/** The texts shown in a view tree, each after its view's id name, if it has one from resources. */
	private static void texts(View v, StringBuilder line) {
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), line);
		else if (v instanceof TextView && v.isShown())
			line.append(" [").append(v.getId() != View.NO_ID && v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "")
					.append(((TextView) v).getText()).append("]");
	}
}
