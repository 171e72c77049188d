/*
 * Loads a channel config from the app's assets into a string map and serves values from it. The
 * singleton's constructor reads the first non-empty of three asset files and parses it either as a
 * plain JSON object or as a JSON array of DES-encoded chunks that decode to a URL-encoded JSON
 * object, filling channelConfig. Asset reads go through readAsset, which caches each file's text,
 * or an empty string after a failure, in assetCache. getString and getChannelId then read the map.
 */
package app.config.loader;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.commom.security.Des;
import com.valretix.commom.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used to load the config values in the config file.
 * e.g. assets config files
 */
public class ResourceLoader {

    public static final String LOG_TAG = "ValretixAds_ResourceLoader";

    public static final String SKYNET_CONFIG_FILE = "skynet_config.txt";
    public static final String IDS_CONFIG_FILE = "ids_config.txt";
    public static final String MS_CONFIG_FILE = "msld/config/msConfig.json";
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String MS_CHANNEL_ID_KEY = "ms_channel_id";

    public Context appContext;

    public HashMap<String, String> channelConfig = new HashMap<>();
    /**
     * The key held here is passed to Des.decode for every element of an encoded config array.
     */
    public static StringBuilder decodeKey = new StringBuilder();
    static {
        // DES key used to decode the encoded channel config
        decodeKey.append("DES_KEY_PLACEHOLDER");
    }

    public static volatile ResourceLoader instance;
    public static final byte[] lock = new byte[0];

    /**
     * Field initializers run before the constructor body, so this cache already exists when
     * loadChannelConfig reads assets.
     */
    public ConcurrentHashMap<String, String> assetCache = new ConcurrentHashMap<>();

    /**
     * Config is loaded synchronously here, so the first getInstance call reads and parses assets
     * on its calling thread.
     */
    public ResourceLoader(Context appContext){
        this.appContext = appContext;
        // load the assets config files.
        loadChannelConfig();
    }

    public static ResourceLoader getInstance(Context context){
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    // The application context is stored so the singleton does not keep an Activity
                    // alive; only the first caller's context is used.
                    instance = new ResourceLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * load the id value configured from the assets config file.
     */
    private void loadChannelConfig(){
        String configJson = "";

        try{
            LogUtil.d(LOG_TAG, "Read ms channel config...");
            // Files are tried in the order ms, ids, skynet. A later file is read only when the
            // earlier ones are missing or empty, since readAsset returns an empty string on
            // failure.
            configJson = readAsset(MS_CONFIG_FILE);
            if(TextUtils.isEmpty(configJson)){
                LogUtil.d(LOG_TAG, "Read ids channel config...");
                configJson = readAsset(IDS_CONFIG_FILE);
                if(TextUtils.isEmpty(configJson)){
                    LogUtil.d(LOG_TAG, "Read skynet channel config...");
                    configJson = readAsset(SKYNET_CONFIG_FILE);
                }
            }
        }catch (Throwable e){
            LogUtil.e(LOG_TAG, "Failed to find the ad channel config file.");
            LogUtil.e(LOG_TAG, e.getLocalizedMessage());
        }

        if(!TextUtils.isEmpty(configJson)){
            // 1. try to parse as the json config to the channel config map
            try{
                // Every key's value is read with getString; if one fails, the keys put before it
                // stay in the map and the array path below is tried.
                JSONObject jsonObj = new JSONObject(configJson);

                Iterator nameItr = jsonObj.keys();
                while(nameItr.hasNext()){
                    String name = nameItr.next().toString();
                    channelConfig.put(name, jsonObj.getString(name));
                }
            }catch (Throwable e){
                LogUtil.e(LOG_TAG, "" + e.getLocalizedMessage());
                // 2. otherwise try to parse as a encoded string array to the channel config map
                try{
                    JSONArray jsonArray = new JSONArray(configJson);
                    StringBuilder encodeString = new StringBuilder();
                    int arrayLength = jsonArray.length();
                    // Each element is decoded with decodeKey and appended in order, so the chunks
                    // form one URL-encoded string; two elements decoding to A and B give AB, which
                    // is then URL-decoded as UTF-8.
                    for(int i=0; i<arrayLength; i++){
                        String str = jsonArray.getString(i);
                        encodeString.append(Des.decode(decodeKey.toString(), str));
                    }
                    configJson = URLDecoder.decode(encodeString.toString(), "UTF-8");

                    JSONObject jsonObj = new JSONObject(configJson);
                    Iterator nameItr = jsonObj.keys();
                    while(nameItr.hasNext()){
                        String name = nameItr.next().toString();
                        channelConfig.put(name, jsonObj.getString(name));
                    }
                }catch (Throwable t){
                    t.printStackTrace();
                    LogUtil.w(LOG_TAG, "Failed to parse the inner channel config file.");
                }
            }
        }
    }

    /**
     * Get the string value.
     * if not found return empty string fot the specified key.
     *
     * @param id the key of the value
     * @return the value String
     */
    public String getString(String id){
        // A missing key yields an empty string, never null.
        String val = channelConfig.get(id);
        if(val == null){
            val = "";
        }
        return val;
    }

    /**
     * 获取渠道号
     */
    public String getChannelId(){
        // ms_channel_id wins, and channel_id is used when it is missing or empty. Unlike
        // getString, this can return null when neither key exists.
        String channelId = channelConfig.get(MS_CHANNEL_ID_KEY);
        if(TextUtils.isEmpty(channelId)){
            channelId = channelConfig.get(CHANNEL_ID_KEY);
        }
        return channelId;
    }

    /**
     * read the asset config file
     *
     * @param file asset file path
     * @return json content string
     */
    private String readAsset(String file){

        if(TextUtils.isEmpty(file)){
            return "";
        }

        // A cached empty string from an earlier failure is returned as well, so a failed file is
        // not reopened.
        String retAsset = assetCache.get(file);
        if(retAsset != null){
            return retAsset;
        }

        InputStream in = null;
        ByteArrayOutputStream out = null;
        try{
            in = appContext.getAssets().open(file);
            byte data[] = new byte[1024];
            int byteCount = in.read(data);
            out = new ByteArrayOutputStream(1024);
            // Bytes are copied in chunks of up to 1024, and reading stops when read returns 0 or
            // -1.
            while(byteCount > 0){
                out.write(data, 0, byteCount);
                byteCount = in.read(data);
            }
            // The bytes become text using the platform default charset.
            retAsset = out.toString();
            assetCache.put(file, retAsset);
            return retAsset;
        }catch (Throwable e){
            LogUtil.e(LOG_TAG, "" + e.getLocalizedMessage());
        }finally {
            if(in != null){
                try{
                    in.close();
                }catch (IOException e){

                }
            }

            if(out != null){
                try{
                    out.close();
                }catch (IOException e){

                }
            }
        }
        // Reached only after an exception; the failure is cached as an empty string once both
        // streams are closed.
        assetCache.put(file, "");
        return "";
    }
}
