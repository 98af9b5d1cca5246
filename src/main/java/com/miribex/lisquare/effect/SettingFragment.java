/*
 * Settings screen with three rows. One shares a fixed promotional text through ShareHelper, one
 * opens a privacy policy page with ACTION_VIEW, and one opens an email composer. onCreateView
 * inflates the layout, binds the rows and logs pSetting. setUserVisibleHint logs tab_show setting
 * each time the tab goes from hidden to visible.
 */
package com.miribex.lisquare.effect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miribex.lisquare.R;
import com.miribex.lisquare.stats.UmengEventLogger;

import org.cyvirix.lib.share.ShareHelper;

public class SettingFragment extends Fragment {
    /**
     * Starts true, so the first visible hint logs nothing.
     */
    boolean visibleToUser = true;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.activity_home_setting, null);
        bindClickListeners();
        UmengEventLogger.logEvent(getActivity(), "pSetting");
        return rootView;
    }


    /**
     * The arguments bundle is empty, and nothing reads it.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindClickListeners() {
        // The row with the feedback id shares text; it does not open a feedback form.
        View feedbackView = this.rootView.findViewById(R.id.activity_setting_feedback);
        feedbackView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareHelper.shareText(SettingFragment.this.getActivity(), null, "PhotoSquare",
                        "PhotoSquare:the best app for photo's mirror effect.Get it from Google play:https://play.google.com/store/apps/details?id=com.miribex.lisquare");
            }
        });
        View privacyView = this.rootView.findViewById(R.id.activity_setting_privacy);
        privacyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://203.0.113.10/Privacypolicy/InstaBox/PrivacyPolicy.html"));
                startActivity(intent);
            }
        });
        // The row with the about id opens an email composer, not an about screen.
        View aboutView = this.rootView.findViewById(R.id.activity_setting_about);
        aboutView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                // If no app handles the mailto intent, the ActivityNotFoundException is caught and
                // the tap does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !visibleToUser) {
            visibleToUser = true;
            UmengEventLogger.logHomeEvent("tab_show", "setting");
        } else if (!isVisibleToUser && visibleToUser) {
            visibleToUser = false;
        }
    }
}
