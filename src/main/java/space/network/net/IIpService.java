package space.network.net;

import retrofit2.Call;
import retrofit2.http.GET;

/** The IP location service. */
public interface IIpService {

    @GET("location")
    Call<GetLocationEntity> getlocation();
}
