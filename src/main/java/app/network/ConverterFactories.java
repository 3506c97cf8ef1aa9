package app.network;

import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON converter used after JsonConverterFactory: Gson, lenient about the server's text.
 */
public final class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }
}
