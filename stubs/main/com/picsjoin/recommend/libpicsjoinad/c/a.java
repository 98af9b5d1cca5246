// Stand-in for the cross-promotion SDK's rotation counter (obfuscated name kept as the code calls
// it): b() = getInstance, a = the position's current sequence number, c = advance it.
package com.picsjoin.recommend.libpicsjoinad.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final a instance = new a();
    private final Map<String, Integer> seqs = new HashMap<>();

    public static a b() {
        return instance;
    }

    public int a(Context context, String position) {
        Integer seq = seqs.get(position);
        return seq == null ? 0 : seq;
    }

    public void c(Context context, String position) {
        seqs.put(position, a(context, position) + 1);
    }
}
