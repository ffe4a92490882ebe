package com.quaralin.supervision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quaralin.supervision.entity.SelfUpgrade;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.MainActivity;
import com.quaralin.supervision.ui.SupervisionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Map;

import app.api.request.SelfUpgradeFetchRequest;
import app.api.request.LiveDataForwarder;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.ui.dialog.CustomAlertDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.sun.net.httpserver.HttpServer;
import download.DownloadTask;
import upgrade.VersionCheck;

/** Self-upgrade (issue 8): the version check on the two main screens, the download service, the install. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpgradeTest {
    private static final String URL = "http://127.0.0.1:8080/download/supervision.apk";
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        // Backend.start stops any earlier server first, so tests that call it again get fresh seed
        // data offering their own version.
        Backend.start("1.0.3");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: files/download/
        // Each test gets a new data folder, but FileProvider keeps the roots it read for the previous one
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, which is why access must be opened and the field is
        // read with a null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Logs in through the login screen and opens the screen it leads to. */
    private <T extends Activity> ActivityController<T> logIn(String account, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().accountPanel.accountInput.setText(account);
        login.getBinding().accountPanel.passwordInput.setText("Abcdef1!");
        login.getBinding().accountPanel.loginButton.performClick();
        // The login request answers asynchronously. await idles the main looper until an activity
        // is started, and peek leaves that intent queued for the next line.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The screen is built from the intent the login started, so whatever extras the login put
        // on it reach the screen.
        return Robolectric.buildActivity(screen, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static CustomAlertDialog awaitUpgradeDialog() {
        // Both checks are needed, because the latest dialog may be of another type or already
        // dismissed.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    private ServiceController<SelfUpgradeService> startService() {
        // create followed by startCommand delivers the intent with downloadUrl to onStartCommand,
        // as a real start would.
        return Robolectric.buildService(SelfUpgradeService.class, new Intent(app, SelfUpgradeService.class).putExtra("downloadUrl", URL))
                .create().startCommand(0, 1);
    }

    private String title() {
        // String.valueOf turns a missing title into the text "null" instead of failing, so await
        // conditions can keep polling.
        return String.valueOf(shadowOf(notifications).getNotification(143).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private String text() {
        return String.valueOf(shadowOf(notifications).getNotification(143).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The user's tap on the notification: its content intent is sent. */
    private void tap() throws Exception {
        shadowOf(notifications).getNotification(143).contentIntent.send();
        // send only queues the intent; idling the main looper lets the service act on it before
        // the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private File apk() {
        // This is the file's final name. The download writes to supervision.apk.tmp first and
        // renames it when complete.
        return new File(app.getFilesDir(), "download/supervision.apk");
    }

    private static byte[] served() throws Exception {
        // Downloads the file again as the reference the finished APK must equal byte for byte.
        try (InputStream in = new URL(URL).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndAcceptingStartsTheDownloadThatClosingStops() {
        ActivityController<MainActivity> main = logIn("admin", MainActivity.class);
        CustomAlertDialog dialog = awaitUpgradeDialog();
        assertEquals("版本更新", dialog.binding.tvAlertTitle.getText().toString());
        assertEquals("发现新版本，是否立即更新？", dialog.binding.messageText.getText().toString());
        dialog.binding.tvBtnOk.performClick();
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(main.get()).getNextStartedService();
        assertEquals(SelfUpgradeService.class.getName(), service.getComponent().getClassName());
        assertEquals(URL, service.getStringExtra("downloadUrl"));
        // Destroying the screen must stop exactly the service it started; this assertion compares
        // the two intents.
        main.destroy();
        assertEquals(service, shadowOf(main.get()).getNextStoppedService());
    }

    @Test
    public void theSupervisorScreenOffersItToo() {
        // The sup01 account leads the login to the supervisor screen instead of MainActivity.
        SupervisionActivity screen = logIn("sup01", SupervisionActivity.class).get();
        awaitUpgradeDialog().binding.tvBtnOk.performClick();
        assertEquals(URL, shadowOf(screen).getNextStartedService().getStringExtra("downloadUrl"));
    }

    @Test
    public void theSameVersionOffersNothing() {
        Backend.start("1.0.2");
        MainActivity main = logIn("admin", MainActivity.class).get();
        // The check runs on start; a second one through the same view model tells when the server has answered
        MutableLiveData<?> again = main.viewModel.fetchSelfUpgrade();
        Backend.await(() -> again.getValue() != null);
        assertEquals("1.0.2", ((SelfUpgrade) again.getValue()).getVersionNo());
        // Every dialog shown is checked, not only the latest, so an upgrade dialog that was
        // already dismissed would still fail the test.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomAlertDialog));
        assertEquals(null, shadowOf(main).getNextStartedService());
    }

    @Test
    public void aCheckLaunchedWithItsOwnCompletionReachesAnyKindOfObserver() {
        MainActivity main = logIn("admin", MainActivity.class).get();
        MutableLiveData<Object> data = new MutableLiveData<>();
        data.observeForever(new ForwardingObserver(0, o -> Unit.INSTANCE));
        Object[] seen = new Object[1];
        // Other is both a Kotlin Lambda and a LiveData Observer. This gives the data an observer
        // other than ForwardingObserver, whose onChanged records the value it receives.
        class Other extends Lambda<Unit> implements Observer<Object> {
            Other() { super(1); }
            public void onChanged(Object o) { seen[0] = o; }
        }
        data.observeForever(new Other()); // registered beside the ForwardingObserver
        // 36: the mask without bit 16, the completion default
        BaseViewModel.launchWithDefaults(main.viewModel, new SelfUpgradeFetchRequest(main.viewModel, null), new LiveDataForwarder(data, 11), null, false, false, 36);
        Backend.await(() -> seen[0] != null);
        assertEquals("1.0.3", ((SelfUpgrade) seen[0]).getVersionNo());
    }

    @Test
    public void onlyAHigherVersionThanTheInstalledOneCounts() throws Exception {
        // The lists below depend on the installed version being 1.0.2.
        assertEquals("1.0.2", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        for (String newer : new String[] {"1.0.3", "1.0.10", "1.1", "2", "1.0.2.1"}) {
            assertTrue(newer, VersionCheck.isNewer(newer));
        }
        for (String notNewer : new String[] {"1.0.2", "1.0.2.0", "1.0.1", "0.9.9", "1", "", null}) {
            assertFalse(String.valueOf(notNewer), VersionCheck.isNewer(notNewer));
        }
    }

    @Test
    public void theDownloadShowsItsProgressAndOffersTheInstall() throws Exception {
        ServiceController<SelfUpgradeService> service = startService();
        // The service goes to the foreground with an ongoing notification at 0% before any bytes
        // arrive.
        Notification first = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("已下载（0%）", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("正在下载", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((first.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // A non-zero percentage must appear before completion, which shows that progress is
        // reported while the file streams.
        Backend.await(() -> title().matches("已下载（[1-9]\\d*%）"));
        Backend.await(() -> title().equals("下载完成"));
        assertEquals("点击安装", text());
        assertArrayEquals(served(), Files.readAllBytes(apk().toPath()));
        // The finished download is renamed rather than copied, so no .tmp file remains.
        assertFalse(new File(app.getFilesDir(), "download/supervision.apk.tmp").exists());
        // Neither the app's folder nor the package is left writable by other apps
        Backend.await(() -> !writableByOthers(app.getFilesDir()) && !writableByOthers(apk()));

        // The installer is asked at once, and the notification's tap asks it again
        Backend.await(() -> shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
        Intent install = shadowOf((android.app.Application) app).getNextStartedActivity();
        // getSavedIntent reads the intent inside the notification's PendingIntent without sending
        // it.
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(143).contentIntent).getSavedIntent();
        for (Intent i : new Intent[] {install, tapped}) {
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, i.getAction());
            assertEquals("content://com.quaralin.supervision.fileProvider/files/download/supervision.apk", i.getData().toString());
            assertEquals("application/vnd.android.package-archive", i.getType());
            assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        // The manifest's FileProvider hands out the downloaded file under that address
        try (Cursor c = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            // Querying the content Uri through the FileProvider must return one row whose size
            // matches the file on disk.
            assertTrue(c.moveToFirst());
            assertEquals("supervision.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk().length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        service.destroy();
    }

    @Test
    public void tapsPauseAndResumeAndTheResumedFileEqualsTheServedOne() throws Exception {
        ServiceController<SelfUpgradeService> service = startService();
        File tmp = new File(app.getFilesDir(), "download/supervision.apk.tmp");
        // Waiting for more than 40,000 bytes makes the pause land in the middle of the transfer.
        Backend.await(() -> tmp.length() > 40_000);
        tap();
        assertEquals("下载暂停，点击继续", title());
        assertEquals("已暂停", text());
        long kept = tmp.length();
        // The length must stay the same for 300 ms, which shows the transfer really stopped and
        // did not just slow down.
        Thread.sleep(300);
        assertEquals(kept, tmp.length());
        // The test treats 200,000 bytes as the served length, so the kept part must be smaller
        // than that.
        assertTrue(kept < 200_000);

        tap();
        assertEquals("正在下载", text());
        // Resumed with a range: the first progress shown goes on from the part kept, not from 0
        Backend.await(() -> title().matches("已下载（[1-9]\\d*%）"));
        int percent = Integer.parseInt(title().replaceAll("\\D", ""));
        // For example, 60,000 kept bytes out of 200,000 means the first percentage shown after
        // resuming must be at least 30.
        assertTrue(percent + "% after " + kept, percent >= kept * 100 / 200_000);
        Backend.await(() -> title().equals("下载完成"));
        assertArrayEquals(served(), Files.readAllBytes(apk().toPath()));
        service.destroy();
    }

    private static boolean writableByOthers(File f) {
        try {
            // Only the write bit for others is checked; read access is allowed.
            return Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OTHERS_WRITE);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aServerThatRefusesRangesIsNotAskedForOne() throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Accept-Ranges", "none");
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[] {1, 2, 3});
            exchange.close();
        });
        plain.start();
        try {
            // With a null listener, run executes the whole download on the test thread, so the
            // range flag is set once it returns.
            DownloadTask task = new DownloadTask("http://127.0.0.1:" + plain.getAddress().getPort() + "/a.apk", new File(app.getFilesDir(), "a.tmp").getPath(), null);
            task.run();
            assertFalse(task.rangeSupported);
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it listening.
            plain.stop(0);
        }
    }

    @Test
    public void aFailedDownloadIsRetriedByATap() throws Exception {
        Backend.stop();
        ServiceController<SelfUpgradeService> service = startService();
        Backend.await(() -> title().equals("下载失败"));
        assertEquals("下载失败，点击重试", text());
        Backend.start("1.0.3");
        tap();
        assertEquals("正在下载", text());
        Backend.await(() -> title().equals("下载完成"));
        assertArrayEquals(served(), Files.readAllBytes(apk().toPath()));
        service.destroy();
    }
}
