/*
 * Tests the search screen's Translate online menu item against a local HTTP server that each test
 * starts on a free loopback port. The app is pointed at that server through a system property, and
 * tearDown clears the property and stops any server so the next test starts without either. Each
 * case builds MainActivity, types text, clicks the menu item and compares the message of the
 * dialog it shows. The cases cover a normal reply, a text the server rejects as too long, and a
 * port where nothing listens.
 */
package com.zenvavio.kamusku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvavio.kamusku.util.AppUtils;
import com.ridapp.indo_arabic_dict.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import translateserver.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateOnlineTest {
  /**
   * Null unless the test started a server; JUnit makes a new instance per test, so tearDown must
   * check for null before stopping it.
   */
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDatabases();
  }

  @After
  public void tearDown() {
    System.clearProperty(AppUtils.TRANSLATOR_URL_PROPERTY);
    if (server != null) {
      server.stop(0);
    }
  }

  private void pointTranslatorAt(int port) {
    System.setProperty(AppUtils.TRANSLATOR_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
  }

  /**
   * Types the text, picks Translate online from the search screen's menu, and returns the message
   * that it then shows.
   */
  private static String translateOnline(String text) throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.edittext_search)).setText(text);
    shadowOf(activity).clickMenuItem(R.id.translate_online_menu);
    // The dialog is not read at once after the click; this waits until some dialog exists, then
    // its message view is read.
    TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  @Test
  public void showsTheTranslatorsReply() throws Exception {
    // Port 0 lets the server take any free port, so the real port is read back from its address.
    server = TranslateServer.start(0);
    pointTranslatorAt(server.getAddress().getPort());

    // The server does not translate; it answers the text prefixed with the lang parameter in
    // brackets, so this proves the app sent lang ar-id and the text unchanged.
    assertEquals("[ar-id] كتاب", translateOnline("كتاب"));
  }

  @Test
  public void saysSoWhenTheTextIsTooLong() throws Exception {
    server = TranslateServer.start(0);
    pointTranslatorAt(server.getAddress().getPort());

    // A new char array is all NUL characters; replacing them gives 1001 letters a, one past the
    // 1000 the server accepts, so it answers HTTP 413.
    assertEquals("The text is too long to translate online.",
        translateOnline(new String(new char[TranslateServer.MAX_TEXT_LENGTH + 1]).replace('\0', 'a')));
  }

  @Test
  public void saysSoWhenNothingListens() throws Exception {
    // Binding to port 0 and closing the socket at once yields a port that nothing is expected to
    // be listening on.
    ServerSocket socket = new ServerSocket(0);
    int closedPort = socket.getLocalPort();
    socket.close();
    pointTranslatorAt(closedPort);

    assertEquals("No connection to the translator. Check the network and try again.", translateOnline("كتاب"));
  }
}
