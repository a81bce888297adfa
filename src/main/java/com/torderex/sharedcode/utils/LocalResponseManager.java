/*
 * Loads lists of Channel or Topic models from bundled JSON asset files chosen by locale, and hands
 * such lists to CachingService for storage. getJSONArrayByType finds the locale/path pairs
 * registered for the model class, picks the path whose locale code matches, and passes it to
 * getArrayFromJsonFile, which parses the asset with Gson. buildCache binds to CachingService,
 * saves the list once the connection arrives, then unbinds. Callers obtain the single shared
 * instance through getInstance.
 */
package com.torderex.sharedcode.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Topic;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalResponseManager {

    private static String CHANNELS_EN_US_FILE_PATH = "json/channels_en_us.json";
    private static String CHANNELS_EN_CA_FILE_PATH = "json/channels_en_ca.json";
    private static String CHANNELS_FR_CA_FILE_PATH = "json/channels_fr_ca.json";
    private static String CHANNELS_EN_UK_FILE_PATH = "json/channels_en_uk.json";
    private static String CHANNELS_DE_FILE_PATH = "json/channels_de.json";
    public static String TOPICS_EN_US_FILE_PATH = "json/topics_en_us.json";
    public static String TOPICS_EN_CA_FILE_PATH = "json/topics_en_ca.json";
    public static String TOPICS_FR_CA_FILE_PATH = "json/topics_fr_ca.json";
    public static String TOPICS_EN_UK_FILE_PATH = "json/topics_en_uk.json";
    public static String TOPICS_DE_FILE_PATH = "json/topics_de.json";

    /**
     * Only Channel and Topic are registered by the constructor, so any other class makes
     * getJSONArrayByType return null.
     */
    private  Map<Class, Pair<String, String>[]> filesByModelType;
    /**
     * Each Pair holds a LocaleHelper locale code first and an asset path second;
     * getJSONArrayByType scans them in this order and the first match wins.
     */
    private final Pair[] channelArr = {new Pair<>(LocaleHelper.LOCALE_EN_US, CHANNELS_EN_US_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_EN_CA, CHANNELS_EN_CA_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_FR_CA, CHANNELS_FR_CA_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_EN_UK, CHANNELS_EN_UK_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_DE, CHANNELS_DE_FILE_PATH)};
    private final Pair[] topicArr = {new Pair<>(LocaleHelper.LOCALE_EN_US, TOPICS_EN_US_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_EN_CA, TOPICS_EN_CA_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_FR_CA, TOPICS_FR_CA_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_EN_UK, TOPICS_EN_UK_FILE_PATH),
            new Pair<>(LocaleHelper.LOCALE_DE, TOPICS_DE_FILE_PATH)};

    private static LocalResponseManager instance;
    /**
     * Static, so it is shared across calls; it is set when a binding connects and cleared on
     * disconnect.
     */
    private static CachingService cachingService;

    private LocalResponseManager() {
        filesByModelType = new HashMap<>();
        filesByModelType.put(Channel.class, channelArr);
        filesByModelType.put(Topic.class, topicArr);
    }

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static LocalResponseManager getInstance() {
        if (instance == null) {
            instance = new LocalResponseManager();
        }
        return instance;
    }

    /**
     * Returns null on any exception, such as a missing asset, malformed JSON or an element that is
     * not an object; an empty JSON array gives an empty list.
     */
    public <T> ArrayList<T> getArrayFromJsonFile(Context context, String filePath, Class<T> clazz) {

        try {

            // Only fields marked with Gson's @Expose are filled, so unannotated model fields keep
            // their default values.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ArrayList<T> modelList = new ArrayList<>();
            InputStream inputStream = context.getAssets().open(filePath);
            // The whole file is first read as a generic JsonArray so that each element can be
            // converted separately below.
            JsonArray jsonArray = gson.fromJson(new InputStreamReader(inputStream), new TypeToken<JsonArray>() {
            }.getType());
            inputStream.close();

            for (int k = 0; k < jsonArray.size(); k++) {
                // Each element is turned back into text and parsed as clazz; getAsJsonObject
                // throws on a non-object element, which makes the whole call return null.
                T model = gson.fromJson(jsonArray.get(k).getAsJsonObject().toString(), clazz);
                modelList.add(model);
            }

            return modelList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T extends BaseViceModel> void buildCache(ArrayList<T> dataList, Class<T> clazz) {
        ServiceConnection cachingServiceConnection = null;
        // mark all topics as featured
        if (clazz.equals(Topic.class)) {
            for (T topic : dataList) {
                ((Topic) topic).is_featured = true;
            }
        }

        // The application context is used for both bind and unbind, so the binding does not depend
        // on the caller's lifetime.
        Intent cachingServiceIntent = new Intent(ViceApplication.getContext(),CachingService.class);

        cachingServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CachingService.CachingBinder cachingBinder = (CachingService.CachingBinder) service;
                cachingService = cachingBinder.getService();
                // The save runs only after the bind completes, so buildCache returns before the
                // data is stored.
                cachingService.saveRecordList(dataList,clazz);
                // The connection unbinds itself right after saving; with BIND_AUTO_CREATE the
                // service may then be destroyed if nothing else is bound.
                ViceApplication.getContext().unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                cachingService = null;
            }
        };

        ViceApplication.getContext().bindService(cachingServiceIntent,cachingServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The locale must equal a pair's code exactly, since equals is case-sensitive: "fr_ca" with
     * Topic.class reaches the third topic pair and loads json/topics_fr_ca.json, while "fr_CA"
     * matches nothing and returns null.
     */
    public <T>ArrayList<T> getJSONArrayByType(Context context, String locale, Class<T> clazz) {
        Pair<String, String>[] pairs = filesByModelType.get(clazz);
        if (pairs == null) {
            return null;
        }
        for (Pair pair : pairs) {
            // Pair entries are raw, so this check guards the casts to String below.
            if (pair.first instanceof String && pair.second instanceof String) {
                if (locale.equals(pair.first)) {
                    return getArrayFromJsonFile(context, (String) pair.second, clazz);
                }
            }
        }
        return null;
    }
}
