/*
 * Robolectric tests cover both ends of the notification path: a broadcast to MyReceiver starts
 * MyNewIntentService, and the service, run against a local backend stub, posts the title of the
 * last catalogue line. They also check that an unreachable backend yields no notification. The
 * base URL is redirected through a system property, and that property is cleared after each test.
 */
package com.telvomex.himachalisongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.telvomex.himachalisongs.notification.MyNewIntentService;
import com.telvomex.himachalisongs.notification.MyReceiver;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.SongsBackendStub;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager manager =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  @After
  public void clearBaseUrl() {
    System.clearProperty("songs.baseUrl");
  }

  @Test
  public void broadcastStartsTheService() {
    app.sendBroadcast(new Intent(app, MyReceiver.class));
    // The broadcast is delivered only when the main looper runs, so the started-service queue
    // would be empty without this step.
    ShadowLooper.idleMainLooper();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
  }

  @Test
  public void serviceNotifiesTheNewestVideo() throws Exception {
    Path catalogue = Files.createTempFile("videos", ".jsonl");
    Files.writeString(catalogue, "{\"title\":\"Old song\"}\n{\"title\":\"New song\"}\n");
    // Port 0 lets the OS pick a free port, and the real port is then read from the server's
    // address.
    HttpServer server = SongsBackendStub.start(0, catalogue);
    try {
      // Retrofit requires a base URL ending in "/". The stub only checks that the request path
      // ends with getNotificationVideo.php, so the "/appapi/" prefix is accepted.
      System.setProperty("songs.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/appapi/");
      runService();
    } finally {
      // The service call is synchronous, so the server can stop before the assertions, and the
      // finally block stops it even if the service throws.
      server.stop(0);
    }
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    // The stub answers with the last non-blank line, so "New song" is expected rather than "Old
    // song".
    assertEquals("New song", notification.extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void failedCallPostsNothing() {
    // Nothing is expected to listen on port 1, so the call fails with IOException and the service
    // returns before notifying.
    System.setProperty("songs.baseUrl", "http://127.0.0.1:1/appapi/");
    runService();
    assertEquals(0, shadowOf(manager).getAllNotifications().size());
  }

  private void runService() {
    Intent intent = new Intent(app, MyNewIntentService.class);
    // handleIntent runs onHandleIntent directly on the test thread, so its effects are visible as
    // soon as this returns.
    Robolectric.buildIntentService(MyNewIntentService.class, intent).create().handleIntent();
  }
}
