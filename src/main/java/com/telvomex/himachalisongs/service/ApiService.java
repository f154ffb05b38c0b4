/*
 * Retrofit description of the app's backend, in which every method maps to one GET endpoint whose
 * method parameters become query parameters. Each method returns a Call that sends nothing until
 * the caller executes or enqueues it. The result is converted to a model, a String or a raw body.
 * Every endpoint except the last three fixes the database name in its relative path. The base URL
 * and the converters come from the Retrofit instance that builds this interface.
 */
package com.telvomex.himachalisongs.service;

import com.telvomex.himachalisongs.model.Ad;
import com.telvomex.himachalisongs.model.Category;
import com.telvomex.himachalisongs.model.Comment;
import com.telvomex.himachalisongs.model.Favourite;
import com.telvomex.himachalisongs.model.Setting;
import com.telvomex.himachalisongs.model.Video;
import com.telvomex.himachalisongs.util.Util;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

  /**
   * Interface fields are implicitly public static final, and DB_NAME is a compile-time constant.
   * That is why this value can be concatenated into the annotation strings below.
   */
  String name = Util.DB_NAME;

  @GET("getHomeVideos.php?dbname=" + name +"")
  Call<ArrayList<Video>> getHomeVideos(@Query("userid") String  userId, @Query("offset") int offset, @Query("filter") String filter);

  @GET("getFavouriteVideos2.php?dbname=" + name +"")
  Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String  userId, @Query("package") String pacakage);

  @GET("getCategories.php?dbname=" + name +"")
  Call<ArrayList<Category>> getCategories();

  @GET("getHomeVideosByCategoryId.php?dbname=" + name +"")
  Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryid, @Query("filter") String filter);

  @GET("getHomeVideosBySubCategoryId.php?dbname=" + name +"")
  Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subcategoryid, @Query("filter") String filter);

  @GET("getHDVideos.php?dbname=" + name +"")
  Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

  @GET("getSearchVideos.php?dbname=" + name +"")
  Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

  @GET("getLatestVideos.php?dbname=" + name +"")
  Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

  @GET("getTrendingVideos.php?dbname=" + name +"")
  Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

  /**
   * Write-style endpoints such as this one still use GET, so every value, including free text,
   * travels URL-encoded in the query string.
   */
  @GET("insertUserVideo.php?dbname=" + name +"")
  Call<String> insertUserVideo(@Query("userid") String userid, @Query("videoid") String videoId, @Query("catid") String catId);

  @GET("setFavouriteVideo2.php?dbname=" + name +"")
  Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String vId, @Query("package") String pname);

  @GET("getHistoryVideos2.php?dbname=" + name +"")
  Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("package") String pname);

  @GET("getComments.php?dbname=" + name +"")
  Call<ArrayList<Comment>> getComments(@Query("userid") String userid , @Query("videoid") String videoid);

  /**
   * The comment text is sent as a query parameter, so its length is bounded by URL limits rather
   * than by a request body.
   */
  @GET("addComment.php?dbname=" + name +"")
  Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);

  /**
   * The count parameter carries the app open count, so the server can vary the settings it returns
   * by how often the app has been opened.
   */
  @GET("getSettings.php?dbname=" + name +"")
  Call<Setting> getSettings(@Query("userid") String userid, @Query("count") int appOpenCount);

  @GET("saveReview.php?dbname=" + name +"")
  Call<String> saveReview(@Query("userid") String userid, @Query("review") String review);

  @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name +"")
  Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userid);

  @GET("updateVideoError.php?dbname=" + name +"")
  Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoId, @Query("userid") String userid);

  @GET("getNotificationVideo.php?dbname=" + name +"")
  Call<Video> getNotificationVideo(@Query("userid") String userid);

  @GET("getSuggestedVideos2.php?dbname=" + name +"")
  Call<Favourite> getSuggestedVideos(@Query("userid") String userid, @Query("videoid") String videoId, @Query("categoryid")int catId, @Query("package") String pname);

  @GET("getUserId.php?dbname=" + name +"")
  Call<String> getUserId(@Query("deviceid") String deviceid);

  /**
   * The ad endpoints carry no dbname parameter and identify the app by its package name instead.
   */
  @GET("getAdsForVideoApp.php")
  Call<Ad> getAds(@Query("uid") String appUserId, @Query("package") String packageName);

  /**
   * ResponseBody skips conversion and gives the raw body, which the caller must close after
   * reading.
   */
  @GET("updateAdsSeen.php")
  Call<ResponseBody> updateAdsSeen(@Query("uid") String uid, @Query("package") String packageName, @Query("adid") String adId);

  @GET("updateBackAdsSeen.php")
  Call<ResponseBody> updateBackAdsSeen(@Query("uid") String uid, @Query("package") String packageName, @Query("adid") String adId);

}
