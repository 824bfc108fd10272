/*
 * Robolectric tests for the personal-details form. They cover choosing county and street,
 * certificate type and health centre on their own screens, saving the form to the backend,
 * refusing to save without a region, and filling the ID number from a camera picture. Each chooser
 * is built from the Intent the form started and finishes after a choice; the form shows the result
 * only after the ActivityController pauses and resumes it. Saved values are checked by reading the
 * profile back with TestSupport.call.
 */
package com.app.fuyou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static com.app.fuyou.activity.LoginTest.nextScreen;
import static com.app.fuyou.activity.LoginTest.open;
import static com.app.fuyou.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal details: region, certificate type, health centre, ID card photo and saving. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoTest {

    @Before
    public void grantPermissions() {
        // Granted before every test; idCardPhotoFillsTheNumber denies CAMERA again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void choose(ListView list, int position) {
        // populateItems lays out the list's rows, so the shadow's performItemClick has a row to
        // click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void choicesAreSavedAndShownOnResume() {
        String token = TestSupport.login();
        // With the info extra set to 1 the form shows its back button; opened without it, as in
        // finishWithoutRegionIsRefused, the button is GONE.
        ActivityController<PerfectInfoActivity> controller =
                Robolectric.buildActivity(PerfectInfoActivity.class, new Intent().putExtra("info", 1)).setup();
        PerfectInfoActivity info = controller.get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.back).getVisibility());

        // county, then street
        info.findViewById(R.id.address_layout).performClick();
        CountyActivity county = open(CountyActivity.class, shadowOf(info).getNextStartedActivity());
        ListView counties = county.findViewById(R.id.county_list);
        ListView streets = county.findViewById(R.id.street_list);
        // Two counties load. Picking the first loads that county's two streets, and picking the
        // second street finishes the chooser.
        TestSupport.waitFor(() -> counties.getAdapter().getCount() == 2);
        choose(counties, 0);
        TestSupport.waitFor(() -> streets.getAdapter().getCount() == 2);
        choose(streets, 1);
        TestSupport.waitFor(county::isFinishing);
        // The form picks up the chooser's result only when it comes back to the front, so pause
        // then resume is driven here.
        controller.pause().resume();
        TestSupport.waitFor(() -> text(info, R.id.tv_address).equals("城关区 西关街道"));
        // Choosing the street also fills in a health centre, shown in both the name and the
        // tv_health_centre fields.
        TestSupport.waitFor(() -> text(info, R.id.name).equals("西关社区卫生服务中心"));
        assertEquals("西关社区卫生服务中心", text(info, R.id.tv_health_centre));

        // certificate type
        info.findViewById(R.id.select_certificate).performClick();
        SelectCertificateTypeActivity type = open(SelectCertificateTypeActivity.class, shadowOf(info).getNextStartedActivity());
        ListView types = type.findViewById(R.id.list_view);
        // Five certificate types are listed. Position 1 is saved as id_card_type 2, and for it the
        // take-photo button is hidden.
        assertEquals(5, types.getAdapter().getCount());
        choose(types, 1);
        TestSupport.waitFor(type::isFinishing);
        controller.pause().resume();
        TestSupport.waitFor(() -> text(info, R.id.select_certificate).equals("护照"));
        assertEquals(View.GONE, info.findViewById(R.id.take_photo).getVisibility());

        // health centre: the detail, then the county's list, where another becomes the default
        info.findViewById(R.id.health_center_layout).performClick();
        Intent toDetail = shadowOf(info).getNextStartedActivity();
        // The detail is opened with the current centre, id 102, and area_id 1.
        assertEquals(102, toDetail.getIntExtra("id", 0));
        assertEquals(1, toDetail.getIntExtra("area_id", 0));
        HealthCenterDetailActivity detail = open(HealthCenterDetailActivity.class, toDetail);
        TestSupport.waitFor(() -> text(detail, R.id.address).equals("地址：西关路8号"));
        detail.findViewById(R.id.btn_change).performClick();
        HealthCenterActivity centres = open(HealthCenterActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView recycler = centres.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        recycler.measure(0, 0);
        // Without measure and layout the RecyclerView creates no child views, so getChildAt(0)
        // would have nothing to return.
        recycler.layout(0, 0, 480, 800);
        View row = recycler.getChildAt(0);
        assertEquals("东关社区卫生服务中心", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Setting the first row as default finishes the list screen. The form shows that centre
        // after resuming, and saving stores it as health_id 101.
        row.findViewById(R.id.set_default).performClick();
        TestSupport.waitFor(centres::isFinishing);
        assertEquals("已设为默认", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        TestSupport.waitFor(() -> text(info, R.id.tv_health_centre).equals("东关社区卫生服务中心"));

        // save the form
        type(info, R.id.et_real_name, "王芳");
        type(info, R.id.et_id_no, "E12345678");
        info.findViewById(R.id.btn_finish).performClick();
        // A complete form is saved and then leads to MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(info).getComponent().getClassName());
        JsonObject user = TestSupport.call("user/info", token);
        assertEquals("王芳", user.get("name").getAsString());
        assertEquals("E12345678", user.get("id_card").getAsString());
        assertEquals(2, user.get("id_card_type").getAsInt());
        assertEquals(12, user.get("region_id").getAsInt());
        assertEquals(101, user.get("health_id").getAsInt());
    }

    /** County and street are required: without them the form only explains why. */
    @Test
    public void finishWithoutRegionIsRefused() {
        String token = TestSupport.login();
        PerfectInfoActivity info = open(PerfectInfoActivity.class, new Intent());
        assertEquals(View.GONE, info.findViewById(R.id.back).getVisibility());
        // The form has filled in the phone from the profile before the finish tap.
        TestSupport.waitFor(() -> text(info, R.id.et_phone_number).length() > 0);
        type(info, R.id.et_real_name, "李四");
        info.findViewById(R.id.btn_finish).performClick();
        // The refusal is an AlertDialog whose message contains the required-field text, not a
        // toast, and no screen starts.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("为必填项"));
        assertNull(shadowOf(info).getNextStartedActivity());
        // The typed name was never sent: the profile has either no name field or a JSON null.
        assertTrue(!TestSupport.call("user/info", token).has("name")
                || TestSupport.call("user/info", token).get("name").isJsonNull());
    }

    @Test
    public void idCardPhotoFillsTheNumber() throws Exception {
        TestSupport.forgetFileProviderRoots();
        TestSupport.login();
        // Camera is denied before the form starts, so its first start has no camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PerfectInfoActivity info = open(PerfectInfoActivity.class, new Intent());
        // the camera was refused at the first start: a tap asks for it again and opens no camera
        info.findViewById(R.id.take_photo).performClick();
        // Robolectric records the permission request as a started activity with this action, and
        // CAMERA is the permission asked for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.take_photo).performClick();
        // With the permission granted, the same tap starts the image-capture Intent instead.
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the camera writes its picture through the Uri that the screen handed it
        try (OutputStream out = info.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write("居民身份证 公民身份号码 62010219900101123X".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The number field receives only the 18-character number that follows the labels in the
        // text.
        TestSupport.waitFor(() -> text(info, R.id.et_id_no).equals("62010219900101123X"));
    }
}
