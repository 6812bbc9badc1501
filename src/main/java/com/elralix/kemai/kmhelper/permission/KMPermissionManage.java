/*
 * Implements runtime permission requests keyed by request code: each public request method passes
 * a fixed code and manifest permission to one of two private permission helpers. Below Android M,
 * or when the permission is already granted, the callback runs at once. Otherwise the callback is
 * stored in pendingCallbacks under the code and the system dialog is shown, sometimes after a
 * Snackbar explanation. When the host reports the result through onPermission with the same code,
 * the stored callback is removed and run. initDefaultPermission follows the same
 * store-then-request path for several storage and phone permissions at once.
 */
package com.elralix.kemai.kmhelper.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 请求权限
 */

public class KMPermissionManage implements KMIPermissionManage {
    /**
     * Callbacks waiting for a permission result, keyed by request code. There is one slot per
     * code, so a second request with the same code before its result replaces the first callback,
     * which then never runs. A null callback may be stored and is skipped later.
     */
    HashMap<Integer, IKMPermissionCallBack> pendingCallbacks = new HashMap<>();

    @Override
    public void initDefaultPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        // Before Android M permissions are granted at install time, so there is nothing to ask and
        // the callback runs immediately.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            if (iKMPermissionCallBack != null) {
                iKMPermissionCallBack.callback();
            }
        } else {
            // Collects only the default permissions not yet granted, so the dialog asks for just
            // those; for example, if only write storage is already granted the list ends as
            // READ_PHONE_STATE, READ_EXTERNAL_STORAGE.
            ArrayList<String> missingPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (missingPermissions.size() > 0) {
                String[] defaultStrings = missingPermissions.toArray(new String[missingPermissions.size()]);
                // Stored before the request so that onPermission(DEFAULT_PERMISSION) can find it
                // when the result arrives; activity.requestPermissions exists only from M onward,
                // which this branch guarantees.
                pendingCallbacks.put(DEFAULT_PERMISSION, iKMPermissionCallBack);
                activity.requestPermissions(defaultStrings, DEFAULT_PERMISSION);
            } else {
                // All three permissions are already granted: no dialog, no pending entry, and the
                // callback runs now.
                if (iKMPermissionCallBack != null) {
                    iKMPermissionCallBack.callback();
                }
            }
        }
    }

    @Override
    public synchronized void onPermission(int request) {
        IKMPermissionCallBack iKMPermissionCallBack = pendingCallbacks.get(request);
        if (iKMPermissionCallBack != null) {
            pendingCallbacks.remove(request);
            iKMPermissionCallBack.callback();
        }
    }

    /**
     * Each public request method only fixes the request code and the manifest permission;
     * WRITE_AUDIO is paired with RECORD_AUDIO.
     */
    @Override
    public void requestLocationPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void requestLocationPermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void requestPhoneStatePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, PHONE_STATE_PERMISSION, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void requestPhoneStatePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, PHONE_STATE_PERMISSION, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void requestCameraPermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, CAMERA_PERMISSION, Manifest.permission.CAMERA);
    }

    @Override
    public void requestCameraPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, CAMERA_PERMISSION, Manifest.permission.CAMERA);
    }

    @Override
    public void requestReadExternalStoragePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void requestReadExternalStoragePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void requestWriteExternalStoragePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestWriteExternalStoragePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestReadContactsPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void requestWriteContactsPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, WRITE_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    public void requestAudioPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, WRITE_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void requestCallPhonePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void requestCallPhonePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(fragment, iKMPermissionCallBack, CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void requestSendMsgPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack) {
        permission(activity, iKMPermissionCallBack, SEND_MSG, Manifest.permission.SEND_SMS);
    }

    /**
     * Activity variant; a null activity is ignored and its callback never runs. On M and later
     * there are three outcomes: if the permission is granted the callback runs now; if a rationale
     * is wanted an indefinite Snackbar is shown; otherwise the callback is stored and the request
     * is made at once.
     */
    private void permission(final Activity activity, final IKMPermissionCallBack iKMPermissionCallBack, final int request, final String permission) {
        if (activity != null) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                if (iKMPermissionCallBack != null) {
                    iKMPermissionCallBack.callback();
                }
            } else {
                // Checks the current grant, so a permission granted in an earlier session skips
                // every prompt.
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // True when the user denied this permission before without choosing not to be
                    // asked again, so an explanation is shown first.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        String tip = getTip(request);
                        // The Snackbar is attached to the activity's content view and stays until
                        // dismissed. If it is dismissed without tapping confirm, nothing is stored
                        // and the callback never runs.
                        Snackbar.make(activity.findViewById(android.R.id.content),
                                tip, Snackbar.LENGTH_INDEFINITE).setAction(R.string.confirm,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Stored only on tap, so the map never holds entries for
                                        // requests that were never made.
                                        pendingCallbacks.put(request, iKMPermissionCallBack);
                                        ActivityCompat.requestPermissions(activity, new String[]{permission}, request);

                                    }
                                }).show();
                    } else {

                        // Store before asking, so the entry is already in place when the result is
                        // reported back through onPermission.
                        pendingCallbacks.put(request, iKMPermissionCallBack);
                        activity.requestPermissions(new String[]{permission}, request);

                    }
                } else {
                    if (iKMPermissionCallBack != null) {
                        iKMPermissionCallBack.callback();
                    }
                }
            }
        }
    }

    /**
     * Fragment variant with the same decisions as the activity one. The grant and rationale checks
     * use the fragment's host activity, while the direct request goes through the fragment so the
     * result is delivered to that fragment.
     */
    private void permission(final Fragment fragment, final IKMPermissionCallBack iKMPermissionCallBack, final int request, final String permission) {
        if (fragment != null) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                if (iKMPermissionCallBack != null) {
                    iKMPermissionCallBack.callback();
                }
            } else {
                if (ActivityCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission)) {
                        String tip = getTip(request);
                        Snackbar.make(fragment.getActivity().findViewById(android.R.id.content),
                                tip, Snackbar.LENGTH_INDEFINITE).setAction(R.string.confirm,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The confirm tap asks through the current activity from
                                        // the screen helper, cast to J2WActivity, rather than
                                        // through the fragment, so the result arrives at that
                                        // activity with this request code. If there is no current
                                        // activity, nothing is stored or asked.
                                        J2WActivity activity = (J2WActivity) KMHelper.screenHelper().getCurrentActivity();
                                        if (activity != null) {
                                            pendingCallbacks.put(request, iKMPermissionCallBack);
                                            ActivityCompat.requestPermissions(activity, new String[]{permission}, request);
                                        }
                                    }
                                }).show();
                    } else {

                        pendingCallbacks.put(request, iKMPermissionCallBack);
                        // Fragment.requestPermissions routes the result to this fragment's own
                        // result handler rather than straight to the activity's.
                        fragment.requestPermissions(new String[]{permission}, request);
                    }
                } else {
                    if (iKMPermissionCallBack != null) {
                        iKMPermissionCallBack.callback();
                    }
                }
            }
        }
    }

    /**
     * Maps a request code to its explanation text, read from the application context's string
     * resources; a code with no case, such as DEFAULT_PERMISSION, keeps the initial value.
     */
    private String getTip(int type) {
        String tip = "";
        switch (type) {
            case LOCATION_PERMISSION:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_location);
                break;
            case PHONE_STATE_PERMISSION:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_phone_state);
                break;
            case CAMERA_PERMISSION:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_camera);
                break;
            case READ_EXTERNAL_STORAGE:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_read_external_storage);
                break;
            case WRITE_EXTERNAL_STORAGE:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_write_external_storage);
                break;
            case READ_CONTACTS:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_read_contacts);
                break;
            case WRITE_CONTACTS:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_write_contacts);
                break;
            case WRITE_AUDIO:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_audio);
                break;
            case CALL_PHONE:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_call_phone);
                break;
            case SEND_MSG:
                tip = KMHelper.getInstance().getApplicationContext().getString(R.string.permission_call_phone);
                break;
        }
        return tip;
    }
}
