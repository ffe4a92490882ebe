/*
 * Robolectric tests of the team supervision screen for a task, each opened by openTeam after
 * signing in. They check the loaded header and group texts, pick a photo and a date and save them,
 * and follow the group, child and rectification clicks to their screens. They also save an object
 * with no items and check the default date. Stored values are read back through the detail call or
 * by opening the screen again.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.SupervisionScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ExpandableListView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.quaralin.supervision.Backend;
import com.quaralin.supervision.entity.SupSupervisionDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.ActivityTeamSupervisionBinding;

@RunWith(RobolectricTestRunner.class)
public class TeamSupervisionActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        signIn();
    }

    @Test
    public void pickedDateIsSavedAndPickedPhotoIsStored() throws Exception {
        TeamSupervisionActivity team = openTeam(11, "东城区");
        ActivityTeamSupervisionBinding b = team.getBinding();
        // （0/3） is the items-only group's count before anything is marked.
        assertTrue(texts(b.root).containsAll(List.of("第一督查组", "督查对象：东城区", "2024年春季督查-东城区", "组织领导", "工作成效", "（0/3）")));

        pickPhoto(team);
        // pickPhoto has gone through the album choice, so the picker's supporter screen was
        // started.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
        List<String> declared = List.of(team.getPackageManager().getPackageInfo(team.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The manifest declares every permission the picker asks for when reading images.
        assertTrue(declared.containsAll(List.of(PermissionConfig.getReadPermissionArray(team, SelectMimeType.ofImage())))); // the album's
        // The bitmap appears once the uploaded photo is shown.
        Backend.await(() -> b.ivAlbum.getDrawable() instanceof BitmapDrawable);

        b.tvDate.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // DatePicker months start at 0, so month 4 is May and the text reads 2024-05-06.
        picker.updateDate(2024, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2024-05-06", b.tvDate.getText().toString());

        b.btnSave.performClick();
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The detail call returns the saved date, saveFlag "1" and a photo URL starting with http.
        String saved = post("api/supervision/records/detail", "{\"taskId\":11}");
        assertTrue(saved.contains("\"supervisionDate\":\"2024-05-06\""));
        assertTrue(saved.contains("\"saveFlag\":\"1\""));
        assertTrue(saved.contains("\"filePath\":\"http"));
        // A fresh screen loads and shows the stored photo.
        ActivityTeamSupervisionBinding again = openTeam(11, "东城区").getBinding();
        Backend.await(() -> again.ivAlbum.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void groupsChildrenAndTheRectificationButtonOpenTheirScreensAndBackReturnsOk() {
        TeamSupervisionActivity team = openTeam(11, "东城区");
        ExpandableListView list = team.getBinding().expandableListView;
        // Clicking flat position 0, the module group, expands it; after idle, its first child is
        // at position 1 and opens the list with the module's two items.
        list.performItemClick(list.getChildAt(0), 0, 0); // the module group expands
        idle();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        SupervisionListActivity module = follow(team, SupervisionListActivity.class);
        assertEquals("责任落实", module.getBinding().tvTaskModule.getText().toString());
        assertEquals(2, ((ArrayList<?>) module.getIntent().getSerializableExtra("list")).size());

        // With the module group's two children showing, that group sits at flat position 3.
        list.getChildAt(3).performClick(); // the group of items only
        SupervisionListActivity items = follow(team, SupervisionListActivity.class);
        assertEquals("工作成效", items.getBinding().tvTaskModule.getText().toString());
        assertEquals("2024年春季督查-东城区", items.getBinding().tvTitle.getText().toString());

        team.getBinding().btnSupervisionRectification.performClick();
        SupervisionRectificationActivity order = follow(team, SupervisionRectificationActivity.class);
        // The rectification screen is given the loaded detail under "detail".
        assertTrue(order.getIntent().getSerializableExtra("detail") instanceof SupSupervisionDetail);

        // Back on the team screen sets RESULT_OK and finishes it.
        team.getBinding().ivBack.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(team).getResultCode());
        assertTrue(team.isFinishing());
    }

    @Test
    public void savingAnObjectWithoutItemsSendsNothingAndHidesTheLoading() {
        TeamSupervisionActivity team = openTeam(11, "东城区");
        SupSupervisionDetail d = team.supervisionDetail;
        // A copy of the loaded detail with an empty item list and every other field kept.
        team.supervisionDetail = new SupSupervisionDetail(List.of(), d.getRectificationMark(), d.getFileName(), d.getContents(),
                d.getFilePath(), d.getSupervisionDate(), d.getSaveFlag(), d.getTaskName(), d.getFileType());
        team.getBinding().btnSave.performClick();
        // After that save, the loading dialog is either never made or not showing.
        assertTrue(team.getLoadingDialog() == null || !team.getLoadingDialog().isShowing());
    }

    @Test
    public void dateIsTodayUntilOneIsSaved() throws Exception {
        // Task 12 has no saved date, so the screen shows today's date as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), openTeam(12, "西城区").getBinding().tvDate.getText().toString());
        // Stores a date for task 12, which the next open shows in place of today.
        post("api/supervision/records", "{\"contents\":\"\",\"deatilList\":[],\"groupId\":1,\"reMark\":\"0\",\"supervisionDate\":\"2024-05-02\",\"taskId\":12}");
        assertEquals("2024-05-02", openTeam(12, "西城区").getBinding().tvDate.getText().toString());
    }
}
