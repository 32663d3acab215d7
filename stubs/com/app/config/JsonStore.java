// Stand-in for the analytics SDK's dispatcher callback type (outside code; DataStore implements it).
package com.app.config;

import org.json.JSONObject;

public interface JsonStore {
    JSONObject loadJson(long time);

    void saveObject(Object obj);

    void saveObjectWithFlags(Object obj, int flags);
}
