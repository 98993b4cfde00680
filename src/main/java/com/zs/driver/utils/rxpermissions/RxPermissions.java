/*
 * Requests Android runtime permissions as an RxJava Observable that emits one Boolean: true when
 * all are granted. Nothing happens until subscription. Then permissions already held short-circuit
 * to true; otherwise a headless PermissionsFragment added to the activity asks the system and
 * relays onRequestPermissionsResult through a PublishSubject. The fragment is found by tag, so
 * later requests reuse one instance.
 */
package com.zs.driver.utils.rxpermissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限：request(...) 订阅时申请，全部授予时发出 true，否则 false。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // defer moves both the check and the request to subscription time, so each subscription
        // rechecks the current grants.
        return Observable.defer(() -> {
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            return getFragment().request(permissions);
        });
    }

    /**
     * An empty permission list passes the loop and counts as granted.
     */
    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment before requestPermissions is called on it. Allowing
            // state loss lets the commit run even after the activity saved its state.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 不可见的 Fragment，接收权限申请结果
     */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> mSubject;

        Observable<Boolean> request(String[] permissions) {
            mSubject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            // The subject is returned inside defer, so the subscriber is attached before the
            // result can arrive. A PublishSubject replays nothing to later subscribers.
            return mSubject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for other request codes, or with no pending subject, are ignored.
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The field is cleared before emitting, so a repeated callback hits the null check and
            // is ignored.
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
