/*
 * Shows a catalogue of effect templates as a horizontal strip of group tabs above a ViewPager of
 * two-column grids. A tap on a template becomes background and optional foreground bitmaps stored
 * on the application, and then a gallery image is picked. onCreateView seeds two built-in
 * templates if the shared catalogue is empty and draws the views. loadEffects then either reparses
 * JSON cached earlier the same day or posts an encrypted form request from a background
 * HandlerThread. parseEffectData rebuilds the groups, puts a shuffled "All" group in front and
 * redraws on the UI thread. Downloaded templates are zip packages fetched into the app's files
 * directory, unzipped and handed to applyEffect.
 */
package com.miribex.lisquare.effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.EffectsCutImageActivity;
import com.miribex.lisquare.activity.MainActivity;
import com.miribex.lisquare.adapter.EffectGroupAdapter;
import com.miribex.lisquare.adapter.EffectMaterialAdapter;
import com.miribex.lisquare.adapter.PageAdapter;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.customView.DownloadProgressView;
import com.miribex.lisquare.model.EffectGroup;
import com.miribex.lisquare.model.EffectItem;
import com.miribex.lisquare.rate.BitmapLoader;
import com.miribex.lisquare.rate.RsaEncryptor;
import com.miribex.lisquare.rate.ZipExtractor;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.miribex.permissionsdispatcher.PermissionDispatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.uri.UriHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EffectFragment extends Fragment {
    /**
     * Static, so the dispatcher created by the most recent initPermissions call is the one in use;
     * its callback opens the gallery once permissions are granted.
     */
    public static PermissionDispatcher permissionHelper;
    /**
     * Starts as the same list object as the shared catalogue; initDefaultEffects and
     * parseEffectData replace it with a list whose first entry is the "All" group. The tab strip,
     * the pager pages and the click lookups all index into it.
     */
    List<EffectGroup> effectGroups = LiSquareApplication.catalogueGroups;
    EffectGroupAdapter adapter;
    ViewPager viewPager;
    List<View> pageViews;
    DownloadProgressView downloadProgressView;
    /**
     * Background thread and handler used only to post the network request in loadEffects; the
     * handler's handleMessage does nothing.
     */
    HandlerThread handlerThread;
    Handler handler;
    RecyclerView recyclerView;
    /**
     * Title of the last tapped template, sent to analytics in applyEffect and passed to the crop
     * activity as "templateName".
     */
    private String templateName;
    /**
     * Inflated in onCreateView; setupViews finds the strip and the pager inside it.
     */
    private View rootView;

    /**
     * Endpoint that loadEffects posts the encrypted form body to.
     */
    String effectListUrl = "http://www.materials.example/API_Application/public/material/and/Sample/getGroupEffects";
    /**
     * Sent as the "package" field of the request JSON.
     */
    String packageName = "com.miribex.lisquare";

    /**
     * Runs only when no catalogue is loaded yet. Both tabs share the same two-item list, so "All"
     * and "DoubleExposure" show the same built-ins, while the shared catalogue gets only the
     * "DoubleExposure" group. Built-in items carry no URLs, builtin=true and three drawable ids.
     */
    private void initDefaultEffects() {
        if (LiSquareApplication.catalogueGroups.size() == 0) {
            List<EffectItem> builtinItems = new ArrayList<>();
            EffectItem effectItem = new EffectItem(0, "blend07", null, null, null, 0, true,
                    R.drawable.align_frame365, R.drawable.select_frame365, R.drawable.effect_thumb_135);
            builtinItems.add(effectItem);
            EffectItem effectItem2 = new EffectItem(0, "blend08", null, null, null, 0, true,
                    R.drawable.face_collision082, R.drawable.select_mm082, R.drawable.effect_thumb_136);
            builtinItems.add(effectItem2);

            List<EffectGroup> catalogueGroups = new ArrayList<>();
            List<EffectGroup> tabGroups = new ArrayList<>();

            // The "All" tab starts highlighted (white text, focus line), the same styling
            // onPageSelected gives position 0.
            tabGroups.add(new EffectGroup(-1, "All", R.drawable.unfocus_line_02, Color.parseColor("#FFFFFFFF"), builtinItems));
            tabGroups.add(new EffectGroup(0, "DoubleExposure", R.drawable.whitle_line, Color.parseColor("#FF333333"), builtinItems));

            catalogueGroups.add(new EffectGroup(0, "DoubleExposure", R.drawable.whitle_line, Color.parseColor("#FF333333"), builtinItems));
            effectGroups = tabGroups;
            LiSquareApplication.catalogueGroups = catalogueGroups;
        }
    }

    private void initPermissions() {
        permissionHelper = new PermissionDispatcher(getActivity());
        permissionHelper.setCallback(new PermissionDispatcher.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                openGallery();
            }
        });
    }

    /**
     * Compares the calendar day (yyyy-MM-dd, default time zone) of the stored timestamp with
     * today's. It returns true only when they match; otherwise it stores now. Example: a stamp
     * from yesterday 23:59 formats to a different day, so the call returns false and the stamp
     * becomes now, and a second call the same day returns true. The stamp is written before any
     * fetch happens. A non-numeric stored value makes parseLong throw.
     */
    private boolean isLoadedToday() {
        String effect_last_data_save_date = PreferenceHelper.get(getContext(), "effect_data_save_date_name", "effect_last_show_time");
        if (!TextUtils.isEmpty(effect_last_data_save_date)) {
            long save_last_time = Long.parseLong(effect_last_data_save_date);
            String save_data_time = formatDate(save_last_time);
            String today_data_time = formatDate(System.currentTimeMillis());
            if (today_data_time.equals(save_data_time)) {
                return true;
            }
            PreferenceHelper.put(getContext(), "effect_data_save_date_name", "effect_last_show_time", System.currentTimeMillis() + "");
        } else {
            PreferenceHelper.put(getContext(), "effect_data_save_date_name", "effect_last_show_time", System.currentTimeMillis() + "");
        }
        return false;
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static EffectFragment newInstance() {
        Bundle args = new Bundle();
        EffectFragment fragment = new EffectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code 1 is the value onActivityResult checks for.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * requestType becomes the dispatcher's request code. If both permissions are already held, the
     * gallery opens at once; otherwise the callback set in initPermissions opens it after the
     * grant.
     */
    private void requestStoragePermission(int requestType) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        permissionHelper.setPermissions(permissions, requestType);
        if (permissionHelper.hasPermissions()) {
            openGallery();
        } else {
            permissionHelper.requestPermissions();
        }
    }

    /**
     * A new formatter is built on each call; only the day part is kept, so two times on the same
     * local date give equal strings.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    /**
     * Returns null while the fragment is detached; callers cast the result to Activity or
     * MainActivity.
     */
    private Context getSafeContext() {
        return this.getContext();
    }

    /**
     * Plain JSON payload with fields version, statue and package; buildRequestBody serializes it
     * and encrypts it.
     */
    private JSONObject buildRequestJson() {
        JSONObject requestJson = new JSONObject();
        requestJson.put("version", 1);
        requestJson.put("statue", 2);
        requestJson.put("package", packageName);
        return requestJson;
    }

    /**
     * Builds a new client on each call, with a 15 s connect timeout and 20 s read and write
     * timeouts.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Form body with a single "data" field holding the RSA-encrypted request JSON. Any crypto
     * exception propagates to the catch in loadEffects, so no request is sent.
     */
    private RequestBody buildRequestBody() throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("data", RsaEncryptor.rsaEncrypt(buildRequestJson().toString(), "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                ""));
        RequestBody requestBody = builder.build();
        return requestBody;
    }

    /**
     * Expects an object whose "data" string is a 5-character prefix followed by Base64 of a UTF-8
     * JSON array of groups. Each group supplies an id, a name and "conf" entries, and each entry
     * that has a "material" becomes one item whose group id comes from "g_id". Any exception is
     * caught and printed, leaving the current tabs as they were.
     */
    private void parseEffectData(String data) {
        try {
            if (JSON.isValid(data)) {
                // Cached as soon as the text is valid JSON, before the "data" key is checked;
                // loadEffects reparses this cache on later calls the same day.
                PreferenceHelper.put(getSafeContext(), "effect_last_data_name", "effect_last_data", data);
                JSONObject jsonObject = (JSONObject) JSONObject.parse(data);
                if (jsonObject.containsKey("data")) {
                    String effectData = jsonObject.getString("data");
                    // the Base64 payload follows a 5-character prefix
                    effectData = effectData.substring(5);
                    // NO_WRAP decoding; text that is not Base64 throws IllegalArgumentException,
                    // which the catch below handles.
                    JSONArray jsonArray = (JSONArray) JSONArray.parse(new String(Base64.decode(effectData, Base64.NO_WRAP), "UTF-8"));
                    List<EffectGroup> catalogueGroups = new ArrayList<>();

                    List<EffectItem> allItems = new ArrayList<EffectItem>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject groupJson = jsonArray.getJSONObject(i);
                        // Missing keys fall back to 0 for ids and null for names and URLs.
                        int id = 0;
                        if (groupJson.containsKey("id")) {
                            id = groupJson.getIntValue("id");
                        }
                        String name = null;
                        if (groupJson.containsKey("name")) {
                            name = groupJson.getString("name");
                        }
                        // Every parsed group starts unhighlighted (dark text, plain line) because
                        // "All" is the first tab.
                        int color = Color.parseColor("#FF333333");
                        List<EffectItem> groupItems = new ArrayList<EffectItem>();
                        JSONArray materials = null;
                        if (groupJson.containsKey("conf")) {
                            materials = groupJson.getJSONArray("conf");
                            for (int j = 0; j < materials.size(); j++) {
                                JSONObject confJson = materials.getJSONObject(j);
                                int gid = 0;
                                if (confJson.containsKey("g_id")) {
                                    gid = confJson.getIntValue("g_id");
                                }
                                if (confJson.containsKey("material")) {
                                    JSONObject material = confJson.getJSONObject("material");
                                    String eName = null;
                                    if (material.containsKey("name")) {
                                        eName = material.getString("name");
                                    }
                                    String thumburl = null;
                                    if (material.containsKey("icon")) {
                                        thumburl = material.getString("icon");
                                    }
                                    String coverurl = null;
                                    if (material.containsKey("image")) {
                                        coverurl = material.getString("image");
                                    }
                                    String dataUrl = null;
                                    if (material.containsKey("data_zip")) {
                                        dataUrl = material.getString("data_zip");
                                    }
                                    EffectItem item = null;
                                    // The two built-in names keep their local drawables and ignore
                                    // any server URLs, so they never need a download; other items
                                    // get the URLs, builtin=false and zero resource ids.
                                    if ("blend07".equals(eName)) {
                                        item = new EffectItem(gid, eName, null, null, null, 0, true,
                                                R.drawable.align_frame365, R.drawable.select_frame365, R.drawable.effect_thumb_135);
                                    } else if ("blend08".equals(eName)) {
                                        item = new EffectItem(gid, eName, null, null, null, 0, true,
                                                R.drawable.face_collision082, R.drawable.select_mm082, R.drawable.effect_thumb_136);
                                    } else {
                                        item = new EffectItem(gid, eName, thumburl, coverurl, dataUrl, 0, false, 0, 0, 0);
                                    }
                                    groupItems.add(item);
                                    // The same item object goes into its category list and into
                                    // the "All" list, so both tabs share instances.
                                    allItems.add(item);
                                }
                            }
                        }
                        EffectGroup group = new EffectGroup(id, name, R.drawable.whitle_line, color, groupItems);
                        catalogueGroups.add(group);
                    }
                    // The shared catalogue holds only the server groups, without the "All" entry.
                    LiSquareApplication.catalogueGroups = catalogueGroups;
                    // Only the "All" list is shuffled, and again on every parse; category lists
                    // keep server order.
                    Collections.shuffle(allItems);
                    EffectGroup allGroup = new EffectGroup(-1, "All", R.drawable.unfocus_line_02, Color.parseColor("#FFFFFFFF"), allItems);
                    List<EffectGroup> tabGroups = new ArrayList<EffectGroup>();
                    tabGroups.add(allGroup);
                    tabGroups.addAll(catalogueGroups);
                    // Empties the previous list object, which the existing adapters still hold,
                    // before the field points at the new list.
                    if (effectGroups.size() > 0) {
                        effectGroups.clear();
                    }
                    effectGroups = tabGroups;
                    ((Activity) getSafeContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupViews();
                        }
                    });
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Starts a looper thread; onDestroyView quits it.
     */
    private void initHandlerThread() {
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    /**
     * Creates a fresh strip adapter and one GridView page per entry of effectGroups, so call it
     * again whenever effectGroups is replaced. The download progress view is looked up in the host
     * MainActivity, not in rootView.
     */
    public void setupViews() {

        downloadProgressView = (DownloadProgressView) ((MainActivity) getSafeContext()).findViewById(R.id.rightmore_downloadprogress);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置  RecyclerView 布局方式为横向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EffectGroupAdapter(getContext(), effectGroups);
        recyclerView.setAdapter(adapter);
        // Strip index and page index line up because both come from effectGroups. viewPager is
        // assigned just below, and the listener only reads it on a later tap.
        adapter.setOnItemClickListener(new EffectGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager = (ViewPager) rootView.findViewById(R.id.effectviewpager);
        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < effectGroups.size(); i++) {
            GridView pageView = (GridView) inflater.inflate(R.layout.fragment_effect_material, viewPager, false);
            pageView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            pageView.setNumColumns(2);
            pageView.setVerticalSpacing((int) getResources().getDimension(R.dimen.effect_vercital_spacing));
            pageView.setHorizontalSpacing((int) getResources().getDimension(R.dimen.effect_vercital_spacing));
            // The page index i is handed to the material adapter together with that group's items.
            EffectMaterialAdapter effectCategoryAdapter = new EffectMaterialAdapter(getContext(), effectGroups.get(i).getItems(), i);
            pageView.setAdapter(effectCategoryAdapter);
            effectCategoryAdapter.setOnMaterialClickListener(new EffectMaterialAdapter.MaterialClickListener() {
                @Override
                public void onMaterialClick(int groupId, int materialPosition, String title, boolean builtin) {
                    AnalyticsHelper.logClickEvent(getActivity(), "Home_Click_Effect_Template");
                    UmengEventLogger.logEvent(getActivity(), "Effect_click");
                    UmengEventLogger.logEventWithParam(getActivity(), "Effect_click", title);
                    templateName = title;
                    if (builtin) {
                        int rid = 0;
                        // First tries the "All" list at the same position, which matches when the
                        // tap came from the "All" page. Otherwise it scans the category tabs for
                        // the group id and takes that position. Example: the third item on the
                        // "DoubleExposure" tab (gid 0, position 2) fails the "All" check unless
                        // "All" has the same item at 2, and then the scan finds the group with id
                        // 0 and takes its item 2. This scan does not break, so the last matching
                        // group wins.
                        if (effectGroups.get(0).getItems().get(materialPosition).getGroupId() == groupId
                                && effectGroups.get(0).getItems().get(materialPosition).getName().equals(title)) {
                            rid = effectGroups.get(0).getItems().get(materialPosition).getBackgroundResId();
                        } else {
                            for (int j = 1; j < effectGroups.size(); j++) {
                                if (effectGroups.get(j).getId() == groupId) {
                                    rid = effectGroups.get(j).getItems().get(materialPosition).getBackgroundResId();
                                }
                            }
                        }
                        // rid stays 0 when nothing matched, and the tap then does nothing. A
                        // built-in template has only a background, so the foreground is cleared
                        // before the permission check opens the gallery.
                        if (rid != 0) {
                            LiSquareApplication.effectBackground = BitmapFactory.decodeResource(getResources(), rid);
                            LiSquareApplication.effectForeground = null;
                            requestStoragePermission(1);
                        }
                    } else {
                        String downloadurl = "";
                        String categoryName = "";
                        String materialName = "";
                        // The category name always comes from the tab whose id equals groupId,
                        // even when the item itself was found in the "All" list.
                        if (effectGroups.get(0).getItems().get(materialPosition).getGroupId() == groupId
                                && effectGroups.get(0).getItems().get(materialPosition).getName().equals(title)) {
                            for (int j = 1; j < effectGroups.size(); j++) {
                                if (effectGroups.get(j).getId() == groupId) {
                                    categoryName = effectGroups.get(j).getName();
                                    downloadurl = effectGroups.get(0).getItems().get(materialPosition).getDataUrl();
                                    materialName = effectGroups.get(0).getItems().get(materialPosition).getName();
                                    break;
                                }
                            }
                        } else {
                            for (int j = 1; j < effectGroups.size(); j++) {
                                if (effectGroups.get(j).getId() == groupId) {
                                    downloadurl = effectGroups.get(j).getItems().get(materialPosition).getDataUrl();
                                    categoryName = effectGroups.get(j).getName();
                                    materialName = effectGroups.get(j).getItems().get(materialPosition).getName();
                                    break;
                                }
                            }
                        }
                        // If any of the three strings is still empty, for example when no tab has
                        // the item's group id, the tap is ignored.
                        if (!TextUtils.isEmpty(downloadurl) && !TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(materialName)) {
                            downloadEffectMaterial(downloadurl, categoryName, materialName);
                        }
                    }
                }
            });
            pageViews.add(pageView);
        }
        PageAdapter pageAdapter = new PageAdapter(pageViews);

        viewPager.setAdapter(pageAdapter);
        // Selecting page position highlights the matching tab (white text, focus line) and resets
        // all others, then scrolls the strip to it and redraws it.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsHelper.logClickEvent(getActivity(), "Home_enter_Effect");
                for (int i = 0; i < effectGroups.size(); i++) {
                    EffectGroup s = effectGroups.get(i);
                    if (i == position) {
                        s.setIndicatorResId(R.drawable.unfocus_line_02);
                        effectGroups.get(i).setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        s.setIndicatorResId(R.drawable.whitle_line);
                        effectGroups.get(i).setTextColor(Color.parseColor("#FF333333"));
                    }
                }
                recyclerView.smoothScrollToPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void showProgress() {
        // Visibility is read on the calling thread, and the change is made on the UI thread;
        // nothing happens unless the view is currently GONE.
        if (((MainActivity) getSafeContext()).findViewById(R.id.rightmore_download).getVisibility() == View.GONE) {
            ((MainActivity) getSafeContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getSafeContext()).findViewById(R.id.rightmore_download).setVisibility(View.VISIBLE);

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the gallery pick (request code 1) with RESULT_OK; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                UmengEventLogger.logEvent(getActivity(), "pGalleryEffect");

                // Process image
                if (data == null) {
                    Toast.makeText(getContext(), "图片数据选取异常", Toast.LENGTH_LONG).show();
                    return;
                }
                Uri uri = data.getData();
                // Falls back to UriHelper only when the intent has extras, and stops with a toast
                // if no URI can be found.
                if (uri == null) {
                    if (data.getExtras() != null) {
                        uri = UriHelper.getUriFromIntent(data);
                    }
                }
                if (uri == null) {
                    Toast.makeText(getActivity(), R.string.no_image_hint, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), EffectsCutImageActivity.class);
                // The crop activity receives the picked image URI and the template name from the
                // last tap.
                intent.putExtra("uri", uri);

                intent.putExtra("templateName", templateName);

                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the background looper; each onCreateView creates a new thread.
        handlerThread.quit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent.
        rootView = View.inflate(getContext(), R.layout.fragment_effect, null);

        // Order matters: the handler thread must exist before loadEffects posts to it, and the
        // default groups must exist before setupViews builds tabs from them.
        initHandlerThread();
        initDefaultEffects();
        setupViews();
        initPermissions();
        loadEffects();

        UmengEventLogger.logEvent(getActivity(), "pEffect");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores each template under files/effect/<category>/<material>/. When the package file
     * already exists, it reuses main_bg.png (and main_fg.png for categories other than
     * "DoubleExposure") and unzips again only if those are missing. Otherwise it downloads the
     * package with progress shown, unzips it and applies it. It returns early while detached.
     */
    public void downloadEffectMaterial(String downloadurl, String categoryName, final String materialName) {
        if (getContext() == null) {
            return;
        }
        final String materialPath = getContext().getFilesDir().getAbsolutePath()
                + File.separator + "effect"
                + File.separator + categoryName
                + File.separator + materialName
                + File.separator;
        try {
            // Canonical paths resolve ".." segments. Example: material "../../x" resolves to
            // files/x, which is not under files/effect/, so the method returns without
            // downloading; an IOException also stops it.
            if (!isInsideDirectory(new File(getContext().getFilesDir(), "effect"), new File(materialPath))) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final String effectPath = materialPath + "main_bg.png";
        final String blendPath = materialPath + "main_fg.png";

        // Example: a URL ending in "/pkg/heart.zip" gives "heart.zip", so the existence check
        // looks for materialPath + "heart.zip".
        String packagename = downloadurl.substring(downloadurl.lastIndexOf("/") + 1);
        String packagepath = materialPath + packagename;
        File packageFile = new File(packagepath);
        if (packageFile.exists()) {
            File file_effect = new File(effectPath);
            File file_blend = new File(blendPath);
            // "DoubleExposure" templates need only the background image; every other category
            // needs both images before anything is applied.
            if ("DoubleExposure".equals(categoryName)) {
                if (file_effect.exists()) {
                    applyEffect(effectPath, null);
                } else {
                    boolean result = ZipExtractor.unzip(packagepath, materialPath);
                    if (result && file_effect.exists()) {
                        applyEffect(effectPath, null);
                    }
                }
            } else {
                if (file_effect.exists() && file_blend.exists()) {
                    applyEffect(effectPath, blendPath);
                } else {
                    boolean result = ZipExtractor.unzip(packagepath, materialPath);
                    if (result && file_effect.exists() && file_blend.exists()) {
                        applyEffect(effectPath, blendPath);
                    }
                }
            }
        } else {
            showProgress();
            // The task is keyed by the URL and saves into materialPath; save() stores the task
            // record, and the listener is registered under the same URL tag.
            DownloadTask downloadTask = OkDownload.request(downloadurl, OkGo.<File>get(downloadurl));
            downloadTask.folder(materialPath);//文件保存的文件夹
            downloadTask.save();
            downloadTask.register(new DownloadListener(downloadurl) {
                @Override
                public void onProgress(Progress progress) {
                    downloadProgressView.startAnimation();
                    // Progress is shown as the fraction of bytes received, from 0 to 1.
                    downloadProgressView.setPercent(progress.currentSize / (float) progress.totalSize);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    hideProgress();
                    // Unzips from the downloaded file's actual path into the same folder the
                    // existence check uses later.
                    boolean result = ZipExtractor.unzip(file.getPath(), materialPath);
                    if (result) {
                        File file_effect = new File(effectPath);
                        File blend_effect = new File(blendPath);
                        if ("DoubleExposure".equals(categoryName)) {
                            if (file_effect.exists()) {
                                applyEffect(effectPath, null);
                            }
                        } else {
                            if (file_effect.exists() && blend_effect.exists()) {
                                applyEffect(effectPath, blendPath);
                            }
                        }
                    }
                }

                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {
                    hideProgress();
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });

            downloadTask.start();
        }
    }

    /**
     * The trailing separator keeps a sibling such as files/effect2 from passing as inside
     * files/effect, and it also rejects the base directory itself.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !tabShown) {
            tabShown = true;
            UmengEventLogger.logHomeEvent("tab_show", "effect");
        } else if (!isVisibleToUser && tabShown) {
            tabShown = false;
        }
    }

    boolean tabShown = true;

    /**
     * Loads the extracted images into the application's static bitmaps, clearing the foreground
     * when fgPath is empty, and then goes through the permission check to the gallery.
     */
    public void applyEffect(String bgPath, String fgPath) {
        if (!TextUtils.isEmpty(templateName)) {
            UmengEventLogger.logEffectEvent("home_click", templateName);
        }
        LiSquareApplication.effectBackground = BitmapLoader.loadFromFile(getContext(), bgPath);
        if (!TextUtils.isEmpty(fgPath)) {
            LiSquareApplication.effectForeground = BitmapLoader.loadFromFile(getContext(), fgPath);
        } else {
            LiSquareApplication.effectForeground = null;
        }
        requestStoragePermission(1);
    }

    /**
     * Counterpart of showProgress: it acts only when the view is VISIBLE and hides it on the UI
     * thread.
     */
    public void hideProgress() {
        if (((MainActivity) getSafeContext()).findViewById(R.id.rightmore_download).getVisibility() == View.VISIBLE) {
            ((MainActivity) getSafeContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getSafeContext()).findViewById(R.id.rightmore_download).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same-day cached JSON is reparsed right away on the calling thread. Otherwise the request is
     * built and sent from the handler thread, and the response is parsed on OkHttp's callback
     * thread. Network failures are ignored, so the tabs keep their current contents.
     */
    public void loadEffects() {
        if (isLoadedToday()) {
            String effect_data = PreferenceHelper.get(getContext(), "effect_last_data_name", "effect_last_data");
            if (!TextUtils.isEmpty(effect_data)) {
                parseEffectData(effect_data);
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(effectListUrl)
                            .post(buildRequestBody())
                            .build();
                    OkHttpClient client = createHttpClient();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // A missing body leaves the tabs and the cache untouched.
                            if (response.body() == null) {
                                return;
                            }
                            // string() reads the body once and closes it; parseEffectData gets the
                            // whole text.
                            String data = response.body().string();
                            parseEffectData(data);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
