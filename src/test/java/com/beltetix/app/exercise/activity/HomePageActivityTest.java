/*
 * Robolectric tests that drive the app from HomePageActivity: tab switching, counts and modules on
 * the main tab, the More rows and the screens they open, and failure when the databases cannot be
 * read. The helpers start an activity, click and then drain the main looper, and seed or break the
 * SQLite databases before an activity starts. Each test builds its own activity, and appMode, the
 * only static state touched, is restored in a finally block.
 */
package com.beltetix.app.exercise.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.app.exercise.activity.testdetail.TestDetailActivity;
import com.beltetix.app.exercise.fragment.MainFragment;
import com.beltetix.app.exercise.fragment.MoreFragment;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.rlzygls2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    static HomePageActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible. The
        // first test relies on MainFragment already being in the container when this returns.
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as a fragment commit, before
        // the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView openMore(HomePageActivity activity) {
        click(activity.findViewById(R.id.tab_more));
        return (ListView) activity.findViewById(R.id.list_view);
    }

    private static Intent tapMore(int row) {
        HomePageActivity activity = start();
        // The row serves as both position and id, and no view is passed. getNextStartedActivity
        // returns the intent of the activity the row started, or null if it started none.
        openMore(activity).performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The statement makes the database, then the sql changes it. */
    private static void change(String statement, String params, String database, String sql) {
        // No activity has run yet, so DataContext is set up here. The statement call creates the
        // database from its .sql asset, so the SQL below finds its tables.
        DataContext.init(RuntimeEnvironment.getApplication());
        DataContext.getContext().doBexById(statement, params);
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(database, 0, null)) {
            db.execSQL(sql);
        }
    }

    @Test
    public void tabsSwitchBetweenHomeAndMore() {
        HomePageActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        click(activity.findViewById(R.id.tab_more));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoreFragment);
        click(activity.findViewById(R.id.tab_main));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }

    @Test
    public void countsComeFromTheBankAndTheRecords() {
        // Of the three record rows, two have 1 in the second column and one has 0, in line with
        // right count 2 and error count 1. Only the first row has 1 in the third column, in line
        // with favourite count 1.
        change("record_count", "dataBaseName=userdb", "userdb.db", "INSERT INTO record VALUES (1, 1, 1), (2, 0, 0), (5, 1, 0)");
        View home = start().findViewById(R.id.container);
        assertEquals("2", text(home, R.id.rightCountTextView));
        assertEquals("1", text(home, R.id.errorCountTextView));
        assertEquals("4", text(home, R.id.noneCountTextView));
        assertEquals("1", text(home, R.id.favoriteCountTextView));
    }

    @Test
    public void gridShowsTypeOneModulesAndATapOpensTheClassOfItsRow() {
        HomePageActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Exam", text(cell, R.id.txt_shoukuan));
        ImageView icon = (ImageView) cell.findViewById(R.id.img_shoukuan);
        assertEquals(R.drawable.icon_exam, shadowOf(icon.getDrawable()).getCreatedFromResId());

        grid.performItemClick(cell, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1's module id arrives as the string "2" in param1, and "1" arrives in param2, which
        // TestDetailActivity hands to its adapter as isShowResult.
        assertEquals("2", intent.getStringExtra("param1"));
        assertEquals("1", intent.getStringExtra("param2"));
        assertEquals(R.anim.leftin, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void aModuleOpensOneNumberPerTopicAndATapMarksTheCurrentOne() {
        HomePageActivity home = start();
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        TestDetailActivity sheet = Robolectric.buildActivity(TestDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.topic_list);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            // findViewById also matches the view itself, so this passes with each item's root
            // being the tv_id TextView, which is also why the children are cast to TextView below.
            assertEquals(String.valueOf(i + 1), text(list.getChildAt(i), R.id.tv_id));
        }
        // Child 3 is never current here, so its colour serves as the normal one. Child 0 starts as
        // current and loses that colour once child 2 is tapped.
        int normal = ((TextView) list.getChildAt(3)).getCurrentTextColor();
        assertNotEquals(normal, ((TextView) list.getChildAt(0)).getCurrentTextColor());
        click(list.getChildAt(2));
        assertEquals(normal, ((TextView) list.getChildAt(0)).getCurrentTextColor());
        assertNotEquals(normal, ((TextView) list.getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void homeOpensBehindTheErrorDialogWhenTheBankAndRecordsCannotBeRead() {
        // Each change first runs a statement so the database exists, then drops a table. Every
        // later query then fails with flag 0, which should raise the error dialog and leave the
        // grid with no modules.
        change("test_count", "", "exercise.db", "DROP TABLE module");
        change("test_count", "", "exercise.db", "DROP TABLE test");
        change("record_count", "dataBaseName=userdb", "userdb.db", "DROP TABLE record");
        HomePageActivity activity = start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void moreHasFiveRowsOrFourInAppModeOne() {
        ListView list = openMore(start());
        assertEquals(5, list.getAdapter().getCount());
        // The count is read again from the same adapter, so the change shows without reopening the
        // list.
        HomePageActivity.appMode = 1;
        try {
            assertEquals(4, list.getAdapter().getCount());
        } finally {
            HomePageActivity.appMode = 0;
        }
    }

    @Test
    public void moreRowZeroOpensAboutWithTheVersion() {
        Intent intent = tapMore(0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.version_text));
    }

    @Test
    public void moreRowsOneAndTwoShareAPlainTextThroughAChooser() {
        for (int row = 1; row <= 2; row++) {
            Intent chooser = tapMore(row);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
        }
    }

    @Test
    public void moreRowThreeShowsTheDialog() {
        tapMore(3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void moreRowFourAsksANewUserForACodeThatTheLicenceServerRefuses() {
        Intent intent = tapMore(4);
        assertEquals(GrantActivity.class.getName(), intent.getComponent().getClassName());
        GrantActivity grant = Robolectric.buildActivity(GrantActivity.class, intent).setup().get();
        click(grant.findViewById(R.id.grant_btn));
        assertEquals("Enter the authorisation code", ShadowToast.getTextOfLatestToast());
        ((EditText) grant.findViewById(R.id.code_text)).setText("ABC-123");
        click(grant.findViewById(R.id.grant_btn));
        // LicenseServer.grant returns false for any code, so the second click gets the refusal
        // toast and nothing is started.
        assertEquals("The code was refused", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grant).getNextStartedActivity());
    }
}
