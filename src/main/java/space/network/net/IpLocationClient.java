/*
 * Wraps a Retrofit service that fetches a location entity from the server, under the base URL from
 * AbstractReportTask.getServerBaseUrl() plus "ostore-api/". The client is built once with a
 * ten-second read timeout and reused. fetchLocation blocks, so LocationFinder calls it on its own
 * worker thread.
 */
package space.network.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.smart.cleaner.base.task.AbstractReportTask;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import space.network.net.GetLocationEntity;

public class IpLocationClient {
  private static IpLocationClient instance;
  private IIpService service;

  private IpLocationClient(IIpService service) {
    this.service = service;
  }

  public final static IpLocationClient getInstance() {
    if (instance == null) {
      OkHttpClient httpClient = new OkHttpClient.Builder()
          .readTimeout(10, TimeUnit.SECONDS)
          .build();
      String baseUrl = AbstractReportTask.getServerBaseUrl() + "ostore-api/";
      IIpService service = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .addConverterFactory(GsonConverterFactory.create())
          .client(httpClient)
          .build()
          .create(IIpService.class);
      instance = new IpLocationClient(service);
    }
    return instance;
  }

  public GetLocationEntity fetchLocation() {
    // execute runs the request on the calling thread. An IOException gives null, and so does an
    // error response, whose body is null.
    Call<GetLocationEntity> call = service.getlocation();
    try {
      return call.execute().body();
    } catch (IOException e) {
      return null;
    }
  }

}
