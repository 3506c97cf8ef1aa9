package space.network.net.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

/** Gson conversion for the weather service, lenient about its number and string fields. */
public final class LenientGsonConverterFactory {

    private LenientGsonConverterFactory() {
    }

    public static GsonConverterFactory create() {
        Gson gson = new GsonBuilder().setLenient().create();
        return GsonConverterFactory.create(gson);
    }
}
