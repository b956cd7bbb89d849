/*
 * Tests notification building and sound, the list adapters and the wallet pager in isolation,
 * without going through the backend. Models are built from JSON literals with Gson. Each adapter
 * is attached to a real RecyclerView inside a Robolectric activity, so its first row is created
 * and bound and its views can be read. The pager test hosts a ViewPager the same way and checks
 * which fragment is resumed.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarenor.spinandwin.Notification.NotificationUtils;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.adapters.ShareAdapter;
import com.brarenor.spinandwin.adapters.StartingInviteLeaderBoardAdapter;
import com.brarenor.spinandwin.adapters.TaskAdapter;
import com.brarenor.spinandwin.adapters.TaskAdapterSW;
import com.brarenor.spinandwin.adapters.WalletNewDataAdapter;
import com.brarenor.spinandwin.models.SettingModel;
import com.brarenor.spinandwin.models.Shares;
import com.brarenor.spinandwin.models.TaskListSWModel;
import com.brarenor.spinandwin.models.Tasks;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppHarness {

    /**
     * Gson fills the models' package-private fields by reflection and accepts these relaxed
     * literals with single quotes and unquoted names.
     */
    private static <T> T model(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Displays a model with the given type and returns what NotificationManager holds under id 200
     * afterwards.
     */
    private static Notification notify(String type) {
        Context app = RuntimeEnvironment.getApplication();
        // Only the type differs between calls; title and message stay fixed so the tests can
        // compare them.
        new NotificationUtils(app).displayNotification(model(
                "{title:'New',message:'Spin again',url:'',type:'" + type + "'}", com.brarenor.spinandwin.models.Notification.class));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(200);
    }

    @Test
    public void anUpdateNotificationCarriesAnUpdateAction() {
        Notification notification = notify("update");

        assertEquals("New", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin again", notification.extras.getString(Notification.EXTRA_TEXT));
        // The update type adds one action titled Update and leaves no tap intent.
        assertEquals("Update", notification.actions[0].title);
        assertNull(notification.contentIntent);
    }

    @Test
    public void anyOtherNotificationOpensTheAppOnTap() {
        Notification notification = notify("offer");

        assertNull(notification.actions);
        // Any other type has no actions, and a tap opens splash, so the app starts through its
        // usual routing.
        assertEquals(splash.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSoundPlaysTheDefaultRingtone() {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info for the exact data source it will receive, here the
        // default ringtone URI with a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        // Records every player created, so the test can reach the one playNotificationSound makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        new NotificationUtils(app).playNotificationSound();
        assertTrue(players.get(0).isPlaying());
    }

    private static View firstRow(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A real list with a layout manager is needed for rows to be created and bound.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Idling runs the pending layout pass; without it, position 0 has no holder yet.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void shareRowsShowTitleAndCoins() {
        Shares.Share share = model("{share_title:'Lucky App',points:'50',logo:'http://127.0.0.1:8765/logos/a.png'}",
                Shares.Share.class);
        View row = firstRow(new ShareAdapter(List.of(share), RuntimeEnvironment.getApplication()));

        assertEquals("Lucky App", text(row, R.id.share_title));
        // The coins line is built from points: 50 becomes Install & Get 50 Coins.
        assertEquals("Install & Get 50 Coins", text(row, R.id.share_coins));
    }

    @Test
    public void anOpenTaskShowsItsDoneButtonAndReportsTaps() {
        Tasks task = model("{info:'Install it',title:'Done',logo:'http://127.0.0.1:8765/logos/a.png',completed:'no'}", Tasks.class);
        TaskAdapter adapter = new TaskAdapter(List.of(task), RuntimeEnvironment.getApplication());
        List<Object> taps = new ArrayList<>();
        // The listener receives the tapped model itself, so the recorded list equals a list of
        // that model.
        adapter.setOnItemClickListener((tapped, position) -> taps.add(tapped));
        View row = firstRow(adapter);

        assertEquals("Install it", text(row, R.id.task_title));
        // A completed value of no keeps the tick hidden and the done button tappable.
        assertEquals(View.GONE, row.findViewById(R.id.sign_correct).getVisibility());
        row.findViewById(R.id.task_btn_done).performClick();
        assertEquals(List.of(task), taps);
    }

    @Test
    public void rowsWithAnEmptyLogoShowTheirTexts() {
        // Both rows must still bind their text when the logo is empty.
        Shares.Share share = model("{share_title:'No Logo',points:'5',logo:''}", Shares.Share.class);
        Tasks task = model("{info:'Follow us',title:'Done',logo:'',completed:'no'}", Tasks.class);

        assertEquals("No Logo", text(firstRow(new ShareAdapter(List.of(share), RuntimeEnvironment.getApplication())), R.id.share_title));
        assertEquals("Follow us", text(firstRow(new TaskAdapter(List.of(task), RuntimeEnvironment.getApplication())), R.id.task_title));
    }

    @Test
    public void aCompletedTaskShowsTheSignInsteadOfTheButton() {
        Tasks task = model("{info:'Rate us',title:'Done',logo:'http://127.0.0.1:8765/logos/a.png',completed:'yes'}", Tasks.class);
        View row = firstRow(new TaskAdapter(List.of(task), RuntimeEnvironment.getApplication()));

        // A completed value of yes swaps the two: the tick is visible and the button is gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sign_correct).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.task_btn_done).getVisibility());
    }

    @Test
    public void taskSwAndLeaderboardRowsShowTheirFields() {
        TaskListSWModel app = model("{app_name:'Lucky App',imagelink:'http://127.0.0.1:8765/logos/a.png'}",
                TaskListSWModel.class);
        assertEquals("Lucky App", text(firstRow(new TaskAdapterSW(List.of(app), RuntimeEnvironment.getApplication())),
                R.id.task_title));

        SettingModel leader = model("{rankNumber:'1',name:'Ann',earning:'900',price:'Rs 50'}", SettingModel.class);
        View row = firstRow(new StartingInviteLeaderBoardAdapter(List.of(leader), RuntimeEnvironment.getApplication()));
        // The four fields are joined only to check them in one assertion.
        assertEquals("1 Ann 900 Rs 50", String.join(" ", text(row, R.id.txt_rank), text(row, R.id.txt_name),
                text(row, R.id.txt_amount), text(row, R.id.txt_price)));
    }

    @Test
    public void walletPagesShowTheirFragmentsUnderTheirTitles() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WalletNewDataAdapter adapter = new WalletNewDataAdapter(host.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Fragment spins = new Fragment();
        Fragment scratches = new Fragment();
        adapter.addFrag(spins, "Spins");
        adapter.addFrag(scratches, "Scratches");
        ViewPager pager = new ViewPager(host);
        // FragmentPagerAdapter needs a container id for the fragments it adds.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(1);
        // Idling commits the fragment transactions that the page change queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Scratches", adapter.getPageTitle(1));
        // Page 1 is current, so only its fragment is resumed, and getItem returns the fragments in
        // the order they were added.
        assertTrue(scratches.isResumed());
        assertSame(spins, adapter.getItem(0));
    }
}
