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
      OkHttpClient SPACE_OK_HTTP_CLIENT = new OkHttpClient.Builder()
          .readTimeout(10, TimeUnit.SECONDS)
          .build();
      String API_BASE_URL = AbstractReportTask.getServerBaseUrl() + "ostore-api/";
      IIpService service = new Retrofit.Builder()
          .baseUrl(API_BASE_URL)
          .addConverterFactory(GsonConverterFactory.create())
          .client(SPACE_OK_HTTP_CLIENT)
          .build()
          .create(IIpService.class);
      instance = new IpLocationClient(service);
    }
    return instance;
  }

  public GetLocationEntity fetchLocation() {
    Call<GetLocationEntity> call = service.getlocation();
    try {
      return call.execute().body();
    } catch (IOException e) {
      return null;
    }
  }

}
