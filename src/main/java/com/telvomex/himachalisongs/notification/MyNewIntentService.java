/*
 * Each intent builds a Retrofit client, makes one blocking request for a Video keyed by the saved
 * user id, and posts a notification titled with that video. The blocking execute() call is allowed
 * because IntentService runs onHandleIntent on its own worker thread. A network error or an empty
 * body ends the call quietly, with nothing posted.
 */
package com.telvomex.himachalisongs.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.himachalisongs.model.Video;
import com.telvomex.himachalisongs.service.ApiService;
import com.telvomex.himachalisongs.util.Util;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Started by MyReceiver: asks the backend for this user's notification video and shows its title.
 * The system property "songs.baseUrl" points the backend elsewhere than Util.BASE_URL.
 */
public class MyNewIntentService extends IntentService {
  private static final String CHANNEL_ID = "new_videos";
  private static final int NOTIFICATION_ID = 1;

  public MyNewIntentService() {
    super("MyNewIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The client is rebuilt on every intent, so the base URL property is read each time; tests set
    // it just before running the service.
    ApiService apiService = new Retrofit.Builder()
        .baseUrl(System.getProperty("songs.baseUrl", Util.BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService.class);
    Video video;
    try {
      // Retrofit's body() is null for a non-2xx reply, such as the stub's 404 on an empty
      // catalogue, which the check below turns into a silent return.
      video = apiService.getNotificationVideo(Util.getUserId(this)).execute().body();
    } catch (IOException e) {
      return;
    }
    if (video == null) {
      return;
    }
    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Creating a channel whose id already exists does not make a second channel, so calling this
    // on every run is harmless; the call needs API 26 or later.
    manager.createNotificationChannel(
        new NotificationChannel(CHANNEL_ID, "New videos", NotificationManager.IMPORTANCE_DEFAULT));
    Notification notification = new Notification.Builder(this, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.ic_media_play)
        .setContentTitle(video.getTitle())
        .build();
    // The fixed id makes each newer notification replace the earlier one instead of stacking.
    manager.notify(NOTIFICATION_ID, notification);
  }
}
