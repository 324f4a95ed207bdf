/*
 * Drives the account centre's head-picture flow end to end under Robolectric: a sheet opens the
 * camera or album, the chosen image goes through the crop screen, and a confirmed crop is uploaded
 * to the test server. The helpers chain in that order: picture writes a source image, choose
 * starts the camera or album, crop runs the crop screen and returns its result to the centre, and
 * takePhoto joins them and waits for the upload. The tests then check the picture shown and the
 * one served back, a cancelled crop, unreadable files and gallery answers, and a missing camera
 * app. BaseVo.IS_CHOOSE_PHONE is shared static state that each path must leave false.
 */
package com.rd.sfqz.activity.account;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.crop.CropImageActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the head picture: camera or album, the crop screen, the upload, the picture shown and served back. */
@RunWith(RobolectricTestRunner.class)
public class HeadPicTest {

    /** A 400x300 picture, red on the left half and blue on the right, saved as PNG. */
    static void picture(File file) throws Exception {
        // The two colour halves make the crop's position visible: a 300x300 square taken from the
        // middle covers x 50 to 349, so it is red left of x=150 in its own coordinates and blue
        // from there on.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = 200; x < 400; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, Color.BLUE);
        // Creates the parent directories first, because the camera output path may point into a
        // directory that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps a button of the head-picture sheet; the Intent the centre then started for its result. */
    static ShadowActivity.IntentForResult choose(AccountCenterActivity a, int button) {
        // Opens the head-picture sheet and clicks the button in the newest dialog. The caller gets
        // null from getNextStartedActivityForResult if the tap started nothing.
        a.findViewById(R.id.account_center_ll_headpic).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Runs the crop screen the centre started, taps the button, and hands its result back. */
    static Intent crop(AccountCenterActivity a, int button) {
        // The crop must be started for result with request code 7, since the centre's result
        // handling is keyed on the code the test pins here.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        // Builds the crop screen from the exact intent the centre started, so it sees the same
        // extras, such as "path".
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        c.findViewById(button).performClick();
        assertTrue(c.isFinishing());
        // Feeds the crop's own result code and intent back to the centre, as the system would once
        // the crop has finished.
        shadowOf(a).receiveResult(started.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Returns the started intent rather than the result, so callers can inspect what the
        // centre passed to the crop.
        return started.intent;
    }

    /** Takes a photo with the camera, crops and uploads it, as the centre does; the user's picture URL on the server. */
    static String takePhoto(AccountCenterActivity a, Store.User u) throws Exception {
        // Storage is reported as mounted before the camera is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity.IntentForResult camera = choose(a, R.id.dialog_upload_pic_photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(5, camera.requestCode);
        // Acts as the camera app: writes the picture to the file named by EXTRA_OUTPUT, then
        // answers RESULT_OK with no data intent.
        picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(a, R.id.crop_btn_confirm);
        // Waits for the success toast, because the upload runs asynchronously; only after it is
        // u.headImg updated by the server store.
        waitUntil(() -> a.getString(R.string.upload_head_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        return u.headImg;
    }

    static AccountCenterActivity open() {
        // An empty headPicUrl extra starts the centre with no picture to load.
        return Robolectric.buildActivity(AccountCenterActivity.class, new Intent(app(), AccountCenterActivity.class).putExtra("headPicUrl", "")).setup().get();
    }

    @Test
    public void photoIsCroppedUploadedShownAndServed() throws Exception {
        Store.User u = AccountTest.signedIn(0);
        AccountCenterActivity a = open();
        String url = takePhoto(a, u);
        // the square from the middle of the photo is shown and served back
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.account_center_iv_headpic)).getDrawable()).getBitmap();
        // 300 wide means the shown image is the 300x300 square cut from the 400x300 photo.
        assertEquals(300, shown.getWidth());
        assertTrue(url.startsWith(TestSupport.server().base));
        Bitmap served;
        try (InputStream in = new URL(url).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(300, served.getWidth());
        assertEquals(300, served.getHeight());
        // Pixel (10,150) of the square is x=60 of the photo, in the red half; (290,150) is x=340,
        // in the blue half. Thresholds rather than exact values leave room for PNG encoding and
        // scaling.
        assertTrue(Color.red(served.getPixel(10, 150)) > 200 && Color.blue(served.getPixel(10, 150)) < 50);
        assertTrue(Color.blue(served.getPixel(290, 150)) > 200 && Color.red(served.getPixel(290, 150)) < 50);
        // the centre opened again loads it from the server
        AccountCenterActivity b = Robolectric.buildActivity(AccountCenterActivity.class, new Intent(app(), AccountCenterActivity.class).putExtra("headPicUrl", url)).setup().get();
        // A BitmapDrawable appears only once the image at the URL has been fetched and set, so
        // this waits for the load from the server.
        waitUntil(() -> ((ImageView) b.findViewById(R.id.account_center_iv_headpic)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumPictureOrNoneAndPicturesThatCannotBeRead() throws Exception {
        Store.User u = AccountTest.signedIn(0);
        AccountCenterActivity a = open();
        // leaving the album without a picture lets the lock start again
        shadowOf(a).receiveResult(choose(a, R.id.dialog_upload_pic_album).intent, Activity.RESULT_CANCELED, null);
        assertFalse(BaseVo.IS_CHOOSE_PHONE);
        File file = new File(a.getCacheDir(), "album.png");
        picture(file);
        ShadowActivity.IntentForResult album = choose(a, R.id.dialog_upload_pic_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(6, album.requestCode);
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropped = crop(a, R.id.crop_btn_cancel);
        // A file Uri from the album is turned into its plain file path before it reaches the crop.
        assertEquals(file.getPath(), cropped.getStringExtra("path"));
        assertNull(shadowOf(a).getNextStartedActivityForResult()); // cancelled: nothing is uploaded
        assertEquals("", u.headImg);

        // a picture of a gallery app that is not installed
        album = choose(a, R.id.dialog_upload_pic_album);
        // No provider answers this authority in this test, so the Uri cannot be resolved to a path
        // and the centre shows none_picture instead of cropping.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
        assertEquals(a.getString(R.string.none_picture), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // a file that is no picture (the host reads it as a device does): the crop gives no path and nothing is uploaded
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(a.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        album = choose(a, R.id.dialog_upload_pic_album);
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        crop(a, R.id.crop_btn_confirm);
        // The crop yields no path for the text file, so confirming leads to the failure toast and
        // the user's picture stays empty.
        assertEquals(a.getString(R.string.upload_head_pic_failure), ShadowToast.getTextOfLatestToast());
        assertEquals("", u.headImg);
    }

    /** A gallery app whose query gives the cursor set here. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before each query and returned as is, so the test can later check that
         * the centre closed it.
         */
        static MatrixCursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return cursor; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aGalleryAnswerWithNoPathOrACameraThatDoesNotOpenIsToldAndChangesNothing() {
        AccountTest.signedIn(0);
        AccountCenterActivity a = open();
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        // no row, then a row without the path column: the toast, the cursor closed, no crop
        for (String column : new String[]{MediaStore.Images.Media.DATA, "_id"}) {
            Gallery.cursor = new MatrixCursor(new String[]{column});
            if (column.equals("_id")) Gallery.cursor.addRow(new Object[]{7});
            // Reset on each pass so the toast checked belongs to this pass, not to the one before
            // it.
            ShadowToast.reset();
            ShadowActivity.IntentForResult album = choose(a, R.id.dialog_upload_pic_album);
            shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
            assertEquals(a.getString(R.string.none_picture), ShadowToast.getTextOfLatestToast());
            assertTrue(Gallery.cursor.isClosed());
            assertNull(shadowOf(a).getNextStartedActivityForResult());
        }
        // no camera app: the toast, and the lock is not kept off
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Makes startActivity throw when no activity resolves the intent; the test registers no
        // camera app, so the capture intent fails.
        shadowOf(a.getApplication()).checkActivities(true);
        choose(a, R.id.dialog_upload_pic_photograph);
        assertEquals(a.getString(R.string.camera_failure), ShadowToast.getTextOfLatestToast());
        // After a failed camera start the flag must be cleared again, just as after a cancelled
        // album pick.
        assertFalse(BaseVo.IS_CHOOSE_PHONE);
    }
}
