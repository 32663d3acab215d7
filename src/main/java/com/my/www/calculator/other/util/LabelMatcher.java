/*
 * Matches incoming label descriptions against a label library read once from an asset. loadLabels
 * fills the static labelsByName map, keyed by lowercase name, by Base64-decoding the asset text
 * and parsing it as a JSON list. matchLabels then adds, for each input, the exact name match plus
 * every library label whose name, cut at a separator, has a space-separated word equal to the
 * description. containsLabel keeps results unique by name, and the map stays cached across calls.
 */
package com.my.www.calculator.other.util;

import android.content.Context;
import android.util.Base64;

import com.ads.analytics.AnalyticsFacade;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.other.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelMatcher {

    /**
     * Static cache shared by all calls; once filled it is never reloaded or cleared.
     */
    private static Map<String, LabelAnnotationsBean> labelsByName = new HashMap<>();

    /**
     * 获取资源文件内容
     *
     * @param context 上下文
     * @param fileName 文件名
     * @return 资源文件内容，读取失败返回null
     */
    private static String readAssetText(Context context, String fileName) {
        // Reads in one call into a buffer sized by available(); any exception yields null with
        // nothing logged.
        String result = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, Strings.get(""));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将传入的标签与本地标签库做完全匹配和按词匹配
     *
     * @param labels 待匹配的标签
     * @return 匹配到的标签，标签库加载失败返回null
     */
    public static List<LabelAnnotationsBean> matchLabels(List<LabelAnnotationsBean> labels) {
        // 加载本地标签库
        if (!loadLabels()) {
            return null;
        }

        List<LabelAnnotationsBean> results = new ArrayList<>();
        // Results keep the order in which labels are first found, exact matches before word
        // matches for each input.
        for (int i = 0; i < labels.size(); i++) {
            // Lowercased to match the lowercase keys stored by loadLabels; a null description
            // throws here.
            String description = labels.get(i).getDescription().toLowerCase();
            // 寻找出完全符合的标签信息
            LabelAnnotationsBean matchedLabel = labelsByName.get(description);
            if (matchedLabel != null && !containsLabel(matchedLabel, results)) {
                results.add(matchedLabel);
            }

            // 寻找出部分符合的标签
            Set<String> labelNames = labelsByName.keySet();
            for (String name : labelNames) {
                LabelAnnotationsBean label = labelsByName.get(name);
                int seperatorIndex = name.indexOf(Strings.get(""));
                if (seperatorIndex != -1) {
                    // Only the local copy changes; label was already fetched with the full key.
                    name = name.substring(0, seperatorIndex);
                }
                String[] split = name.split(" ");
                for (String seperatedName : split) {
                    if (seperatedName.equals(description) && !containsLabel(label, results)) {
                        results.add(label);
                        // One matching word is enough for a label, so the scan of its words stops
                        // here.
                        break;
                    }
                }
            }
        }
        return results;
    }

    private static boolean loadLabels() {
        // A non-empty map means the library is already loaded; an empty library file triggers a
        // fresh load on every call.
        if (!isCacheEmpty()) {
            return true;
        }

        List<LabelAnnotationsBean> beans = null;
        try {
            // readAssetText returns null on failure, which makes Base64.decode throw, landing in
            // the catch and returning false.
            byte[] decodedBytes = Base64.decode(readAssetText(App.getInstance(), Strings.get("")), Base64.NO_WRAP);

            String decryptContent = new String(decodedBytes, Strings.get(""));
            beans = new Gson().fromJson(decryptContent, new TypeToken<List<LabelAnnotationsBean>>() {}.getType());
        } catch (Exception e) {
            AnalyticsFacade.INSTANCE.trackException(e);
            return false;
        }

        for (int i=0;i < beans.size(); i++) {
            // Entries whose names match ignoring case overwrite earlier ones, the last one in the
            // list winning.
            labelsByName.put(beans.get(i).getName().toLowerCase(), beans.get(i));
        }
        return true;
    }

    /**
     * Compares names exactly, case included, so uniqueness is by name and not by object identity.
     */
    private static boolean containsLabel(LabelAnnotationsBean match, List<LabelAnnotationsBean> matches) {
        for (int i=0;i < matches.size(); i++) {
            if (match.getName().equals(matches.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCacheEmpty() {
        return labelsByName == null || labelsByName.size() <= 0;
    }
}
