/*
 * Serializes a JSONArray to a stream as UTF-8, writing one element at a time, and returns the
 * number of bytes it wrote.
 */
package com.smart.cleaner.base.utils;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @类描述: Json写入器
 */
public class JsonArrayWriter {
    /**
     * Both null and empty arrays write "[]" and return 2. Commas go only between elements, so
     * [{"a":1},{"b":2}] gives 1 + 7 + 1 + 7 + 1 = 17 bytes. Each element is written with toString,
     * so a string element appears without quotes.
     */
    public static int writeJsonArray(JSONArray array, OutputStream os) throws IOException, JSONException {
        int count = 0;
        //空数组也输出 []
        if (array == null || array.length() == 0) {
            byte[] data = "[]".getBytes("utf-8");
            os.write(data);
            count += data.length;
            return count;
        }

        byte[] start = "[".getBytes("utf-8");
        byte[] end = "]".getBytes("utf-8");
        byte[] split = ",".getBytes("utf-8");

        count += start.length;
        os.write(start);

        for (int i = 0; i < array.length(); ++i) {
            byte[] data = array.get(i).toString().getBytes("utf-8");
            os.write(data);
            count += data.length;
            if (i != array.length() - 1) {
                os.write(split);
                count += split.length;
            }
        }
        os.write(end);
        count += end.length;
        return count;
    }
}
