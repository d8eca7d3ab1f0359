package app.util4;

import com.google.gson.Gson;

import app.common.TypeUtils;
import app.util.log.Logger;

public class GsonUtils {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String source, Class<T> classOfT) {
        try {
            Object temp = gson.fromJson(source, classOfT);
            return TypeUtils.wrap(classOfT).cast(temp);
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
