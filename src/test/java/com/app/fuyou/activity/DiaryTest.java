/*
 * Drives the diary screens end to end against the test backend, each test starting from a freshly
 * registered, logged-in user whose token setUp keeps for direct backend calls. Tests either seed
 * diaries through TestSupport.call and then open the list or album, or fill in the add screen and
 * read the result back from the backend or from the reopened list. Screens are chained by taking
 * the intent one activity started and building the next from it. Network answers are awaited with
 * waitFor or waitForUpload, since replies arrive on the main looper.
 */
package com.app.fuyou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.bean.DiaryBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diaries (list, write, delete, paging), the album and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Token of the user logged in for the current test, sent with the direct backend calls that
     * set up or check diaries.
     */
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    /**
     * Reads the text of the TextView with the given id under root; throws if the id is missing or
     * the view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the upload shows the progress bar and its answer hides it again, one main-looper
     * task at a time so that the bar is seen between the two.
     */
    static void waitForUpload(View progress) throws InterruptedException {
        // idle() would run every queued task at once and could show the bar and hide it again
        // before any check, so tasks run one by one with visibility checked after each. 2000
        // rounds of at most a 5 ms sleep give roughly ten seconds.
        boolean seen = false;
        for (int i = 0; i < 2000; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Becomes true once the bar has been visible; GONE ends the wait only after that, so a
            // bar still hidden before the upload starts does not count as finished.
            seen |= progress.getVisibility() == View.VISIBLE;
            if (seen && progress.getVisibility() == View.GONE) {
                return;
            }
        }
        throw new AssertionError("upload did not finish");
    }

    @Test
    public void writeDiaryWithPhotoTagAndPosition_showsInList_andThumbnailOpensViewer() throws Exception {
        ActivityController<DiaryActivity> controller = Robolectric.buildActivity(DiaryActivity.class).setup();
        DiaryActivity diary = controller.get();
        // The empty view shows once the first, empty list answer has arrived for the new user.
        waitFor(() -> diary.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("备孕日记", text(diary.getWindow().getDecorView(), R.id.title));

        diary.findViewById(R.id.add).performClick();
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertEquals(AddDiaryActivity.class.getName(), next.getComponent().getClassName());
        // Pausing and stopping the list screen here, then restarting it further down, mirrors
        // leaving it and coming back, which is when the test expects it to load the new diary.
        controller.pause().stop();
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class, next).setup().get();

        ((EditText) add.findViewById(R.id.et_body)).setText("今天去做了孕前检查");
        add.findViewById(R.id.add_position).performClick();
        AlertDialog position = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) position.findViewById(R.id.text)).setText("市妇幼保健院");
        position.findViewById(R.id.ensure).performClick();

        add.findViewById(R.id.add_remarks).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        assertEquals("备孕标签", text(tags.getWindow().getDecorView(), R.id.title));
        RecyclerView grid = tags.findViewById(R.id.recycler_view);
        // Waits for the five tags to load and for position 1 to have a laid-out holder, since
        // findViewHolderForAdapterPosition returns null until then.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        tags.findViewById(R.id.ensure).performClick();
        assertEquals("运动打卡", text(add.getWindow().getDecorView(), R.id.tv_remarks));

        add.findViewById(R.id.img1).performClick();
        // Item 1 of the photo source dialog opens the picker; item 0, used in the camera test,
        // opens the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker's result carries the Uri of a three-byte temp file; the screen uploads it,
        // and the wait below blocks until that upload's answer hides the progress bar.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForUpload(add.findViewById(R.id.progress_bar));

        add.findViewById(R.id.btn_summit).performClick();
        // The add screen finishes only after the backend answers the submit, so finishing marks a
        // saved diary.
        waitFor(add::isFinishing);
        assertEquals("新建成功", ShadowToast.getTextOfLatestToast());

        controller.restart().resume();
        ListView list = diary.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row for the first diary.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("今天去做了孕前检查", text(row, R.id.detail));
        assertEquals("#运动打卡#", text(row, R.id.tag));
        assertEquals("市妇幼保健院", text(row, R.id.position));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_layout).getVisibility());
        // The diary has one photo, so the photo area shows but the second slot stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.img2).getVisibility());

        row.findViewById(R.id.img1).performClick();
        Intent viewer = shadowOf(diary).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        String url = ((DiaryBean) list.getAdapter().getItem(0)).getCovers().get(0);
        // The stored cover path comes back as a full address on the local backend that still
        // contains the diary/ path.
        assertTrue(url, url.startsWith("http://127.0.0.1") && url.contains("diary/"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertEquals("1/1", text(image.getWindow().getDecorView(), R.id.index));
    }

    /** The camera writes the photo through the Uri that the screen hands it, and it goes up with the diary. */
    @Test
    public void cameraPhotoIsUploadedWithTheDiary() throws Exception {
        // Clears FileProvider's cached roots so that the Uri handed to the camera resolves inside
        // this test's own directories.
        TestSupport.forgetFileProviderRoots();
        // With the permission granted, the camera choice goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class).setup().get();
        add.findViewById(R.id.img1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the photo through the EXTRA_OUTPUT Uri that the screen supplied, as a camera app
        // would.
        try (OutputStream out = add.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{4, 5, 6});
        }
        // The capture result carries no data Intent, so the screen has to upload from the Uri it
        // handed out.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        waitForUpload(add.findViewById(R.id.progress_bar));

        add.findViewById(R.id.btn_summit).performClick();
        waitFor(add::isFinishing);
        // Reads the saved diary of category 1 straight from the backend.
        JsonObject diary = TestSupport.call("diary/diary", token, "category_id", "1", "page", "1")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, diary.getAsJsonArray("covers").size());
    }

    /** A one-photo diary in a row that showed three photos shows no second or third. */
    @Test
    public void diaryRowShowsOnlyItsOwnPhotos() {
        // The one-photo diary is made first, so the three-photo diary leads the list and fills row
        // 0.
        TestSupport.call("diary/diarize", token, "category_id", "1", "body", "一张", "covers", "diary/a.jpg");
        TestSupport.call("diary/diarize", token, "category_id", "1", "body", "三张", "covers", "diary/a.jpg|diary/b.jpg|diary/c.jpg");
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        ListView list = diary.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img3).getVisibility());
        // Reusing row as the convertView for the one-photo diary checks that slots left visible by
        // the three-photo diary are hidden again.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img3).getVisibility());
    }

    @Test
    public void diaryList_pagesByFive_andLongPressDeletes() {
        // Six diaries against a page size of five: the first load shows five, and onLoadMore
        // fetches the sixth.
        for (int i = 1; i <= 6; i++) {
            TestSupport.call("diary/diarize", token, "category_id", "1", "body", "第" + i + "篇");
        }
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        ListView list = diary.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 5);
        diary.onLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 6);
        // Newest first, so the last diary made heads the list.
        assertEquals("第6篇", ((DiaryBean) list.getAdapter().getItem(0)).getBody());

        // A long press on row 0 asks for confirmation, and the positive button deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the toast and the shorter list, since the list reloads only after the
        // delete answer.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 5);
        assertEquals("第5篇", ((DiaryBean) list.getAdapter().getItem(0)).getBody());
    }

    @Test
    public void album_groupsTodaysPictures_andPictureOpensViewerAtIt() {
        // Three pictures spread over two diaries, plus one diary without pictures; all are made
        // today, so the album shows one date group of three.
        TestSupport.call("diary/diarize", token, "category_id", "1", "body", "一", "covers", "diary/a.jpg|diary/b.jpg");
        TestSupport.call("diary/diarize", token, "category_id", "1", "body", "二", "covers", "diary/c.jpg");
        TestSupport.call("diary/diarize", token, "category_id", "1", "body", "没有图");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ListView list = gallery.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.time));
        GridView grid = row.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());

        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        // The viewer gets every picture of the group plus the tapped one's own url; tapping index
        // 1 opens it as 2/3, that is the tapped position plus one over the count.
        ArrayList<String> urls = viewer.getStringArrayListExtra("array_list");
        assertEquals(3, urls.size());
        assertEquals(urls.get(1), viewer.getStringExtra("url"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertEquals("2/3", text(image.getWindow().getDecorView(), R.id.index));
        RecyclerView pages = image.findViewById(R.id.recycler_view);
        assertEquals(3, pages.getAdapter().getItemCount());
    }

    @Test
    public void newDiary_refusedWithoutTextOrPicture_blankTextCountsAsNone() {
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class).setup().get();
        // With empty text and no picture, the submit is refused with a toast.
        add.findViewById(R.id.btn_summit).performClick();
        assertEquals("请输入文字或选择图片", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_body)).setText("   ");
        add.findViewById(R.id.btn_summit).performClick();
        // Three spaces count as no text: a second refusal toast, the screen stays open, and the
        // backend still has no diary.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
        JsonObject none = TestSupport.call("diary/diary", token, "category_id", "1", "page", "1");
        assertEquals(0, none.getAsJsonObject("data").getAsJsonArray("data").size());

        ((EditText) add.findViewById(R.id.et_body)).setText("只有文字");
        add.findViewById(R.id.btn_summit).performClick();
        waitFor(add::isFinishing);
        JsonObject one = TestSupport.call("diary/diary", token, "category_id", "1", "page", "1");
        assertEquals("只有文字", one.getAsJsonObject("data").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("body").getAsString());
    }
}
