/*
 * Robolectric tests drive the lock-theme picker against a stub server started in setUp: they open
 * it from the password-kind chooser, download and unpack a theme zip under
 * ModeFileUtils.rebuildPath, and then choose the theme with a PIN or a pattern. The work runs in
 * the background, so the helpers open, tapTile and nextScreen call StartApp.settle in bounded
 * loops until a condition holds or the rounds run out. open stores the picker's controller in a
 * field, and tearDown destroys only that one. setUp empties the shared rebuild folder so no test
 * sees another test's unpacked themes.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.model.bean.ModeEntry;
import com.welvelio.wallpaper.ui.view.screenview.LockInput;
import com.welvelio.wallpaper.ui.view.screenview.ModePasswordKeypadView;
import com.welvelio.wallpaper.util.ModeFileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockModeActivityTest {

    /**
     * Started in every setUp and stopped in tearDown; serverErrorKeepsTheCachedThemeList swaps it
     * mid-test for a failing server, which tearDown then stops.
     */
    private StubServer server;
    /**
     * Holds only the picker built by the latest call to open, so a test that opens the picker more
     * than once must destroy the earlier pickers itself.
     */
    private ActivityController<LockModeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The theme folder is fixed when ModeFileUtils loads, so it outlives a test: start empty.
        File rebuild = new File(ModeFileUtils.rebuildPath);
        if (rebuild.exists()) {
            // Files.walk lists a folder before its contents, so reverse order puts children ahead
            // of their parents and each folder is already empty when its own delete runs.
            try (Stream<File> files = Files.walk(rebuild.toPath()).map(java.nio.file.Path::toFile)) {
                files.sorted(Comparator.reverseOrder()).forEach(File::delete);
            }
        }
    }

    @After
    public void tearDown() {
        // Ends its bus subscription, which would otherwise act on later tests' password events.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void numberThemeIsDownloadedUnpackedAndChosenWithItsPin() throws Exception {
        LockModeActivity lockMode = open(R.id.ll_number);
        // Two ids show that the stub server's list reached the picker; open stops waiting once two
        // entries are present.
        assertEquals(Arrays.asList("0_N", "1_N"), ids(lockMode));

        // Position 1 is 1_N, which is not cached yet, so this tap starts a download before any
        // password screen opens.
        tapTile(lockMode, 1);
        Intent next = nextScreen(lockMode);
        // The unpacked layout is rebuildPath/<id>/zip_<id>/<id>_Z/key_num.json, the same path
        // AppPrefs stores below once the theme is chosen.
        assertTrue(new File(ModeFileUtils.rebuildPath + "/1_N/zip_1_N/1_N_Z/key_num.json").isFile());
        // Keypad type 0 is the number keypad for ll_number, and the pattern test expects 1.
        assertEquals(0, next.getIntExtra("default_keypad_type", -1));
        assertEquals("1_N", next.getStringExtra("set_mode_password_id"));

        SetPasswordActivity setPassword = (SetPasswordActivity) StartApp.start(next);
        ModePasswordKeypadView keypad = LockInput.find(setPassword.getWindow().getDecorView(), ModePasswordKeypadView.class);
        // The PIN is entered, tv_next moves on, and the same PIN is entered again as the
        // confirmation.
        LockInput.type(keypad, "1234");
        setPassword.findViewById(R.id.tv_next).performClick();
        LockInput.type(keypad, "1234");
        // The picker is still alive and records the choice some rounds later, so up to 20 rounds
        // are allowed before the assertions.
        for (int i = 0; i < 20 && !"1_N".equals(AppPrefs.getLockModeSelected()); i++) {
            StartApp.settle();
        }
        assertEquals("1_N", AppPrefs.getLockModeSelected());
        assertEquals(ModeFileUtils.rebuildPath + "/1_N/zip_1_N/1_N_Z/key_num.json", AppPrefs.getLockModeJson());
        assertTrue(AppPrefs.isPasswordSet("1_N"));
        // The chosen tile's button now reads the apply text instead of the download text.
        RecyclerView list = lockMode.findViewById(R.id.rv_mode);
        assertEquals(lockMode.getString(R.string.apply), ((TextView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_download)).getText().toString());
    }

    @Test
    public void patternThemesBuiltInAsksForAPatternAndACachedOneWithPatternIsAppliedAtOnce() throws Exception {
        LockModeActivity lockMode = open(R.id.ll_pattern);
        assertEquals(Arrays.asList("0_P", "1_P"), ids(lockMode));

        // 0_P is built in and needs no download, so the tap leads straight to the set-password
        // screen with the pattern keypad, type 1.
        tapTile(lockMode, 0);
        Intent next = nextScreen(lockMode);
        assertEquals(1, next.getIntExtra("default_keypad_type", -1));
        assertEquals("0_P", next.getStringExtra("set_mode_password_id"));

        // Unpacking the zip by hand makes 1_P cached; together with the stored gesture password,
        // the tap applies it with no further screen.
        ModeFileUtils.unzipFile("stubs/server/data/assets-b/applock_theme/zip/1_P.zip",
                ModeFileUtils.rebuildPath + "/1_P/zip_1_P");
        AppPrefs.setGesturePassword("0125");
        tapTile(lockMode, 1);
        // Null means no activity was started.
        assertNull(shadowOf(lockMode).getNextStartedActivity());
        assertEquals("1_P", AppPrefs.getLockModeSelected());
        assertEquals(ModeFileUtils.rebuildPath + "/1_P/zip_1_P/1_P_Z/key_pattern.json", AppPrefs.getLockModeJson());
    }

    /** A theme list answered with an error status leaves the cached list, which the next visit shows. */
    @Test
    public void serverErrorKeepsTheCachedThemeList() throws Exception {
        // The first visit fetches the list from the working stub server and caches it.
        open(R.id.ll_number);
        // Destroyed here because the next open replaces controller, and tearDown would never reach
        // this picker.
        controller.pause().stop().destroy();
        server.stop();
        // A server built on a folder named missing answers the list request with an error status.
        server = StubServer.start(new File("missing"));
        open(R.id.ll_number);
        // Ten rounds let the failing fetch finish before this picker is closed.
        for (int i = 0; i < 10; i++) {
            StartApp.settle();
        }
        controller.pause().stop().destroy();
        // A third visit, still against the failing server, shows the two cached ids.
        assertEquals(Arrays.asList("0_N", "1_N"), ids(open(R.id.ll_number)));
    }

    /** A download cut off midway leaves the theme to be downloaded again. */
    @Test
    public void cutOffDownloadOffersTheThemeAgain() throws Exception {
        // cutZipServer points the app at its own port, so both the list and the zip come from it.
        HttpServer themes = cutZipServer();
        try {
            LockModeActivity lockMode = open(R.id.ll_number);
            tapTile(lockMode, 1);
            for (int i = 0; i < 5; i++) {
                StartApp.settle();
            }
            RecyclerView list = lockMode.findViewById(R.id.rv_mode);
            // The tile still offers a download, so the partial zip did not count as cached.
            assertEquals(lockMode.getString(R.string.download), ((TextView) list.findViewHolderForAdapterPosition(1)
                    .itemView.findViewById(R.id.tv_download)).getText().toString());
            assertFalse(ModeFileUtils.isModeCached("1_N"));
        } finally {
            themes.stop(0);
        }
    }

    /** A theme zip that names its files without an entry for their folder still unpacks. */
    @Test
    public void zipWithoutFolderEntriesUnpacks() throws Exception {
        // The archive holds only the file entry 2_N_Z/key_num.json and no 2_N_Z/ folder entry, so
        // the test passes only if unzipFile creates that folder itself.
        File zip = File.createTempFile("2_N", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("2_N_Z/key_num.json"));
            out.write("{}".getBytes());
        }
        ModeFileUtils.unzipFile(zip.getPath(), ModeFileUtils.rebuildPath + "/2_N/zip_2_N");
        assertTrue(new File(ModeFileUtils.rebuildPath + "/2_N/zip_2_N/2_N_Z/key_num.json").isFile());
    }

    /** A theme server whose list holds 1_N and which sends only the first 600 bytes of its zip. */
    private HttpServer cutZipServer() throws IOException {
        byte[] zip = Files.readAllBytes(new File("stubs/server/data/assets-b/applock_theme/zip/1_N.zip").toPath());
        // Port 0 lets the system choose a free port, which the next line reads back into the base
        // URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // The list's image URL points at the stub server, and its zip URL points at this server.
        String list = "{\"modeData\":[{\"modeId\":\"1_N\",\"modeImg\":\"" + server.url("assets-b/applock_theme/img/1_N.png")
                + "\",\"modeZip\":\"" + base + "1_N.zip\"}]}";
        http.createContext("/", exchange -> {
            boolean isZip = exchange.getRequestURI().getPath().endsWith(".zip");
            // The header announces the full zip length, but only 600 bytes are written before the
            // stream closes, so the client sees the body end short of it.
            exchange.sendResponseHeaders(200, isZip ? zip.length : list.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(isZip ? Arrays.copyOf(zip, 600) : list.getBytes());
            }
        });
        http.start();
        // The app is pointed at this server through the wallpaper.server system property.
        System.setProperty("wallpaper.server", base);
        return http;
    }

    @Test
    public void tileBackFromABuiltInModeLoadsItsOwnImageAgain() throws Exception {
        LockModeActivity lockMode = open(R.id.ll_number);
        // A holder built by hand and bound to positions 1, 0 and then 1 again acts like a recycled
        // tile moving between themes.
        RecyclerView.ViewHolder holder = lockMode.modeAdapter.onCreateViewHolder(lockMode.findViewById(R.id.rv_mode), 0);
        ImageView image = holder.itemView.findViewById(R.id.iv_mode);
        lockMode.modeAdapter.onBindViewHolder(holder, 1);
        lockMode.modeAdapter.onBindViewHolder(holder, 0);
        Drawable builtIn = image.getDrawable();
        lockMode.modeAdapter.onBindViewHolder(holder, 1);
        // After rebinding to 1, the image is a different object from the built-in theme's
        // drawable, so the built-in image does not stay on the tile.
        assertNotSame(builtIn, image.getDrawable());
    }

    /** Chooses Number or Pattern, opens the theme picker and waits for the server's list. */
    private LockModeActivity open(int choice) throws InterruptedException {
        // choice is a view id on the chooser, ll_number or ll_pattern, and its click starts the
        // picker.
        ChoosePasswordViewActivity choose = Robolectric.buildActivity(ChoosePasswordViewActivity.class).setup().get();
        choose.findViewById(choice).performClick();
        // The intent the chooser started becomes the picker's intent, so it knows which kind of
        // theme to list.
        controller = Robolectric.buildActivity(LockModeActivity.class, shadowOf(choose).getNextStartedActivity()).setup();
        LockModeActivity lockMode = controller.get();
        // Waits up to 40 rounds for at least two modes and returns even if fewer arrive.
        for (int i = 0; i < 40 && lockMode.modes.size() < 2; i++) {
            StartApp.settle();
        }
        return lockMode;
    }

    private static List<String> ids(LockModeActivity lockMode) {
        List<String> ids = new ArrayList<>();
        for (ModeEntry mode : lockMode.modes) {
            ids.add(mode.getModeId());
        }
        return ids;
    }

    /** Taps a theme tile and lets its ripple finish, which is when the tap counts. */
    private static void tapTile(LockModeActivity lockMode, int position) throws InterruptedException {
        RecyclerView list = lockMode.findViewById(R.id.rv_mode);
        // The click goes to the view with id rv inside the tile, not to the tile's root.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv).performClick();
        for (int i = 0; i < 5; i++) {
            StartApp.settle();
        }
    }

    private static Intent nextScreen(LockModeActivity lockMode) throws InterruptedException {
        // peek leaves the intent queued until it appears; getNextStartedActivity then takes it off
        // the queue.
        for (int i = 0; i < 40 && shadowOf(lockMode).peekNextStartedActivity() == null; i++) {
            StartApp.settle();
        }
        return shadowOf(lockMode).getNextStartedActivity();
    }
}
