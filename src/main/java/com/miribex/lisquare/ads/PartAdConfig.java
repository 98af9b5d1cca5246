/*
 * Reads one placement's list of ad units from Remote Config. The JSON is parsed into network and
 * unit id pairs, and the built-in list is used when nothing readable comes back. The resulting
 * list is fixed at creation.
 */
package com.miribex.lisquare.ads;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad units of one placement, in the order they are tried: Remote Config key
 * "<placement>_ads" holds them as JSON, [{"network":"admob","unitId":"..."}, ...]; when it is
 * unset or unreadable the built-in list (AdMob, then Facebook) is used.
 */
public class PartAdConfig {
    private static final String DEFAULT_ADS = "[{\"network\":\"admob\",\"unitId\":\"ca-app-pub-0000000000000000/0000000000\"},"
            + "{\"network\":\"facebook\",\"unitId\":\"000000000000000_000000000000000\"}]";

    private List<AdItem> adItems;

    private PartAdConfig(List<AdItem> adItems) {
        this.adItems = adItems;
    }

    public static PartAdConfig forPlacement(Context context, String placement) {
        String json = FirebaseRemoteConfig.getInstance().getString(placement + "_ads");
        List<AdItem> items = parse(json);
        // Null means the value was missing or not valid JSON. An empty array "[]" parses to an
        // empty list and does not fall back.
        if (items == null) {
            items = parse(DEFAULT_ADS);
        }
        return new PartAdConfig(items);
    }

    private static List<AdItem> parse(String json) {
        // Null or empty text counts as no configuration.
        if (json == null || json.length() == 0) return null;
        try {
            JSONArray array = new JSONArray(json);
            List<AdItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // An entry without "network" or "unitId" throws JSONException, which discards the
                // whole list, not just that entry.
                items.add(new AdItem(o.getString("network"), o.getString("unitId")));
            }
            return items;
        } catch (JSONException e) {
            return null;
        }
    }

    public List<AdItem> getAdItems() {
        // Returns the stored list itself; changes by callers are seen by every later caller.
        return adItems;
    }

    public static class AdItem {
        private String network;
        private String unitId;

        AdItem(String network, String unitId) {
            this.network = network;
            this.unitId = unitId;
        }

        /** "admob" or "facebook". */
        public String getNetwork() {
            return network;
        }

        public String getUnitId() {
            return unitId;
        }
    }
}
