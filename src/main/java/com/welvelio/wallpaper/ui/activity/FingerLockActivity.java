/*
 * Runs a fingerprint lock screen that, when the intruder-selfie preference is on, keeps a front
 * camera preview ready to photograph failed attempts. `initData` builds the repository and
 * surface, and starts a job that opens the camera on an io thread. `onResume` matches fingerprints
 * with the `FingerprintIdentify` instance held on `WallpaperApplication`, or with Soter when that
 * instance reports fingerprints unavailable. A match finishes the screen and opens
 * `FindIntrudersActivity` for an unread photo saved this session. The fifth miss, a cancel, an
 * error or a locked device hands over to `WallpaperService` instead. On the second miss the camera
 * takes a picture, which `processPhoto` shows in the intruder layout, captures together with it,
 * and saves as a JPEG and a database record.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.ui.service.WallpaperService;
import com.welvelio.wallpaper.util.BitmapUtils;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.LockSettingsHelper;
import com.welvelio.wallpaper.util.LogUtils;
import com.welvelio.wallpaper.util.RxSchedulers;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintCanceller;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintStateCallback;
import com.tencent.soter.wrapper.wrap_task.AuthenticationParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FingerLockActivity extends BaseSimpleActivity implements SurfaceHolder.Callback {

    @BindView(R.id.iv_intruder)
    ImageView mIvIntruder;
    @BindView(R.id.iv_lock_app)
    ImageView mIvLockApp;
    @BindView(R.id.tv_lock_app)
    TextView mTvLockApp;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_intruder)
    LinearLayout mLlIntruder;


    /**
     * Created in `initLockScreen` from the shared DAO session; `savePhoto` stores each new photo
     * record through it.
     */
    IntruderRepository intruderRepository;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Camera-opening job; `scheduleCapture` disposes a pending one before starting another, so at
     * most one is pending.
     */
    private Disposable lockDisposable;
    /**
     * Front camera opened by `openCamera` on an io thread, used by the surface callbacks and
     * `takePicture`, and released in `onDestroy`. It stays null when no front camera opens.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;

    @BindView(R.id.texture)
    TextureView mTexture;
    @BindView(R.id.sv)
    SurfaceView mSv;


    private String phoneTitle;
    /**
     * Stored with each photo record and used as the file name prefix; also passed to
     * `FindIntrudersActivity.start`, which compares it with the running package.
     */
    private String packageName = "com.welvelio.wallpaper";
    /**
     * Photo record saved in this session. It is null until `savePhoto` succeeds, and once set it
     * stops further pictures in `onFingerprintFailed`.
     */
    private IntruderEntity intruderEntity;
    /**
     * Counts misses toward the single photo trigger at 2; cleared in `initLockScreen`,
     * `resetState` and `onDestroy`.
     */
    private int failCount = 0;
    public static final String TAG = FingerLockActivity.class.getSimpleName();
    private Bitmap photoBitmap = null;
    private Bitmap layoutBitmap = null;
    private Camera.PictureCallback pictureCallback = this::handlePicture;
    private SoterFingerprintCanceller fingerprintCanceller = new SoterFingerprintCanceller();
    /**
     * Counts misses toward the hand-over at 5; only a successful unlock clears it.
     */
    private int failedAttempts = 0;

    /**
     * Recycles the bitmap of an earlier shot before `processPhoto` replaces `photoBitmap`. Since
     * `takePicture` registers only a JPEG callback, `data` holds JPEG bytes.
     */
    private void handlePicture(byte[] data, Camera camera) {
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }

        processPhoto(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_lock;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("FingerLockActivity", "show");
        initLockScreen();
        // The identifier lives on `WallpaperApplication`, so later lock screens reuse it. It is
        // created only once, from the application context rather than this activity.
        if (WallpaperApplication.fingerprintIdentify == null) {
            EventTracker.logEvent("FingerLockActivity", "create_finger");
            WallpaperApplication.fingerprintIdentify = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(getApplicationContext());
        }
    }

    @Override
    protected void onViewBound() {
        // Any `Event` whose `what` is 1015 closes this screen. The empty error consumer means a
        // failing event stream is ignored rather than thrown.
        addDisposable(RxBus.getInstance().toObservable(Event.class)
                .compose(RxSchedulers.observableIoTransformer())
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        if (event != null && event.what == 1015) {
                            finish();
                            EventTracker.logEvent("FingerLockActivity", "finish_activity");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    protected void preInit() {
        // Lets this window show above the keyguard, dismiss it and fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initLockScreen() {
        phoneTitle = getResources().getString(R.string.phone);
        intruderRepository = new IntruderRepository(DatabaseManager.getInstance().daoSession);

        // `surfaceCreated` starts the preview again, covering a camera that opened before the
        // surface existed.
        surfaceHolder = mSv.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // `resetState` starts the camera job when selfies are on; the `failCount` reset after it
        // repeats the one inside `resetState`.
        resetState();


        failCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isFingerprintEnable() returns true, the callbacks below drive the lock; otherwise
        // the Soter path is used.
        if (WallpaperApplication.fingerprintIdentify.isFingerprintEnable()) {
            // The first argument is how many tries the library allows in this session; the
            // activity keeps its own count in `failedAttempts` as well.
            WallpaperApplication.fingerprintIdentify.startIdentify(5, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                @Override
                public void onSucceed() {
                    EventTracker.logEvent("FingerLockActivity", "lock_succeed");
                    onUnlockSuccess();
                    // After a match, `WallpaperService` is told to hide its screen pager; the
                    // Soter success path does not send this.
                    Intent intent = new Intent(FingerLockActivity.this, WallpaperService.class);
                    intent.putExtra("hide_screen_viewpager", true);
                    startService(intent);
                    LogUtils.logError("--------------------->onSucceed");
                }

                @Override
                public void onNotMatch(int retryCount) {
                    EventTracker.logEvent("FingerLockActivity", "lock_no_match");
                    onFingerprintFailed();
                    LogUtils.logError("--------------------->onNotMatch");
                }

                @Override
                public void onFailed(boolean isStartState) {
                    EventTracker.logEvent("FingerLockActivity", "lock_failed");
                    // The library reports the last allowed miss here, not through onNotMatch.
                    onFingerprintFailed();
                    // `resumeIdentify` makes the library listen again so the user can retry.
                    WallpaperApplication.fingerprintIdentify.resumeIdentify();
                    LogUtils.logError("--------------------->onFailed");
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    EventTracker.logEvent("FingerLockActivity", "lock_locked");
                    switchToOtherLockStyle();
                }
            });
        } else {
            startFingerprintAuth();
        }

    }


    private void startFingerprintAuth() {

        // The canceller field is shared with Soter so its authentication can be cancelled;
        // `onDestroy` also stops every Soter task.
        AuthenticationParam param = new AuthenticationParam
                .AuthenticationParamBuilder()
                .setScene(0)
                .setContext(this)
                .setFingerprintCanceller(fingerprintCanceller)
                .setPrefilledChallenge("test challenge")
                .setSoterFingerprintStateCallback(new SoterFingerprintStateCallback() {
                    @Override
                    public void onStartAuthentication() {
                        EventTracker.logEvent("FingerLockActivity", "lock_start");
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpMsg) {
                        EventTracker.logEvent("FingerLockActivity", "lock_help");
                    }

                    @Override
                    public void onAuthenticationSucceed() {
                        EventTracker.logEvent("FingerLockActivity", "lock_succeed_soter");
                        onUnlockSuccess();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        EventTracker.logEvent("FingerLockActivity", "lock_failed_soter");
                        onFingerprintFailed();
                    }

                    @Override
                    public void onAuthenticationCancelled() {
                        EventTracker.logEvent("FingerLockActivity", "lock_cancel_soter");
                        switchToOtherLockStyle();
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        EventTracker.logEvent("FingerLockActivity", "lock_error");
                        switchToOtherLockStyle();
                    }
                })
                .build();
        // Outcomes are acted on in the state callback above.
        SoterWrapperApi.requestAuthorizeAndSign(FingerLockActivity::handleAuthResult, param);
    }


    private static void handleAuthResult(SoterProcessAuthenticationResult result) {

    }

    //失败
    private void onFingerprintFailed() {
        // Example: on the fifth miss `failedAttempts` reaches 5, the lock hands over and the
        // screen finishes, though the photo counting below still runs for that miss.
        failedAttempts++;
        if (failedAttempts >= 5) {
            switchToOtherLockStyle();
        }

        // A picture is taken only on the second miss and only while no photo has been saved this
        // session. A third or later miss, or an `intruderEntity` already set by `savePhoto`, takes
        // none.
        failCount++;
        if (AppPrefs.isIntruderSelfie()) {
            if (failCount == 2 && intruderEntity == null) {
                takePhoto();
            }
        }
    }

    //解锁成功
    private void onUnlockSuccess() {

        // 已经完全充值failedcount
        failedAttempts = 0;

        // Only a photo saved this session and still marked unread opens `FindIntrudersActivity`,
        // which marks it read when shown.
        if (intruderEntity != null && TextUtils.equals("unread", intruderEntity.getReadFlag())) {
            FindIntrudersActivity.start(FingerLockActivity.this, intruderEntity, packageName);
        }
        // The close-lock tip opens only while the system lock is on, and only once, because the
        // preference is cleared right after.
        if (AppPrefs.isFirstCloseLockTips() && LockSettingsHelper.isSystemLockEnabled()) {
            IntentUtils.startActivity(this, CloseLockActivity.class);
            AppPrefs.setFirstCloseLockTips(false);
        }
        finish();
    }


    private void switchToOtherLockStyle() {
        // Both extras go to `WallpaperService`, which takes over with another lock style; this
        // screen then closes.
        Intent intent = new Intent(this, WallpaperService.class);
        intent.putExtra("show_screen_viewpager", true);
        intent.putExtra("switch_other_lock_style", true);
        startService(intent);
        finish();
    }

    public void processPhoto(byte[] data) {
        // The decoded JPEG is rotated by -90 degrees before display; if decoding or rotating
        // yields null, nothing is shown or saved.
        photoBitmap = BitmapUtils.decodeBitmap(data);
        photoBitmap = BitmapUtils.rotateBitmap(photoBitmap, -90);
        if (photoBitmap != null) {
            // The 0 ms timer is a one-item source. showIntruderPhoto runs before the layout is
            // captured for that item, so the capture already holds the photo, message and time.
            // The capture is made on the main thread; savePhoto only writes it on the io thread.
            Observable.timer(0L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::showIntruderPhoto)
                    .doOnNext(value -> layoutBitmap = captureLayoutBitmap())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(this::savePhoto)
                    .compose(RxSchedulers.observableIoTransformer())
                    .subscribe();
        }
    }


    private void showIntruderPhoto(Long value) throws Exception {
        // 展现图片
        if (mIvIntruder != null) {
            // The null check covers views already unbound after the activity closed; `phoneTitle`
            // fills the name in the message.
            mIvIntruder.setImageBitmap(photoBitmap);
            mTvLockApp.setText(Html.fromHtml(String.format(getResources().getString(R.string.intruder_app_message), phoneTitle)));
            mTvTime.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
        }
    }


    private void savePhoto(Long value) throws Exception {
        // Saves the drawing cache of the whole intruder layout rather than the raw camera frame,
        // so the file shows the photo, message and time together. layoutBitmap holds that cache,
        // captured on the main thread just before.
        String path = getFilesDir() + "/intruder";
        File intruderFile = new File(path);
        // `mkdirs` creates the intruder folder in app-private storage on first use.
        if (!intruderFile.exists()) {
            intruderFile.mkdirs();
        }
        // Name is packageName, an underscore and the current millis, e.g.
        // com.welvelio.wallpaper_<millis>.jpg. The absolute path also serves as the intruder id.
        intruderFile = new File(intruderFile, packageName + "_" + System.currentTimeMillis() + ".jpg");
        // Nothing is recorded when writing fails, so no database row points to a missing file.
        boolean result = BitmapUtils.saveBitmap(layoutBitmap, intruderFile);
        if (result) {
            IntruderEntity entity = new IntruderEntity();
            entity.setIntruderId(intruderFile.getAbsolutePath());
            entity.setIntruderPackageName(packageName);
            entity.setTitle(phoneTitle);
            entity.setFilePath(intruderFile.getAbsolutePath());
            entity.setFileSize(intruderFile.length());
            entity.setAlbumName("intruder");
            entity.setDateModify(System.currentTimeMillis());
            entity.setDateTaken(System.currentTimeMillis());
            // "unread" is what `onUnlockSuccess` checks before opening `FindIntrudersActivity`.
            entity.setReadFlag("unread");
            // `subscribe()` starts the insert without waiting for its outcome.
            intruderRepository.saveIntruder(entity).subscribe();
            // Set only after the file is written; `onFingerprintFailed` and `onUnlockSuccess` read
            // it.
            FingerLockActivity.this.intruderEntity = entity;
        }
    }


    private Bitmap captureLayoutBitmap() {
        // `buildDrawingCache` draws the layout from its current state, so the image and text set
        // in `showIntruderPhoto` just before are included.
        mLlIntruder.buildDrawingCache();
        Bitmap bitmap = mLlIntruder.getDrawingCache();
        mLlIntruder.postInvalidate();
        return bitmap;
    }


    private void resetState() {
        failCount = 0;
        // Passing null clears `intruderEntity` and, with selfies on, starts a fresh camera job.
        scheduleCapture(null);
    }


    private void scheduleCapture(IntruderEntity intruderEntity) {
        // The entity is stored whether or not selfies are on.
        FingerLockActivity.this.intruderEntity = intruderEntity;
        if (AppPrefs.isIntruderSelfie()) {
            if (intruderEntity == null) {
                // A still-pending earlier job is disposed and removed from the set before the new
                // one is created.
                if (lockDisposable != null && !lockDisposable.isDisposed()) {
                    lockDisposable.dispose();
                    disposables.remove(lockDisposable);
                }
                // The transformer runs `openCamera` off the main thread; the emitter is used only
                // to check for disposal.
                lockDisposable = Observable.create(this::openCamera)
                        .compose(RxSchedulers.observableIoTransformer())
                        .subscribe();

                addDisposable(lockDisposable);
            }
        }
    }


    private void openCamera(ObservableEmitter e) throws Exception {
        // An already open camera is reused, so a rescheduled job does not open it twice.
        if (camera == null) {
            camera = findFrontCamera();
        }
        // onDestroy disposes this job; a camera that opened meanwhile was not there for it to
        // release, so it is released here.
        if (e.isDisposed()) {
            releaseCamera();
            return;
        }
        if (surfaceHolder != null) {
            startPreview(camera, surfaceHolder);
        }
    }


    private void releaseCamera() {
        try {
            if (camera != null) {
                // Clears the preview callback and stops the preview before release. If any step
                // throws, the exception is printed and `camera` keeps its old value.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //take 照片
    private void takePhoto() {
        // 开启拍照
        // if 两个版本 或者都一样
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            takePicture();
        } else {
            takePicture();
        }
    }


    // 找到前 相机
    private Camera findFrontCamera() {
        Camera open = null;
        // Returns the first front-facing camera that opens. A front camera that throws on open is
        // skipped and the search goes on; the result is null when none opens.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    open = Camera.open(i);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return open;
    }


    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {

        if (camera != null && surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                // 90 degrees turns only the preview; the JPEG from `takePicture` is not turned by
                // it, and `processPhoto` rotates that separately.
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void takePicture() {
        if (camera != null) {
            Camera.Parameters parameters = null;
            try {
                parameters = camera.getParameters();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (parameters == null) {
                return;
            }
            // The size stored in `AppPrefs` is tried first; once the fallback below has picked a
            // size, it is stored there for later runs.
            int height = AppPrefs.getCameraHeight();
            int width = AppPrefs.getCameraWidth();
            try {
                parameters.setPictureSize(width, height);
                parameters.setPictureFormat(ImageFormat.JPEG);
                camera.setParameters(parameters);

            } catch (Exception e) {
                // If the stored size is rejected, a size is chosen from the supported list by
                // height.
                if (!com.litesuits.common.assist.Check.isEmpty(parameters.getSupportedPictureSizes())) {
                    int[] sizes = new int[parameters.getSupportedPictureSizes().size()];
                    HashMap<Integer, Integer> hashMap = new HashMap<>();
                    for (int i = 0; i < parameters.getSupportedPictureSizes().size(); i++) {
                        Camera.Size size = parameters.getSupportedPictureSizes().get(i);
                        // Heights go into `sizes` while `hashMap` maps each height to a width, so
                        // when two sizes share a height the later one listed decides the width.
                        int key = size.height;
                        int value = size.width;
                        sizes[i] = key;
                        hashMap.put(key, value);
                    }
                    // 排序
                    Arrays.sort(sizes);
                    // Example: 10 supported sizes give `quarter` 2, so the third-smallest height
                    // and its mapped width are used and stored. Fewer than 4 sizes give 0 and
                    // leave the size unchanged.
                    int quarter = sizes.length / 4;
                    if (quarter > 0) {
                        //默认原图的四分位
                        parameters.setPictureSize(hashMap.get(sizes[quarter]), sizes[quarter]);
                        AppPrefs.setCameraHeight(sizes[quarter]);
                        AppPrefs.setCameraWidth(hashMap.get(sizes[quarter]));
                    }
                }
                parameters.setPictureFormat(ImageFormat.JPEG);
                try {
                    // If this second attempt also fails, the picture is still taken with the
                    // camera's current settings.
                    camera.setParameters(parameters);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                // No shutter or raw callback is given; only the JPEG reaches `pictureCallback`.
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // `camera` may still be null while `openCamera` runs; `startPreview` then does nothing,
        // and `openCamera` starts the preview itself.
        startPreview(camera, holder);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            try {
                // The preview is stopped before restarting it on the resized surface, using the
                // field holder that the callback was registered on.
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startPreview(camera, surfaceHolder);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        failCount = 0;
        // The camera is released before super; Soter tasks are stopped and cancelIdentify() is
        // called on the identifier afterwards.
        releaseCamera();
        super.onDestroy();
        SoterWrapperApi.tryStopAllSoterTask();
        if (WallpaperApplication.fingerprintIdentify != null) {
            WallpaperApplication.fingerprintIdentify.cancelIdentify();
        }
    }


}
