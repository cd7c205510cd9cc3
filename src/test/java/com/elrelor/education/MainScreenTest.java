/*
 * Tests MainFragment, built as an activity, and its first page. They cover the five-page pager
 * with its tab highlighting, and the offline tip. They also cover the auto-scrolling image banner,
 * its dots, and the free lesson list. openMain always starts it as an "elrelor" login and settles
 * its startup work. nextStarted pops the next intent the application recorded, so each call sees a
 * new one. Banner timing is driven by idling the main looper for set durations.
 */
package com.elrelor.education;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.activity.AddResourceActivity;
import com.elrelor.education.activity.FavoritesListActivity;
import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.adapter.FragmentAdapter;
import com.elrelor.education.fragment.ArticleListFragment;
import com.elrelor.education.fragment.ExperienceFragment;
import com.elrelor.education.fragment.MainFragment;
import com.elrelor.education.fragment.MineFragment;
import com.elrelor.education.fragment.ObjectListFragment;
import com.elrelor.education.fragment.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

	private MainFragment openMain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragment.class).putExtra("logintype", "elrelor");
		MainFragment main = Robolectric.buildActivity(MainFragment.class, intent).setup().get();
		settle();
		return main;
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void mainScreenHasFivePagesTabsSwitchThemAndAddOpensResources() {
		MainFragment main = openMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		FragmentAdapter adapter = (FragmentAdapter) pager.getAdapter();
		// These classes are the expected page order, so adapter item i must be exactly pages[i].
		Class<?>[] pages = { ExperienceFragment.class, ObjectListFragment.class, ArticleListFragment.class,
				MineFragment.class, SettingsFragment.class };
		assertEquals(5, adapter.getCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(pages[i], adapter.getItem(i).getClass());
		}
		// Clicking txt05 selects page 2. Then txt06 takes the selected text colour, txt02 the
		// normal one, and tab3 the selected background.
		main.findViewById(R.id.txt05).performClick();
		settle();
		assertEquals(2, pager.getCurrentItem());
		int selected = main.getResources().getColor(R.color.bgcolortaboneselect);
		int normal = main.getResources().getColor(R.color.bgcolortab);
		assertEquals(selected, ((TextView) main.findViewById(R.id.txt06)).getCurrentTextColor());
		assertEquals(normal, ((TextView) main.findViewById(R.id.txt02)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.bgcolortabselect),
				((ColorDrawable) main.findViewById(R.id.tab3).getBackground()).getColor());
		// tab4 selects page 3, so tab n maps to index n-1; txt06 drops back to the normal colour,
		// leaving only the current tab's text highlighted.
		main.findViewById(R.id.tab4).performClick();
		settle();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(normal, ((TextView) main.findViewById(R.id.txt06)).getCurrentTextColor());
		assertEquals(selected, ((TextView) main.findViewById(R.id.txt08)).getCurrentTextColor());
		main.findViewById(R.id.add_resource).performClick();
		assertEquals(AddResourceActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void networkTipShowsOfflineAndClosingOnlyHidesIt() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is cut before the screen opens, so the tip's visibility reflects the state
		// seen at startup.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainFragment main = openMain();
		View tip = main.findViewById(R.id.network_tip);
		assertEquals(View.VISIBLE, tip.getVisibility());
		main.findViewById(R.id.network_tip_close).performClick();
		settle();
		assertEquals(View.GONE, tip.getVisibility());
		// Page 0 after the close shows the close button only hides the tip and does not navigate.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void experienceAutoScrollStopsWithItsViewAndStartsOnceWhenItComesBack() {
		MainFragment main = openMain();
		// The banner advances one page per 2000 ms, so after one period it moves from page 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(1, ((ViewPager) main.findViewById(R.id.dot_vPager)).getCurrentItem());
		// Leaving for tab3 and idling 4000 ms would move the banner two more pages if it kept
		// running; still reading 1 after the return proves it stopped.
		main.findViewById(R.id.tab3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		main.findViewById(R.id.tab1).performClick();
		ViewPager images = (ViewPager) main.findViewById(R.id.dot_vPager);
		assertEquals(1, images.getCurrentItem());
		// Back on tab1 it steps once per period, 1 to 2, then wraps from the last of three pages
		// to 0; two running timers would skip a page per period.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(2, images.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(0, images.getCurrentItem());
	}

	@Test
	public void experiencePageScrollsWithDotsOpensFavouritesAndFreeLessons() {
		MainFragment main = openMain();
		ViewPager images = (ViewPager) main.findViewById(R.id.dot_vPager);
		assertEquals(3, images.getAdapter().getCount());
		// The loop waits up to three periods for page 1, so the check does not hinge on when the
		// first tick falls.
		for (int i = 0; i < 3 && images.getCurrentItem() != 1; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		}
		assertEquals(1, images.getCurrentItem());
		// Robolectric records which resource each drawable came from; the current page's dot must
		// come from dot_selected and the others from dot_normal.
		assertEquals(R.drawable.dot_selected, shadowOf(((ImageView) main.findViewById(R.id.dot_imgBtn02)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(((ImageView) main.findViewById(R.id.dot_imgBtn01)).getDrawable()).getCreatedFromResId());
		main.findViewById(R.id.favorite_prev_imgBtn).performClick();
		assertEquals(FavoritesListActivity.class.getName(), nextStarted().getComponent().getClassName());
		ListView lessons = (ListView) main.findViewById(R.id.course_list);
		assertEquals(3, lessons.getCount());
		for (int i = 0; i < 3; i++) {
			// A null view is passed because only the position and id drive the click handler.
			lessons.performItemClick(null, i, i);
			Intent started = nextStarted();
			assertEquals(FlashPlayerActivity.class.getName(), started.getComponent().getClassName());
			// Lesson i opens level i+1, so position 0 plays ".../en_free_lv1/main.swf".
			assertEquals("/Uploads/media/en_free/en_free_lv" + (i + 1) + "/main.swf", started.getStringExtra("swfUri"));
		}
	}
}
