package com.example.unwoproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Runs the back-end stand-in for the test JVM, on one free port that the app is pointed at. */
final class Backend {
	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
	private static BackendServer server;
	private static int port;

	/** The back end, as its data file gives it. */
	static void start() throws IOException {
		// One server per JVM. The first start passes 0 and keeps the port the server reports;
		// after a stop the port keeps its value, so a restart binds the same port and the property
		// stays valid.
		if (server == null) {
			server = new BackendServer(port, new PrintStream(LOG, true, "UTF-8"));
			port = server.getPort();
			System.setProperty("unwo.server", "http://127.0.0.1:" + port);
		}
		// Restores the data and empties the log before every test, so smsCode only sees this
		// test's messages.
		server.reset();
		LOG.reset();
	}

	/** No back end: the app's requests are refused. */
	static void stop() {
		// Requests made after this fail until start runs again.
		server.stop();
		server = null;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 10 s, running main-looper tasks between checks so UI callbacks can fire.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Asks for a code on the login screen and waits for the answer. */
	static LoginActivity getCode(String phone) throws InterruptedException {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_login_username)).setText(phone);
		login.findViewById(R.id.btn_login_getcode).performClick();
		// The closing of the latest dialog marks the answer.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return login;
	}

	/** The code that the last SMS to phone carried, or null. */
	static String smsCode(String phone) throws IOException {
		Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(LOG.toString(StandardCharsets.UTF_8.name()));
		String code = null;
		while (m.find()) {
			// The last match wins, so a newer code replaces older ones.
			code = m.group(1);
		}
		return code;
	}

	/** Logs in as a user does; answers the intent that opens the main screen. */
	static Intent logIn(String phone) throws Exception {
		LoginActivity login = getCode(phone);
		((EditText) login.findViewById(R.id.et_login_code)).setText(smsCode(phone));
		login.findViewById(R.id.btn_login).performClick();
		return shadowOf(login).getNextStartedActivity();
	}
}
