/*
 * Fills two parallel lists, language codes and display titles, in initView and binds the titles to
 * a single-choice ListView. A row's position indexes both lists, so the tapped position selects
 * the code that gets stored. The stored language's code decides which row starts checked.
 */
package com.zs.driver.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.Languages;
import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.login.LauncherActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.LanguageUtils;
import com.zs.driver.utils.Launcher;
import com.zs.driver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the languages the driver's account offers (UserInfo.languages), or else those of
 * Constant.Language. A tap stores the choice through LanguageUtils and starts the app again from
 * the launcher, so every screen is built in the new language.
 */
public class SwitchLanguageActivity extends BaseActivity {

    /**
     * mCodes and mTitles stay aligned: index i of one always belongs to index i of the other.
     */
    private final List<String> mCodes = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.switch_language));

        // A logged-out driver gets no account languages and falls through to the fixed list.
        UserInfo user = LocalUser.getLocalUser().isLogin() ? LocalUser.getLocalUser().getUser() : null;
        if (user != null && user.getLanguages() != null) {
            for (Languages languages : user.getLanguages()) {
                // An entry with an empty code is skipped together with its title, which keeps the
                // two lists aligned.
                if (!TextUtils.isEmpty(languages.getVCode())) {
                    // Codes are lower-cased with Locale.ROOT so that, for example, "PT" becomes
                    // "pt" and matches Locale.getLanguage() in the indexOf lookup below, whatever
                    // the device locale is.
                    mCodes.add(languages.getVCode().toLowerCase(Locale.ROOT));
                    mTitles.add(languages.getTitle());
                }
            }
        }
        // This fallback runs when the account lists no languages or only entries with empty codes.
        if (mCodes.isEmpty()) {
            for (String code : new String[]{Constant.Language.EN, Constant.Language.PT, Constant.Language.CN, Constant.Language.FR}) {
                Locale locale = new Locale(code);
                mCodes.add(code);
                // getDisplayLanguage(locale) names each language in that language itself, so every
                // entry reads in its own tongue.
                mTitles.add(locale.getDisplayLanguage(locale));
            }
        }

        ListView listView = findViewById(R.id.languageList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mTitles));
        // If the stored language is not among mCodes, indexOf yields -1.
        listView.setItemChecked(mCodes.indexOf(LanguageUtils.getUserLocale(this).getLanguage()), true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // new Locale(code) has no country, so the stored country becomes empty.
            LanguageUtils.setUserLocale(getApplicationContext(), new Locale(mCodes.get(position)));
            // NEW_TASK together with CLEAR_TASK drops the existing task, so no screen that was
            // built in the old language remains.
            Launcher.with(this, LauncherActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .execute();
            finish();
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_switch_language;
    }
}
