// The app's start (see the README): Robolectric stands in for the Android device that hosts the app.
package stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatec.HriLauncherScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric standing in for the Android device: it serves the sample
 * catalogue of stubs/catalogue on a free loopback port, launches HriLauncherScreen as Android
 * launches an app on its first run, lets the sync finish, prints what the screen then shows and
 * ends. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		CatalogueServer server = new CatalogueServer(new File("stubs/catalogue"));
		useServer(server.start());
		try {
			HriLauncherScreen screen = launch();
			runUntil(AppStart::synced);
			System.out.println("== HriLauncherScreen");
			printTexts(screen.getWindow().getDecorView(), "  ");
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== open dialog");
				printTexts(dialog.getWindow().getDecorView(), "  ");
			}
		} finally {
			server.stop();
		}
	}

	/** Points the app's http URLs, whatever their host, at the catalogue server on this machine. */
	public static void useServer(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Starts the launcher activity from the launcher intent, through to resumed and visible. */
	public static HriLauncherScreen launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), HriLauncherScreen.class.getName());
		return Robolectric.buildActivity(HriLauncherScreen.class, main).setup().get();
	}

	/** True once the first sync has finished and recorded KEYS. */
	public static boolean synced() {
		return !RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Activity.MODE_PRIVATE)
				.getString("KEYS", "").isEmpty();
	}

	/** Runs the main looper, where background work posts its results, until done holds. */
	public static void runUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}

	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
