/*
 * Drives the favourites tabs News, Photos and Videos on phone and tablet layouts against documents
 * written to a StandInResults server. Each test writes the documents for its page queries, starts
 * MainActivity through AppRunner, opens a tab or pane and waits with loaded() until its fragment
 * is resumed and no loader is running. It then taps rows, cells or buttons and checks the shown
 * texts, WebView data, share popups, the photo pager and the activity that plays a video. A
 * schedule document is served before every test, and the shared ScheduleManager is stopped after
 * each.
 */
package com.sellelin.results.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.VideoDisplay;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.fragments.favorites.TabletNewsDetailFragment;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The favourites tabs News, Photos and Videos on documents of the stand-in results server: the
 * news list opens the detail with its text and share popup, the photo grid asks for the next page
 * when its last cell shows and opens the swipeable viewer, and a video row starts the player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPhotosVideosTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own server and temp
	 * folder.
	 */
	private final StandInResults server = new StandInResults();
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// start() retries while another run still holds port 80, so setup may wait here.
		server.start();
		// a schedule for the favourites' competitions, whose loader else waits for one and holds a loader thread
		server.put("eventunit", "[{\"events\":[]}]");
	}

	@After
	public void stop() {
		// ScheduleManager.INSTANCE is shared across tests, so it is stopped here before the server
		// goes away.
		ScheduleManager.INSTANCE.stop();
		server.stop();
	}

	/** Opens favourites, taps the tab button and returns the fragment it shows inside. */
	private Fragment openTab(int buttonId) throws Exception {
		// Menu item 0 is favourites; the tab's fragment sits inside content_frame under the tag
		// "tagInner".
		main = AppRunner.startMain();
		AppRunner.openMenuItem(main, 0);
		main.findViewById(buttonId).performClick();
		return loaded(R.id.content_frame, "tagInner");
	}

	/** Waits until the fragment in the container (or the one under the tag inside it) has loaded its page. */
	private Fragment loaded(int containerId, String innerTag) throws Exception {
		Fragment shown = null;
		// The loop stops after 20 settle rounds even if the fragment is still missing, paused or
		// loading, and returns what it last found.
		for (int i = 0; i < 20 && (shown == null || !shown.isResumed() || shown.getLoaderManager().hasRunningLoaders()); i++) {
			AppRunner.settle(main, 300);
			shown = main.getSupportFragmentManager().findFragmentById(containerId);
			// With innerTag null the container's own fragment counts; otherwise the child fragment
			// under that tag.
			shown = innerTag == null ? shown : shown.getChildFragmentManager().findFragmentByTag(innerTag);
		}
		return shown;
	}

	/**
	 * The query is appended after the paging part, e.g. "onlygt=true" gives
	 * "news/?page=1&pagesize=20&onlygt=true"; the photo page holds two items and the video page
	 * one.
	 */
	private void serveNewsPhotosAndVideo(String query) throws Exception {
		server.put("news/?page=1&pagesize=20&" + query,
				"{\"totalCount\":1,\"items\":[{\"id\":\"42\",\"title\":\"Gold for Norway\",\"published\":\"2014-02-08T10:30:00\"}]}");
		server.put("news/42", "{\"id\":\"42\",\"title\":\"Gold for Norway\",\"text\":\"<p>Body</p>\","
				+ "\"published\":\"2014-02-08T10:30:00\",\"photos\":[{\"photoUrl\":\"p.jpg\"}]}");
		server.put("photo/?page=1&pagesize=20&" + query, "{\"totalCount\":2,\"items\":[{\"previewUrl\":\"s1.jpg\",\"photoUrl\":\"b1.jpg\","
				+ "\"title\":\"Photo 1\"},{\"previewUrl\":\"s2.jpg\",\"photoUrl\":\"b2.jpg\",\"title\":\"Photo 2\"}]}");
		server.put("video/?page=1&pagesize=20&" + query, "{\"totalCount\":1,\"items\":[{\"title\":\"Sprint final\","
				+ "\"youtubeId\":\"abc123\",\"images\":[{\"url\":\"v.jpg\",\"imageSize\":\"hdpi\"}]}]}");
	}

	private static void tap(AbsListView list, int position) {
		// The child index equals the position only while the list shows its first row at the top,
		// so position must be on screen from row 0.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void newsListOpensTheDetailWithTextAndShare() throws Exception {
		serveNewsPhotosAndVideo("onlygt=true");
		Fragment list = openTab(R.id.btnNews);
		// The published time 2014-02-08T10:30:00 shows as "8 февраля" under the title, in the
		// default Russian.
		assertTrue(AppRunner.texts(main).contains("Gold for Norway\n8 февраля"));

		tap((AbsListView) list.getView().findViewById(R.id.listView), 0);
		AppRunner.settle(main, 2000);
		// On the phone the detail replaces the whole android.R.id.content.
		NewsDetailFragment detail = (NewsDetailFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The detail header splits the same time into day "08", month "ФЕВРАЛЬ", hour "10" and
		// minute "30" before the title.
		assertTrue(AppRunner.texts(main).contains("08\nФЕВРАЛЬ\n10\n30\nGold for Norway"));
		assertEquals("<p>Body</p>", shadowOf((WebView) detail.getView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

		// The share listener is called directly with an ActionMenuItem that carries the share id,
		// so no action bar is needed.
		new NewsShareClickListener(detail).onMenuItemClick(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(
				main, 0, R.id.menu_frt_medals_share, 0, 0, "share"));
		assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void photoGridLoadsTheNextPageAtTheLastCellAndOpensTheViewer() throws Exception {
		// Twenty items with totalCount 21 fill page 1 of size 20 and leave one item for page 2.
		StringBuilder page1 = new StringBuilder("{\"totalCount\":21,\"items\":[");
		for (int i = 1; i <= 20; i++) {
			page1.append(i > 1 ? "," : "").append("{\"previewUrl\":\"s" + i + ".jpg\",\"photoUrl\":\"b" + i + ".jpg\",\"title\":\"Photo " + i + "\"}");
		}
		server.put("photo/?page=1&pagesize=20&onlygt=true", page1.append("]}").toString());
		server.put("photo/?page=2&pagesize=20&onlygt=true",
				"{\"totalCount\":21,\"items\":[{\"previewUrl\":\"s21.jpg\",\"photoUrl\":\"b21.jpg\",\"title\":\"Photo 21\"}]}");
		PhotosFragment photos = (PhotosFragment) openTab(R.id.btnPhotos);
		AbsListView grid = (AbsListView) photos.getView().findViewById(R.id.gridview);
		// Up to 100 settle rounds give the grid time to show its last cell and append page 2.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() < 21; i++) {
			AppRunner.settle(main, 300);
		}
		assertEquals(21, grid.getAdapter().getCount());
		// Index 20 is the 21st image, the one from page 2.
		assertEquals("b21.jpg", photos.photoList.getImages().get(20));

		// Cell 1 is "Photo 2", so the viewer must open on pager item 1.
		tap(grid, 1);
		AppRunner.settle(main, 1000);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(AppRunner.texts(main).contains("Photo 2"));
		// Moving to item 2 must show the next title, "Photo 3".
		pager.setCurrentItem(2);
		AppRunner.settle(main, 500);
		assertTrue(AppRunner.texts(main).contains("Photo 3"));

		PhotoViewFragment viewer = (PhotoViewFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
		new ShareMenuItemListener(viewer).onMenuItemClick(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(
				main, 0, R.id.menu_frt_medals_share, 0, 0, "share"));
		assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void videoRowStartsThePlayerWithTheVideo() throws Exception {
		serveNewsPhotosAndVideo("onlygt=true");
		Fragment videos = openTab(R.id.btnVideos);
		assertTrue(AppRunner.texts(main).contains("Sprint final"));

		tap((AbsListView) videos.getView().findViewById(R.id.listView), 0);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoDisplay.class.getName(), play.getComponent().getClassName());
		VideoView player = (VideoView) AppRunner.start(play).findViewById(R.id.videoView);
		assertEquals("abc123", shadowOf(player).getVideoURIString());
	}

	/**
	 * The sw720dp-land qualifiers select the tablet layouts with the menu and content panes.
	 */
	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletFavouritesPanesOpenTheNewsDetailThePhotoViewerAndThePlayer() throws Exception {
		serveNewsPhotosAndVideo("onlygt=true");
		main = AppRunner.startMain();
		AppRunner.openMenuItem(main, 0);
		ListView menu = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameFavoritiesTabletMenu)).getListView();

		// Rows 1, 2 and 3 of the tablet menu open news, photos and videos in frameTabletContent.
		tap(menu, 1);
		tap((AbsListView) loaded(R.id.frameTabletContent, null).getView().findViewById(R.id.listView), 0);
		AppRunner.settle(main, 1000);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameTabletContent) instanceof TabletNewsDetailFragment);
		assertTrue(AppRunner.texts(main).contains("08\nФЕВРАЛЬ\n10\n30\nGold for Norway"));

		tap(menu, 2);
		tap((AbsListView) loaded(R.id.frameTabletContent, null).getView().findViewById(R.id.gridview), 1);
		AppRunner.settle(main, 1000);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		ImageViewTouch photo = null;
		// The pager also keeps neighbouring pages as children, so the page of "Photo 2" is found
		// by its title.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (((TextView) pager.getChildAt(i).findViewById(R.id.textTitle)).getText().equals("Photo 2")) {
				photo = (ImageViewTouch) pager.getChildAt(i).findViewById(R.id.image);
			}
		}
		// A 400×300 bitmap gives the image something to scale; before any gesture it is unzoomed
		// and cannot scroll left.
		photo.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		AppRunner.settle(main, 300);
		assertTrue(photo.getScale() <= 1f && !photo.canScroll(-10));
		long time = SystemClock.uptimeMillis();
		// Two down/up pairs 100 ms apart at the same point make a double tap.
		for (int i = 0; i < 2; i++) { // a double tap zooms in, and a zoomed photo takes the drag before the pager
			photo.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100 + 30, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		AppRunner.settle(main, 1000);
		// Zoomed in, the image can now scroll, so it takes the drag before the pager.
		assertTrue(photo.getScale() > 1f && photo.canScroll(-10));

		tap(menu, 3);
		tap((AbsListView) loaded(R.id.frameTabletContent, null).getView().findViewById(R.id.listView), 0);
		assertEquals(VideoDisplay.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletSportPageButtonsShowTheSportsPhotosAndVideos() throws Exception {
		// The photo and video pages are served under "sport=LG", so the buttons must ask for that
		// sport's pages.
		serveNewsPhotosAndVideo("sport=LG");
		// One event with code LGM001100 and its results document give the schedule a row whose
		// results pane carries the photo and video buttons.
		server.put("eventunit", "[{\"events\":[{\"code\":\"LGM001100\",\"description\":\"Singles\",\"start\":\"2014-02-08T18:30:00\",\"status\":11}]}]");
		server.put("results/LGM001100", "{\"status\":3,\"eventUnit\":{\"code\":\"LGM001100\",\"name\":\"Singles\"},\"competition\":{}}");
		main = AppRunner.startMain();
		AppRunner.openMenuItem(main, 3);
		// Row 7 of menu item 3's list opens the list in frameSettingsTabletMenu whose row 0 opens
		// the results.
		tap((AbsListView) main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.rootList), 7);
		AbsListView schedule = (AbsListView) loaded(R.id.frameSettingsTabletMenu, null).getView().findViewById(R.id.rootList);
		tap(schedule, 0);
		Fragment results = loaded(R.id.frameTabletContent, null);

		results.getView().findViewById(R.id.btnPhotos).performClick();
		Fragment photos = loaded(R.id.frameTabletContent, "tagInner");
		// Two photos and one video are what the sport-query documents hold.
		assertEquals(2, ((AbsListView) photos.getView().findViewById(R.id.gridview)).getAdapter().getCount());
		results.getView().findViewById(R.id.btnVideos).performClick();
		Fragment videos = loaded(R.id.frameTabletContent, "tagInner");
		assertEquals(1, ((AbsListView) videos.getView().findViewById(R.id.listView)).getAdapter().getCount());
	}
}
