/*
 * Retrofit asks its converter factories in order, and a null return passes the type to the next
 * one. This factory therefore claims only exact String, JSONObject and JSONArray types. A response
 * body is read fully as text, parsed where needed and closed in finally whether parsing works or
 * not. A JSON parse error is rethrown as IOException, which Retrofit reports as a failed call.
 */
package app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts bodies declared as String, JSONObject or JSONArray; any other type is left to the
 * factories added after this one.
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * Media type of every request body this factory makes; its charset decides how the text is
     * encoded.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // An exact class comparison, so a subclass or generic type does not match and goes to a
        // later factory.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // Closing in finally releases the connection even when reading throws.
                        value.close();
                    }
                }
            };
        }
        if (type == JSONObject.class) {
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    try {
                        return new JSONObject(value.string());
                    } catch (JSONException e) {
                        // Wrapped because convert may only throw IOException; the JSONException
                        // stays as its cause.
                        throw new IOException(e);
                    } finally {
                        value.close();
                    }
                }
            };
        }
        if (type == JSONArray.class) {
            return new Converter<ResponseBody, JSONArray>() {
                @Override
                public JSONArray convert(ResponseBody value) throws IOException {
                    try {
                        return new JSONArray(value.string());
                    } catch (JSONException e) {
                        throw new IOException(e);
                    } finally {
                        value.close();
                    }
                }
            };
        }
        // Null hands every other type to the factories added after this one.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == JSONObject.class || type == JSONArray.class) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // The body is the object's toString, which for JSONObject and JSONArray is
                    // compact JSON text.
                    return RequestBody.create(JSON, value.toString());
                }
            };
        }
        // Only JSONObject and JSONArray are encoded here; a String parameter goes on to a later
        // factory.
        return null;
    }
}
