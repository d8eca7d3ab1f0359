package app.util4;

import com.google.gson.Gson;

import com.google.gson.internal.Primitives;
import app.util.log.Logger;

public class GsonUtils {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String source, Class<T> classOfT) {
        try {
            Object temp = gson.fromJson(source, classOfT);
            return Primitives.wrap(classOfT).cast(temp);
        } catch (Exception e) {
            Logger.infoWithTag("GsonUtils", e.getMessage());
        }
        return null;
    }

    public static <T> String toJson(T data) {
        try {
            String temp = gson.toJson(data);
            return temp;
        } catch (Exception e) {
            Logger.infoWithTag("GsonUtils", e.getMessage());
        }
        return null;
    }
}
